/*
 * Shows the circles the user follows as a RecyclerView list: each row gets a circle name and a
 * rounded thumbnail, and a tap opens OldCircleActivity with that circle's id, name and photo as
 * extras. Data arrives through setmList, which swaps in the caller's list, or addDatas, which
 * appends to whichever list is current. Both redraw the whole list. In each row, onBindViewHolder
 * shows a spacer view at the top of the list or at its end, or neither.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnItemClickListener;
import com.valnenex.app.oldman.model.entity.UserFocusCirclesInfo;
import com.valnenex.app.oldman.ui.activity.OldCircleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子我关注的信息adapter
 */

public class OldCircleUserFocusAdapter extends RecyclerView.Adapter<OldCircleUserFocusAdapter.MyViewHolder>{

    /**
     * Starts as an empty list so addDatas works before any setmList. After setmList it is the
     * caller's own list object, so later appends also grow that caller's list.
     */
    List<UserFocusCirclesInfo> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public OldCircleUserFocusAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the list reference itself, without copying it. A null list makes getItemCount report
     * zero.
     */
    public void setmList(List<UserFocusCirclesInfo> list){
        mList = list;
        notifyDataSetChanged();
    }

    public void addDatas(List<UserFocusCirclesInfo> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.circle_user_foucs_item, parent, false);
        return new OldCircleUserFocusAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int last = mList.size()-1;
        UserFocusCirclesInfo userFocusCirclesInfo = mList.get(position);
        final String id = userFocusCirclesInfo.getId();
        final String name = userFocusCirclesInfo.getLabel();
        final String photo = userFocusCirclesInfo.getPhoto();

        holder.tvCircleName.setText(name);
        // With an empty photo nothing is loaded, and the image view goes back to the placeholder.
        if (!TextUtils.isEmpty(photo)){
            // A value containing "http" loads as given. Anything else, say "a.png", becomes HOST +
            // "/a.png". Both cases use a 20-pixel corner radius.
            if(photo.contains("http")) {
                Glide.with(mContext).load(photo).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(holder.ivCirclePic);
            }else {
                Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/" + photo).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(holder.ivCirclePic);
            }
        }else {
            // Clearing first cancels any request still bound to this recycled view, so an earlier
            // row's image cannot arrive after the placeholder is set.
            Glide.with(mContext).clear(holder.ivCirclePic);
            holder.ivCirclePic.setImageResource(R.mipmap.pic_place_holder);
        }


        // Position 0 is checked first, so a single row counts as both first and last but shows
        // only vFirst. With three rows, row 2 shows vLast and row 1 shows neither. Each branch
        // sets both views because a recycled holder keeps the previous row's visibility.
        if(position==0){
            holder.vFirst.setVisibility(View.VISIBLE);
            holder.vLast.setVisibility(View.GONE);
        }else if(position==last){
            holder.vFirst.setVisibility(View.GONE);
            holder.vLast.setVisibility(View.VISIBLE);
        }else{
            holder.vFirst.setVisibility(View.GONE);
            holder.vLast.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the photo exactly as stored, not the full URL built for the
                    // thumbnail.
                    Intent intent = new Intent(mContext, OldCircleActivity.class);
                    intent.putExtra("circleID", id);
                    intent.putExtra("circleName", name);
                    intent.putExtra("circlePhoto", photo);
                    mContext.startActivity(intent);
                }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView ivCirclePic;
        TextView tvCircleName;
        View vFirst,vLast;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCirclePic = itemView.findViewById(R.id.iv_circle_pic);
            tvCircleName = itemView.findViewById(R.id.tv_circle_name);
            vFirst = itemView.findViewById(R.id.v_first);
            vLast = itemView.findViewById(R.id.v_last);
        }
    }


}
