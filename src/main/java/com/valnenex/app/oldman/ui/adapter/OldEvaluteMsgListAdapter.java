/*
 * Renders a list of comment messages, where each row is held as a raw JSON string and parsed again
 * on every bind. onBindViewHolder takes the commenter's name and avatar from a nested createBy
 * value, the text and date from the top level, and a preview image from the first photo of a
 * nested circle value. The first list comes from the constructor; setmList replaces it and
 * addDatas extends it, and each redraws all rows. Glide loads the avatar and the preview
 * asynchronously into views that are cleared first.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnTestItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面：消息列表适配器
 */
public class OldEvaluteMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
   List<String> mList=new ArrayList<>();
   private LayoutInflater inflater;

    /**
     * Holds msgInfoList itself as the backing list, so it must be non-null for getItemCount to
     * work. setmList later empties this same object if it is given a different list.
     */
    public OldEvaluteMsgListAdapter(Context mContext, List<String> msgInfoList) {
        this.mContext = mContext;
        inflater=LayoutInflater.from(mContext);
        mList=msgInfoList;
    }

    public void setmList(List<String> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<String> infos){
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
        View view = inflater.inflate(R.layout.item_evalute_msg_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // A recycled row still shows the previous message. All text is therefore blanked and
        // pending Glide loads are cancelled before binding, so fields missing from this message
        // stay empty instead of showing stale data.
        myViewHolder.tvTitle.setText("");
        myViewHolder.tvContent.setText("");
        myViewHolder.tvTime.setText("");
        Glide.with(mContext).clear(myViewHolder.ivIcon);
        Glide.with(mContext).clear(myViewHolder.ivPhoto);
        String msg = mList.get(position);
        JSONObject jsonObject = JSON.parseObject(msg);
        String createBy = jsonObject.getString("createBy");
        if(!TextUtils.isEmpty(createBy)){
            // createBy is read as a string and then parsed again. When it is absent, the name
            // stays blank and the avatar stays cleared.
            JSONObject jsonObject1 = JSON.parseObject(createBy);
            String name = jsonObject1.getString("name");
            String photo = jsonObject1.getString("photo");


            if(!TextUtils.isEmpty(name)) {
                myViewHolder.tvTitle.setText(name);
            }
            if(!TextUtils.isEmpty(photo)) {
                // A photo containing "http" is used as a full URL. Anything else is a server path
                // joined as HOST + "/oldman/" + photo, so "u/1.png" loads from
                // HOST/oldman/u/1.png. A missing photo falls back to the default head image, also
                // cropped to a circle.
                if (photo.contains("http")) {
                    Glide.with(mContext).load(photo).circleCrop().into(myViewHolder.ivIcon);
                } else {
                    Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo).circleCrop().into(myViewHolder.ivIcon);
                }
            }else{
                Glide.with(mContext).load(R.mipmap.icon_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myViewHolder.ivIcon);
            }


        }
            String content = jsonObject.getString("content");
            String createDate = jsonObject.getString("createDate");
        if(!TextUtils.isEmpty(content)){
            myViewHolder.tvContent.setText(content);
        }
        if(!TextUtils.isEmpty(createDate)){
            myViewHolder.tvTime.setText(createDate);
        }
        String circle = jsonObject.getString("circle");
        if(!TextUtils.isEmpty(circle)){
            JSONObject jsonObject1 = JSON.parseObject(circle);
            String photo = jsonObject1.getString("photo");
            if (!TextUtils.isEmpty(photo)){
                // The circle photo field is a comma-separated list, and only its first entry is
                // shown, always with the server prefix: "a.jpg,b.jpg" loads HOST +
                // "/oldman/a.jpg". With no circle or no photo, the preview stays cleared.
                String[] split = photo.split(",");
                Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+split[0]).centerCrop().into(myViewHolder.ivPhoto);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        ImageView ivPhoto;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        TextView tvAction;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvAction = itemView.findViewById(R.id.tv_action);
        }

    }
}
