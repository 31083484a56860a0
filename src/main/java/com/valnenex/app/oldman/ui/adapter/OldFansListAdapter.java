/*
 * Lists a user's followers in a RecyclerView, with one row per FansInfo showing the follower's
 * name, role names and circular avatar. Data arrives through setmList, which adopts the caller's
 * list, or through addDatas, which appends to it. Both calls redraw every row. Tapping a row opens
 * OldDarenCenterActivity for that follower.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnCancleClickListener;
import com.valnenex.app.oldman.model.entity.FansInfo;
import com.valnenex.app.oldman.ui.activity.OldDarenCenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面：粉丝列表适配器
 */
public class OldFansListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
   List<FansInfo> mList=new ArrayList<>();
   private LayoutInflater inflater;

    public OldFansListAdapter(Context mContext) {
        this.mContext = mContext;
        inflater=LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list object rather than a copy. The previous list is emptied only when a
     * different one is passed, so passing the current list again keeps its rows.
     */
    public void setmList(List<FansInfo> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<FansInfo> infos){
        mList.addAll(infos);
        notifyDataSetChanged();
    }
    private OnCancleClickListener onCancleClickListener;
    public void setOnItemClickListener(OnCancleClickListener onCancleClickListener){
        this.onCancleClickListener=onCancleClickListener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_fans, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final FansInfo fansInfo = mList.get(position);
        // Each row needs a non-null user, because its name, photo and role names are read without
        // a check.
        FansInfo.UserBean user = fansInfo.getUser();
        String name = user.getName();
        String photo = user.getPhoto();
        String roleNames = user.getRoleNames();
        myViewHolder.tvName.setText(name);
        // Empty role names hide the line with GONE so the row closes up. A recycled row gets
        // VISIBLE back before its text is set.
        if(TextUtils.isEmpty(roleNames)){
            myViewHolder.tvDesc.setVisibility(View.GONE);
        }else {
            myViewHolder.tvDesc.setVisibility(View.VISIBLE);
            myViewHolder.tvDesc.setText(roleNames);
        }
        if(!TextUtils.isEmpty(photo)){
            // A photo containing "http" is loaded as a full URL. Anything else is a server path
            // joined as HOST + "/" + photo, so "img/a.png" becomes HOST/img/a.png.
            if(photo.contains("http")){
                Glide.with(mContext).load(photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myViewHolder.ivPhoto);
            }else{
                Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/"+photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myViewHolder.ivPhoto);
            }
        }else {
            // The pending load is cancelled first, so a slow request for the previous follower
            // cannot later replace the default head image.
            Glide.with(mContext).clear(myViewHolder.ivPhoto);
            myViewHolder.ivPhoto.setImageResource(R.mipmap.icon_head);
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id at tap time from the item captured at bind, then passes it under
                // the "id" extra to the activity it opens.
                String id = fansInfo.getUser().getId();
               Intent intent=new Intent(mContext, OldDarenCenterActivity.class);
               intent.putExtra("id",id);
               mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvDesc;
        ImageView ivPhoto;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
        }

    }
}
