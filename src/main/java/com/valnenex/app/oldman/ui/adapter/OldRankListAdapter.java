/*
 * Shows a ranking of users in a RecyclerView, where the row index is the rank: the first three
 * rows show medal images and later rows show the rank number as text. Each row also shows the user
 * name, a round avatar and the total likes. Data comes in whole through setmList or in pages
 * through addDatas, and both redraw the full list.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnTestItemClickListener;
import com.valnenex.app.oldman.model.entity.RankListInfo;

import java.util.ArrayList;
import java.util.List;

public class OldRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<RankListInfo.ListBean> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private OnTestItemClickListener onTestItemClickListener;

    public OldRankListAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Clears the old list only when a different list is passed, so passing the current list back
     * keeps its rows. The adapter then keeps the caller's list itself, not a copy.
     */
    public void setmList(List<RankListInfo.ListBean> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<RankListInfo.ListBean> datas) {
        // Appends into whatever list setmList last stored, so the caller's list grows as well.
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnTestItemClickListener listener) {
        onTestItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rank_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OldRankListAdapter.MyViewHolder myholder = (OldRankListAdapter.MyViewHolder) holder;

        RankListInfo.ListBean bean = mList.get(position);

        String userName = bean.getName();
        String photo = bean.getPhoto();
        int likeNum = bean.getLikeNum();

        // Rank depends only on position, so the list must already be in rank order. Each branch
        // sets both the image and the text visibility because a recycled holder may come from the
        // other kind of row.
        if (position == 0) {
            myholder.ivNum.setVisibility(View.VISIBLE);
            myholder.tvNum.setVisibility(View.GONE);
            myholder.ivNum.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.rank_num1));
        } else if (position == 1) {
            myholder.ivNum.setVisibility(View.VISIBLE);
            myholder.tvNum.setVisibility(View.GONE);
            myholder.ivNum.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.rank_num2));
        } else if (position == 2) {
            myholder.ivNum.setVisibility(View.VISIBLE);
            myholder.tvNum.setVisibility(View.GONE);
            myholder.ivNum.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.rank_num3));
        } else {
            myholder.ivNum.setVisibility(View.GONE);
            myholder.tvNum.setVisibility(View.VISIBLE);
            // Text ranks are one based; for example, position 3 shows "4".
            myholder.tvNum.setText(position + 1 + "");
        }

        myholder.tvUserName.setText(userName);
        // A photo containing "http" is used as a full URL. Anything else is a path under the
        // server's oldman folder. An empty photo shows the default head icon.
        if (!TextUtils.isEmpty(photo)) {
            if (photo.contains("http")) {
                Glide.with(mContext).load(photo).circleCrop().into(myholder.ivUserIcon);
            } else {
                Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo).circleCrop().into(myholder.ivUserIcon);
            }
        } else {
            // Clearing first cancels any load still pending for a recycled view, so it cannot
            // replace the default icon set next.
            Glide.with(mContext).clear(myholder.ivUserIcon);
            myholder.ivUserIcon.setImageResource(R.mipmap.icon_head);
        }
        // For example, a likeNum of 12 shows "累计获赞数12个".
        myholder.tvSendCircleNum.setText("累计获赞数" + likeNum + "个");

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds both rank views, only one of which is visible for a given row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum;
        ImageView ivNum;

        ImageView ivUserIcon;
        TextView tvUserName;

        TextView tvSendCircleNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tv_num);
            ivNum = itemView.findViewById(R.id.iv_num);

            ivUserIcon = itemView.findViewById(R.id.iv_user_icon);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvSendCircleNum = itemView.findViewById(R.id.tv_send_circle_num);
        }
    }
}
