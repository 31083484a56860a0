/*
 * Shows recommended circles as image tiles with rounded corners. The host fragment replaces the
 * list with setmList or extends it with addDatas, and both redraw every row. Each bind loads the
 * circle photo, shows the leading or trailing spacer for the first or last position, and sets a
 * tap that opens OldCircleActivity with the circle's id, label and second photo as extras.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnItemClickListener;
import com.valnenex.app.oldman.model.entity.OldRecommandCircleInfo;
import com.valnenex.app.oldman.ui.activity.OldCircleActivity;
import com.valnenex.app.oldman.ui.fragment.OldCircleRecommandFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 为你推荐的圈子适配器
 */
public class OldCircleRecommandCircleAdapter extends RecyclerView.Adapter<OldCircleRecommandCircleAdapter.MyViewHolder> {
    /**
     * Starts empty, so getItemCount and addDatas work before setmList is ever called.
     */
    List<OldRecommandCircleInfo> mList = new ArrayList<>();

    private Context mContext;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private final OldCircleRecommandFragment mFragment;

    /**
     * The context is captured once from the fragment here, so the fragment must already be
     * attached. Otherwise getContext returns null and LayoutInflater.from fails.
     */
    public OldCircleRecommandCircleAdapter(OldCircleRecommandFragment circleRecommandFragment) {
        mContext = circleRecommandFragment.getContext();
        mFragment = circleRecommandFragment;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * Keeps the caller's list object itself, so later addDatas calls append into that same
     * caller-owned list.
     */
    public void setmList(List<OldRecommandCircleInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends and redraws every row instead of notifying only the inserted range. A null argument
     * throws from addAll.
     */
    public void addDatas(List<OldRecommandCircleInfo> datas) {
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.circle_recommand_circle_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {
        // Used only to detect the last position for the trailing spacer.
        final int size = mList.size();

        final OldRecommandCircleInfo oldRecommandCircleInfo = mList.get(i);
        // Both Glide branches below are scoped to the fragment's lifecycle and round the tile
        // corners with a radius of 20 pixels.
        String imagePath = oldRecommandCircleInfo.getPhoto();
        // Values containing "http:" or "https:" are full URLs. Other values are appended directly after the
        // port with no separator, so they must start with "/". The photo must be non-null.
        if (imagePath.contains("http:") || imagePath.contains("https:"))
            Glide.with(mFragment).load(imagePath).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(myViewHolder.ivCircle);
        else
            Glide.with(mFragment).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + imagePath).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(myViewHolder.ivCircle);


        // With three items, position 0 shows only vFirst, 2 shows only vLast, and 1 shows neither.
        // A single item takes the first branch, so it shows vFirst but not vLast.
        if (i == 0) {
            myViewHolder.vFirst.setVisibility(View.VISIBLE);
            myViewHolder.vLast.setVisibility(View.GONE);
        } else if (i == size - 1) {
            myViewHolder.vFirst.setVisibility(View.GONE);
            myViewHolder.vLast.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.vFirst.setVisibility(View.GONE);
            myViewHolder.vLast.setVisibility(View.GONE);
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are read from the bean at tap time. The circlePhoto extra comes from
                // getPhotoTwo, not from the photo shown on the tile.
                String circleID = oldRecommandCircleInfo.getId();
                String circleName = oldRecommandCircleInfo.getLabel();
                String circlePhoto = oldRecommandCircleInfo.getPhotoTwo();
                Intent intent = new Intent(mContext, OldCircleActivity.class);
                intent.putExtra("circleID", circleID);
                intent.putExtra("circleName", circleName);
                intent.putExtra("circlePhoto", circlePhoto);
                mContext.startActivity(intent);
            }
        });


    }


    @Override
    public int getItemCount() {
        // Unlike onBindViewHolder, this tolerates a null list set through setmList and reports
        // zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the tile image and the two spacer views, which onBindViewHolder toggles by position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCircle;
        View vFirst, vLast;

        public MyViewHolder(@NonNull View view) {
            super(view);
            ivCircle = (ImageView) view.findViewById(R.id.iv_circle);
            vFirst = view.findViewById(R.id.v_first);
            vLast = view.findViewById(R.id.v_last);
        }
    }
}
