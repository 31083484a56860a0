/*
 * Lists the user's bound devices in a RecyclerView, with one row per BindDeviceInfo showing its
 * name, a device kind label, a connection status and an icon. Rows come in through setmList, which
 * adopts the caller's list, or through addDatas, which appends to it. Both calls redraw all rows.
 * onBindViewHolder picks one of three looks from the type and isactivate strings.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnTestItemClickListener;
import com.valnenex.app.oldman.model.entity.BindDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面：设备列表适配器
 */
public class OldEquipListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
   List<BindDeviceInfo> mList=new ArrayList<>();
   private LayoutInflater inflater;

    public OldEquipListAdapter(Context mContext) {
        this.mContext = mContext;
        inflater=LayoutInflater.from(mContext);
    }

    /**
     * Takes the caller's list object as the backing data. If a different list is passed, the
     * previous one is emptied first; if the same list is passed, it is kept as is.
     */
    public void setmList(List<BindDeviceInfo> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<BindDeviceInfo> infos){
        mList.addAll(infos);
        notifyDataSetChanged();
    }
    private OnTestItemClickListener onTestItemClickListener;
    public void setOnItemClickListener(OnTestItemClickListener onTestItemClickListener){
        this.onTestItemClickListener=onTestItemClickListener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_equip_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        BindDeviceInfo bindDeviceInfo = mList.get(position);
        String name = bindDeviceInfo.getName();
        myViewHolder.tvName.setText(name);
        // Type "1" always shows as connected with the blue wifi icon, whatever isactivate holds.
        // Any other type is treated as a band, and its state comes from isactivate. getType() must
        // not be null, since equals is called on it. Every branch sets both texts, both colours
        // and the icon, so a recycled row never keeps the look of the previous device.
        if(bindDeviceInfo.getType().equals("1")){
            //血压仪
            myViewHolder.tvName1.setText("血压仪");
            myViewHolder.tvStaus.setText("已连接");
            myViewHolder.tvName1.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
            myViewHolder.tvStaus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
            myViewHolder.ivLanya.setImageResource(R.mipmap.icon_wifi_blue);
        }else{
            //手环
            if(bindDeviceInfo.getIsactivate().equals("1")){
                myViewHolder.tvName1.setText("手环");
                myViewHolder.tvStaus.setText("已连接");
                myViewHolder.tvName1.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                myViewHolder.tvStaus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                myViewHolder.ivLanya.setImageResource(R.mipmap.icon_lanya_blue);
            }else{
                myViewHolder.tvName1.setText("手环");
                myViewHolder.tvStaus.setText("重新连接");
                myViewHolder.tvName1.setTextColor(mContext.getResources().getColor(R.color.color_BDBDBD));
                myViewHolder.tvStaus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                myViewHolder.ivLanya.setImageResource(R.mipmap.icon_lanya_gray);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView ivPic;
        ImageView ivLanya;
        TextView tvName;
        TextView tvName1;
        TextView tvStaus;

        /**
         * Resolves each row's views once so that binding never searches the layout again. The
         * status icon is held in ivLanya and found under the id iv_icon.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivLanya = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvName1 = itemView.findViewById(R.id.tv_name_1);
            tvStaus = itemView.findViewById(R.id.tv_staus);
        }

    }
}
