/*
 * Lists the devices bound to the user and lets them remove a device or reconnect one. initData
 * reads uid and token from SPUtils, and onResume asks the presenter for the list every time the
 * screen comes to the front. The presenter answers through showEquipListData, which either parses
 * a JSON array into BindDeviceInfo rows or shows the empty layout. A long press confirms and then
 * removes a device: type "1" goes straight to the server delete, while other types first stop the
 * BLE data service and drop the device by MAC. delEquipSuccess fetches the list again so the
 * removed row disappears.
 */
package com.valnenex.app.oldman.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.BindDeviceInfo;
import com.valnenex.app.oldman.presenter.OldUserEquipListPresenter;
import com.valnenex.app.oldman.presenter.view.OldIUserEquipListView;
import com.valnenex.app.oldman.ui.adapter.UserEquipListAdapter;
import com.valnenex.app.oldman.ui.widget.CustomDialog;
import com.valnenex.app.oldman.utils.LsBlueToothUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.calrovia.ble.LsBleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description c-我的设备列表页面
 */
public class OldUserEquipListActivity extends BaseActivity<OldUserEquipListPresenter> implements OldIUserEquipListView {
    /**
     * Set by the view binder before initView uses them.
     */
    RecyclerView mRecycleView;
    RelativeLayout rlEmpty;
    ImageView ivBack;
    TextView tvAddEquip;
    private UserEquipListAdapter mAdapter;
    private List<BindDeviceInfo> listData = new ArrayList<>();
    /**
     * Read in initData and sent with every presenter request.
     */
    private String token, uid;

    @Override
    protected OldUserEquipListPresenter createPresenter() {
        return new OldUserEquipListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_equip_list_old;
    }

    @Override
    public void initView() {
        // Vertical linear layout, giving one device per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new UserEquipListAdapter();
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, int position) {
                // Declared final so the dialog callback can still reach the pressed item after
                // this method returns.
                final BindDeviceInfo item = (BindDeviceInfo) adapter.getItem(position);
                // A new confirmation dialog is built for each long press.
                CustomDialog customDialog = new CustomDialog(OldUserEquipListActivity.this, R.style.dialog1, "确定要移除此设备吗?",
                        new CustomDialog.OnMyClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean ok) {
                                if (ok) {
                                    //移除设备+解绑终端
                                    String deviceType = item.getType();
                                    String deviceid = item.getDeviceid();
                                    // Type "1" skips all Bluetooth cleanup and only asks the
                                    // server to delete the device.
                                    if (deviceType.equals("1")) {
                                        mPresenter.deleteDevice(uid, token, deviceid);
                                    } else {
                                        //判断是否关闭成功
                                        boolean result = LsBleManager.getInstance().stopDataReceiveService();
                                        if (result) {
                                            String mac = item.getMac();
                                            if (!TextUtils.isEmpty(mac)) {
                                                LsBleManager.getInstance().deleteMeasureDevice(mac);
                                                mPresenter.deleteDevice(uid, token, deviceid);
                                            }
                                        }
                                    }
                                    // The dialog is dismissed whether or not a delete was
                                    // requested.
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
                customDialog.show();
                // Returning true consumes the long press.
                return true;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the status view of a row are handled.
                if (view.getId() == R.id.tv_staus) {
                    final BindDeviceInfo item = (BindDeviceInfo) adapter.getItem(position);
                    String statusStr = ((TextView) view).getText().toString().trim();
                    // The match is against the trimmed text currently shown, so it only works
                    // while the adapter shows exactly this label.
                    if (statusStr.equals("重新连接")) {
                        String deviceid = item.getDeviceid();
                        String mac = item.getMac();
                        LsBlueToothUtils.getInstance().contactEquip(OldUserEquipListActivity.this, deviceid, mac, false,
                                "0", new LsBlueToothUtils.AuthSuccessCallBack() {
                                    @Override
                                    public void authFail() {

                                    }
                                });
                    }
                }
            }
        });
        // The adapter is attached only after both listeners are set.
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Both values default to an empty string when nothing is stored.
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means that coming back from the add-device screen shows the new
        // list.
        mPresenter.getEquiplList(uid, token);
    }

    @Override
    public void showEquipListData(String data) {
        Log.e("test909", data + "+++++++++++++++++");
        // Null, an empty string and the literal "[]" all count as no devices; for example, "[]"
        // hides the list and shows rlEmpty, and the adapter keeps its previous rows while hidden.
        if (!TextUtils.isEmpty(data) && !"[]".equals(data)) {
            mRecycleView.setVisibility(View.VISIBLE);
            Log.e("test909", data + "++++++++000+++++++++");
            rlEmpty.setVisibility(View.GONE);
            // fastjson parses the whole response into BindDeviceInfo objects; text that is not a
            // JSON array fails here.
            List<BindDeviceInfo> bindDeviceInfos = JSON.parseArray(data, BindDeviceInfo.class);
            // replaceData swaps in the whole new list instead of appending to the old one.
            mAdapter.replaceData(bindDeviceInfos);
        } else {
            Log.e("test909", data + "+++++++++111++++++++");
            mRecycleView.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void delEquipSuccess() {
        // A successful delete is followed by a fresh fetch, not by removing the row locally.
        mPresenter.getEquiplList(uid, token);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * The click handler shared by both bound views, chosen by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_equip:
                //添加设备
                startActivity(new Intent(OldUserEquipListActivity.this, OldSelectEquipTypeActivity.class));
                break;
        }
    }
}
