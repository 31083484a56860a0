/*
 * Shows a list of article comments, one row per comment with the commenter's round head image,
 * name and comment text. Data comes in through setmList, which replaces the list, or through
 * addDatas, which appends; both rebind every row. Images are loaded through Glide bound to the
 * hosting OldArticleContentActivity1, so the adapter must be built with that activity as its
 * context.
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
import com.valnenex.app.oldman.ui.activity.OldArticleContentActivity1;

import java.util.ArrayList;
import java.util.List;

public class OldArticleCommentAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives; setmList may
     * later replace it with the caller's own list.
     */
    List<CommentDataInfo.ListBean> mList = new ArrayList<CommentDataInfo.ListBean>();
    private LayoutInflater inflater;
    private Context mContext;
    private OldArticleContentActivity1 mActivity;
    private OnItemClickListener onItemClickListener;

    public OldArticleCommentAdapter1(Context mContext) {
        this.mContext = mContext;
        // The cast throws ClassCastException unless the context is an OldArticleContentActivity1,
        // and that activity is what the Glide requests below are tied to.
        mActivity = (OldArticleContentActivity1) mContext;
        inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Empties the list held so far when another list is given, then keeps the given list itself
     * rather than a copy. Later addDatas calls append to the caller's list. The list must not be
     * null, because getItemCount reads its size.
     */
    public void setmList(List<CommentDataInfo.ListBean> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is currently held, which after setmList is the caller's list, so
     * the caller sees the new items too. The list given here must not be null.
     */
    public void addDatas(List<CommentDataInfo.ListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every row uses the same layout, so the view type argument is ignored.
        View view = inflater.inflate(R.layout.item_article_comment, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // Each comment bean must carry a non-null user, since its name and photo are read without
        // a check.
        MyViewHolder holder1 = (MyViewHolder) holder;
        CommentDataInfo.ListBean bean = mList.get(i);
        CommentDataInfo.ListBean.UserBean user = bean.getUser();
        String name = user.getName();
        String photo = user.getPhoto();
        ((MyViewHolder) holder).tvUserName.setText(name);
        // A photo containing "http:" or "https:" is loaded as a full address. Any other non-empty value is a
        // path appended to the server base. An empty photo gets the default head icon.
        if (!TextUtils.isEmpty(photo)) {

            if (photo.contains("http:") || photo.contains("https:")) {
                Glide.with(mActivity)
                        .load(photo)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(((MyViewHolder) holder).ivUserIcon);

            } else {
                Glide.with(mActivity)
                        .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(((MyViewHolder) holder).ivUserIcon);
            }
        } else {
            // Clearing first cancels any load still running for a recycled row, so an image from
            // an earlier comment cannot land over the default icon set next.
            Glide.with(mActivity).clear(((MyViewHolder) holder).ivUserIcon);
            ((MyViewHolder) holder).ivUserIcon.setImageResource(R.mipmap.icon_default_head_icon);
        }


        String comment = bean.getComment();
        ((MyViewHolder) holder).tvCommentInfo.setText(comment);


    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUserIcon;
        TextView tvUserName;
        TextView tvCommentInfo;

        /**
         * Views are looked up once per holder, so binding only sets their contents.
         */
        public MyViewHolder(View view) {
            super(view);
            ivUserIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            tvCommentInfo = (TextView) view.findViewById(R.id.tv_comment_info);
        }
    }


}
