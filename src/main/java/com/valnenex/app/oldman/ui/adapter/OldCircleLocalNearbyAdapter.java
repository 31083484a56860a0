/*
 * Shows a list of nearby users, each with avatar, name, role text, distance in kilometres and a
 * follow marker that stays visible only for users not yet followed. Data comes in through
 * setmList, which replaces the list, or addDatas, which appends to it, and both redraw the whole
 * list. Rows get a leading or trailing spacer view depending on where they sit in the list.
 * Tapping a row opens the user's center screen with that user's id.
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
import com.valnenex.app.oldman.listener.OnItemClickListener;
import com.valnenex.app.oldman.model.entity.NearbyUserInfo;
import com.valnenex.app.oldman.ui.activity.OldDarenCenterActivity;

import java.util.ArrayList;
import java.util.List;

public class OldCircleLocalNearbyAdapter extends RecyclerView.Adapter<OldCircleLocalNearbyAdapter.MyViewHolder> {

    /**
     * Starts as an empty list. After setmList this field points at the caller's own list, so
     * addDatas then appends into that list object.
     */
    List<NearbyUserInfo> mList = new ArrayList<>();

    private Context mContext;
    private LayoutInflater inflater;

    public OldCircleLocalNearbyAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the reference without copying and redraws every row. Passing null makes
     * getItemCount return 0.
     */
    public void setmList(List<NearbyUserInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * The current list must allow additions. Lists from Arrays.asList or
     * Collections.unmodifiableList throw on addAll.
     */
    public void addDatas(List<NearbyUserInfo> datas) {
        this.mList.addAll(datas);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.circle_local_nearby_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Taken before binding, so it uses the size at this moment. With one item, lastPosition is
        // 0 and position 0 takes the first branch below.
        int lastPosition = mList.size() -1;
        final NearbyUserInfo nearbyUserInfo = mList.get(position);
        final NearbyUserInfo.UserBean user = nearbyUserInfo.getUser();
        String photo = user.getPhoto();
        String name = user.getName();
        String roleNames = user.getRoleNames();

        // Empty role text is set to "" instead of being skipped, which clears text left over from
        // a recycled row.
        if (!TextUtils.isEmpty(roleNames)) {
            holder.tvTypeCircle.setText(roleNames);
        } else {
            holder.tvTypeCircle.setText("");
        }
        holder.tvNearbyUserName.setText(name);
        String juli = nearbyUserInfo.getJuli();
        // The distance string gets "km" appended, so "1.2" shows as "1.2km". A null value would
        // show as "nullkm".
        holder.tvDistance.setText(juli + "km");
        String isfollow = nearbyUserInfo.getIsfollow();
        // Any value other than "0" hides the marker with INVISIBLE, which keeps its space so names
        // and distances stay aligned across rows. getIsfollow() must not return null.
        if(!isfollow.equals("0")){
            holder.tvAddFcous.setVisibility(View.INVISIBLE);
        } else {
            holder.tvAddFcous.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(photo)) {
            if (photo.contains("http:") || photo.contains("https:")) {
                Glide.with(mContext)
                        .load(photo)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder.ivNearbyUser);
            } else {
                // A relative avatar path is appended straight to HOST. Unlike the circle feed
                // adapter, no "/oldman/" segment is inserted.
                Glide.with(mContext)
                        .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + photo)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder.ivNearbyUser);
            }
        } else {
            // Clearing cancels any Glide load still pending for this recycled view. Without it, a
            // late load could overwrite the default head icon.
            Glide.with(mContext).clear(holder.ivNearbyUser);
            holder.ivNearbyUser.setImageResource(R.mipmap.icon_head);
        }

        // The first row shows only the leading spacer, the last row only the trailing one, and
        // middle rows neither. With three items, positions 0, 1 and 2 show first, none and last.
        if (position == 0) {
            holder.vFirst.setVisibility( View.VISIBLE);
            holder.vLast.setVisibility(View.GONE);
        } else if (position == lastPosition) {
            holder.vFirst.setVisibility(View.GONE);
            holder.vLast.setVisibility(View.VISIBLE);
        }else {
            holder.vFirst.setVisibility(View.GONE);
            holder.vLast.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OldDarenCenterActivity.class);
                // Only the user's id is passed to the center screen, under the "id" extra.
                intent.putExtra("id",user.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setmList was given null, so RecyclerView draws no rows.
        return mList == null ? 0 : mList.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivNearbyUser;
        TextView tvNearbyUserName;
        TextView tvTypeCircle;
        TextView tvDistance;
        TextView tvAddFcous;
        View vFirst;
        View vLast;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivNearbyUser = itemView.findViewById(R.id.iv_nearby_user);
            tvNearbyUserName = itemView.findViewById(R.id.tv_nearby_user_name);
            tvTypeCircle = itemView.findViewById(R.id.tv_type_circle);
            tvDistance = itemView.findViewById(R.id.tv_distance);
            tvAddFcous = itemView.findViewById(R.id.tv_add_fcous);
            vFirst =  itemView.findViewById(R.id.v_first);
            vLast = itemView.findViewById(R.id.v_last);
        }
    }
}
