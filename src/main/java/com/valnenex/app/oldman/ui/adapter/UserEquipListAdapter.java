/*
 * Shows the user's bound devices, choosing the label, icons, status text and colors from the
 * device type. For devices whose type is not "1", it also uses the live Bluetooth connection
 * state. The adapter uses BaseQuickAdapter with a single row layout and registers the status view
 * as a child click target, so the hosting screen receives taps on it.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.BindDeviceInfo;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.bean.constant.DeviceConnectState;

public class UserEquipListAdapter extends BaseQuickAdapter<BindDeviceInfo,BaseViewHolder> {
    public UserEquipListAdapter() {
        super(R.layout.item_equip_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindDeviceInfo item) {
        // Registers tv_staus for child clicks, which the host handles through the adapter's
        // item-child click listener.
        helper.setText(R.id.tv_name,item.getName())
                .addOnClickListener(R.id.tv_staus);
        // getType must be non-null here. Type "1" always shows the connected text, the
        // blood-pressure-monitor label and the wifi icon, and never queries the Bluetooth manager.
        if(item.getType().equals("1")){
            helper.setText(R.id.tv_name_1,"血压仪")
                    .setText(R.id.tv_staus,"已连接");
            helper.setTextColor(R.id.tv_name_1,mContext.getResources().getColor(R.color.color_A384FF));
            helper.setTextColor(R.id.tv_staus,mContext.getResources().getColor(R.color.color_A384FF));
            ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
            ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
            iv_pic.setImageResource(R.mipmap.icon_xueyayi);
            iv_icon.setImageResource(R.mipmap.icon_wifi_blue);
        }else{
            // The connection state is read from LsBleManager by MAC address at bind time, so the
            // row changes only when it is rebound, for example after notifyDataSetChanged.
            DeviceConnectState deviceConnectState = LsBleManager.getInstance().checkDeviceConnectState(item.getMac());
            helper.setText(R.id.tv_name_1,"手环");
            ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
            iv_pic.setImageResource(R.mipmap.icon_shouhuan);
            // Only CONNECTED_SUCCESS counts as connected. Every other state shows the gray
            // Bluetooth icon and the reconnect text.
            if(deviceConnectState==DeviceConnectState.CONNECTED_SUCCESS){
                ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
                iv_icon.setImageResource(R.mipmap.icon_lanya_blue);
                helper.setText(R.id.tv_staus,"已连接");
                helper.setTextColor(R.id.tv_name_1,mContext.getResources().getColor(R.color.color_A384FF));
                helper.setTextColor(R.id.tv_staus,mContext.getResources().getColor(R.color.color_A384FF));
            }else{
                // Both branches set the icon, the text and both colors, so a recycled row never
                // keeps the look of the other state.
                ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
                iv_icon.setImageResource(R.mipmap.icon_lanya_gray);
                helper.setText(R.id.tv_staus,"重新连接");
                helper.setTextColor(R.id.tv_name_1,mContext.getResources().getColor(R.color.color_BDBDBD));
                helper.setTextColor(R.id.tv_staus,mContext.getResources().getColor(R.color.color_BDBDBD));
            }

        }


    }
}
