/*
 * Renders a list of comments in a RecyclerView, one row per CommentDataInfo.ListBean showing the
 * commenter's name, a circle-cropped avatar and the comment text. setmList replaces the list and
 * addDatas extends it, and each triggers a full refresh through notifyDataSetChanged. The adapter
 * must be built with an OldVideoContentActivity1 as its context, because the constructor casts the
 * context to that activity and every Glide load is tied to it.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnItemClickListener;
import com.valnenex.app.oldman.model.entity.CommentDataInfo;
import com.valnenex.app.oldman.ui.activity.OldVideoContentActivity1;

import java.util.ArrayList;
import java.util.List;

public class OldVideoCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing data read by getItemCount and onBindViewHolder. setmList swaps it out and addDatas
     * appends to it.
     */
    List<CommentDataInfo.ListBean> mList = new ArrayList<>();

    private LayoutInflater inflater;
    private Context mContext;

    public OldVideoCommentAdapter(Context mContext) {
        this.mContext = mContext;
        // The cast throws ClassCastException for any other context, so only
        // OldVideoContentActivity1 can host this adapter.
        mActivity = (OldVideoContentActivity1) this.mContext;
        inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Empties the current list and then adopts the caller's list as the backing list, so later
     * addDatas calls append into the caller's own list object.
     */
    public void setmList(List<CommentDataInfo.ListBean> mList) {
        this.mList.clear();
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is currently backing the adapter. notifyDataSetChanged rebinds
     * every row, not only the new ones.
     */
    public void addDatas(List<CommentDataInfo.ListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Passed to Glide.with so that avatar requests follow the activity's lifecycle.
     */
    private final OldVideoContentActivity1 mActivity;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's params resolve against it.
        View view = inflater.inflate(R.layout.item_article_comment, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        CommentDataInfo.ListBean item = mList.get(position);
        CommentDataInfo.ListBean.UserBean user = item.getUser();
        String name = user.getName();
        String photo = user.getPhoto();
        holder1.tvUserName.setText(name);
        if (!TextUtils.isEmpty(photo)) {
            // A photo containing "http:" or "https:" is used as a full URL. Anything else is a path relative
            // to the server prefix, e.g. "img/a.jpg" loads prefix + "img/a.jpg".
            if (photo.contains("http:") || photo.contains("https:")) {
                Glide.with(mActivity).load(photo)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder1.ivUserIcon);
            } else {
                Glide.with(mActivity).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder1.ivUserIcon);
            }
        } else {
            // Clearing cancels any pending load left from this recycled holder's previous row, so
            // a late avatar from that row cannot overwrite the default icon set next.
            Glide.with(mActivity).clear(holder1.ivUserIcon);
            holder1.ivUserIcon.setImageResource(R.mipmap.icon_default_head_icon);
        }
        String comment = item.getComment();
        holder1.tvCommentInfo.setText(comment);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Caches the three row views, looked up once per inflated layout, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUserIcon;
        TextView tvUserName;
        TextView tvCommentInfo;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivUserIcon = itemView.findViewById(R.id.iv_user_icon);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvCommentInfo = itemView.findViewById(R.id.tv_comment_info);
        }
    }


}
