/*
 * Binds recommended-user entries to list rows. Each row shows the user's name, a tag picked at
 * random from the `tab` string array, a follower count shortened to tens of thousands, and a
 * circle-cropped avatar. Data arrives through setmList, which adopts the caller's list, or
 * addDatas, which copies into the current list; both redraw every row. Tapping the follow view
 * passes the user id to the owning fragment's focusDaren. Tapping the row opens the user's centre
 * screen with the user id and the label id as extras.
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
import com.valnenex.app.oldman.model.entity.OldRecommandDaRenInfo;
import com.valnenex.app.oldman.ui.activity.OldDarenCenterActivity;
import com.valnenex.app.oldman.ui.fragment.OldCircleRecommandFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class OldCircleRecommandDarenAdapter extends RecyclerView.Adapter<OldCircleRecommandDarenAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * Starts as an empty list. After setmList it is the caller's own list object, so a later
     * addDatas clears and refills that caller list.
     */
    List<OldRecommandDaRenInfo> mList = new ArrayList<>();
    /**
     * Loaded once in the constructor. Each bind draws one entry from it at random.
     */
    private final List<String> tabArray;
    private Context mContext;
    private OldCircleRecommandFragment mFragment;
    private OnItemClickListener onItemClickListener;



    /**
     * The fragment must already have a context, because the context is used at once for the
     * inflater and the resources.
     */
    public OldCircleRecommandDarenAdapter(OldCircleRecommandFragment fragment) {
        mContext = fragment.getContext();
        mFragment=fragment;
        inflater = LayoutInflater.from(mContext);
        tabArray = Arrays.asList(mContext.getResources().getStringArray(R.array.tab));
    }

    /**
     * Keeps the given reference rather than copying it, then redraws every row.
     */
    public void setmList(List<OldRecommandDaRenInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list and copies the new entries into it in place, then redraws every
     * row.
     */
    public void addDatas(List<OldRecommandDaRenInfo> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    //点item
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View myview = inflater.inflate(R.layout.circle_recommand_daren_item, parent, false);
        return new MyViewHolder(myview);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int size = mList.size();
        // Used to decide which row gets the trailing spacer. With a single item, position 0 is
        // also the last, but the first branch wins, so only vFirst shows.
        int lastPosition = size-1;

        OldRecommandDaRenInfo daRenInfo = mList.get(position);
        OldRecommandDaRenInfo.UserBean user = daRenInfo.getUser();
        String name = user.getName();
        holder.tvName.setText(name);
        String tab;


        int arraySize = tabArray.size();
        // A fresh random index on every bind, so a row's tag can change when it is rebound after
        // scrolling. An empty tab array would make nextInt throw.
        int anInt = new Random().nextInt(arraySize);
        tab = tabArray.get(anInt);
        holder.tvTab.setText(tab);

        int followNum = user.getFollowNum();
        String fans;
        // Below 10000 the raw count is shown, e.g. 9999 gives "9999粉丝". From 10000 up it is
        // divided to one decimal, e.g. 12345 gives 1.2345, then "1.2w粉丝".
        if (followNum<10000){
            fans = followNum +"粉丝";
        }else {
            fans = division(followNum,10000)+"w粉丝";
        }
        holder.tvFans.setText(fans);




        String photo = user.getPhoto();
        // A null or empty photo falls back to the default head icon. A value containing "http:" or
        // "https:" is loaded as given, and anything else is treated as a path under the server base.
        if (TextUtils.isEmpty(photo)) {
            Glide.with(mFragment)
                    .load(R.mipmap.icon_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.ivDaren);
        } else if (photo.contains("http:") || photo.contains("https:")) {
            Glide.with(mFragment)
                    .load(photo)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.ivDaren);
        } else {
            String newUrl = com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo;
            Glide.with(mFragment)
                    .load(newUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.ivDaren);
        }

        // Shows vFirst only on the first row and vLast only on the last row. All other rows hide
        // both.
        if (position==0){
            holder.vFirst.setVisibility(View.VISIBLE);
            holder.vLast.setVisibility(View.GONE);
        }else if (position == lastPosition){
            holder.vFirst.setVisibility(View.GONE);
            holder.vLast.setVisibility(View.VISIBLE);
        }else {
            holder.vFirst.setVisibility(View.GONE);
            holder.vLast.setVisibility(View.GONE);
        }

        holder.tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the entry at the bound position when the click happens, so the id comes
                // from whatever mList holds at that moment.
                OldRecommandDaRenInfo daRenInfo = mList.get(position);
                String labelid = daRenInfo.getLabelid();
                String darenId = daRenInfo.getUser().getId();
                mFragment.focusDaren(darenId);

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the follow click, this uses the user and entry captured when the row was
                // bound.
                Intent intent = new Intent(mContext, OldDarenCenterActivity.class);
                String id = user.getId();
                String labelid = daRenInfo.getLabelid();
                intent.putExtra("id", id);
                intent.putExtra("labelid", labelid);
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the row views looked up once per inflated item layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDaren;
        TextView tvName;
        TextView tvTab;
        TextView tvFans;
        TextView tvFocus;
        View vFirst;
        View vLast;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivDaren = itemView.findViewById(R.id.iv_daren);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTab = itemView.findViewById(R.id.tv_tab);
            tvFans = itemView.findViewById(R.id.tv_fans);
            tvFocus = itemView.findViewById(R.id.tv_focus);
            vFirst = itemView.findViewById(R.id.v_first);
            vLast = itemView.findViewById(R.id.v_last);
        }
    }

    //保留小数
    public static String division(int number1, int number2) {
        // Float division followed by one-decimal formatting, e.g. 15000 / 10000 gives 1.5,
        // formatted as "1.5". A zero divisor gives an infinite float rather than an exception.
        float number3 = (float) number1 / number2;
        DecimalFormat df = new DecimalFormat("0.0");// 保留小数点后一位
        return df.format(number3);
    }

}
