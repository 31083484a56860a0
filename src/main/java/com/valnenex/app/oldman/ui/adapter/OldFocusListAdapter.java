/*
 * Lists the users the current user follows, with one row per UserFocusInfo showing the name, role
 * names, circular avatar and an unfollow button. Rows arrive through setmList, which adopts the
 * caller's list, or through addDatas, which appends to it. Both calls redraw all rows. An unfollow
 * tap sends the whole item to the registered OnCancleClickListener, and a tap elsewhere on the row
 * opens OldDarenCenterActivity for the followed user.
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
import com.valnenex.app.oldman.model.entity.UserFocusInfo;
import com.valnenex.app.oldman.ui.activity.OldDarenCenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面：关注列表适配器
 */
public class OldFocusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
   List<UserFocusInfo> mList=new ArrayList<>();
   private LayoutInflater inflater;

    public OldFocusListAdapter(Context mContext) {
        this.mContext = mContext;
        inflater=LayoutInflater.from(mContext);
    }

    /**
     * Uses the passed list object as the backing data. A different list empties the old one first;
     * the same list is left untouched.
     */
    public void setmList(List<UserFocusInfo> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<UserFocusInfo> infos){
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
        View view = inflater.inflate(R.layout.item_user_focus, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final UserFocusInfo userFocusInfo = mList.get(position);
        // The followed user's data sits in buser, which must be non-null because its fields are
        // read without a check.
        UserFocusInfo.BuserBean buser = userFocusInfo.getBuser();
        String name = buser.getName();
        String photo = buser.getPhoto();
        String roleNames = buser.getRoleNames();
        myViewHolder.tvName.setText(name);
        // roleNames is set even when it is empty, so the line keeps its space instead of
        // collapsing.
        myViewHolder.tvDesc.setText(roleNames);
        if(!TextUtils.isEmpty(photo)){
            if(photo.contains("http")){
                Glide.with(mContext).load(photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myViewHolder.ivPhoto);
            }else{
                Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/"+photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myViewHolder.ivPhoto);
            }
        }else{
            // Clearing cancels any pending load for a recycled row. No default image is set
            // afterwards, so a user without a photo shows no avatar.
            Glide.with(mContext).clear(myViewHolder.ivPhoto);
        }

        myViewHolder.tvCancleFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item itself rather than its position, so the receiver knows which
                // user to unfollow. setOnItemClickListener must have been called before this
                // button is tapped.
                onCancleClickListener.onClick(userFocusInfo);
            }
        });
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the followed user's page, passing its id under the "id" extra.
                String id = userFocusInfo.getBuser().getId();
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
        TextView tvCancleFocus;
        ImageView ivPhoto;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvCancleFocus = itemView.findViewById(R.id.tv_cancle_foucs);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
        }

    }
}
