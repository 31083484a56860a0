/*
 * Shows news items in a RecyclerView; each row has a title, an author line and a picture with
 * rounded corners and a placeholder. setmList replaces the held list with the caller's list, and
 * addDatas appends to it, each followed by a full refresh. Tapping a row opens
 * OldNewsWebViewActivity with the news id, URL, title, author name and picture address that were
 * read during binding.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.constants.RoundedCornersTransform;
import com.valnenex.app.oldman.listener.OnItemClickListener;
import com.valnenex.app.oldman.model.entity.OldNewsInfo;
import com.valnenex.app.oldman.ui.activity.OldNewsWebViewActivity;
import com.valnenex.app.oldman.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class OldIndexNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts empty, so the first setmList has something to clear and getItemCount returns 0 before
     * data arrives.
     */
    List<OldNewsInfo> mList = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public OldIndexNewsAdapter(Context mContext) {
        this.mContext = mContext;
        // The inflater is created once from the constructor's context and shared by every row.
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Empties the list held so far unless it is the given one, then keeps the given list itself.
     * Later addDatas calls append to the caller's list.
     */
    public void setmList(List<OldNewsInfo> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<OldNewsInfo> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView adds the inflated row to the parent itself.
        View view = inflater.inflate(R.layout.item_news_old,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder instances.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final OldNewsInfo newsInfo = mList.get(position);
        final String title = newsInfo.getTitle();
        myViewHolder.tvTitle.setText(title);

        // Declared final so the click listener can capture it. It is passed to the next screen
        // even when empty or null.
        final String authorName = newsInfo.getAuthorName();
        // The "#" prefix is added only when an author name exists; otherwise the text is cleared.
        if (!TextUtils.isEmpty(authorName)){
            myViewHolder.tvAuthorTime.setText("#" + authorName);
        } else {
            myViewHolder.tvAuthorTime.setText("");
        }

        // A new transform and options object is built on every bind. The radius is 8dp converted
        // to pixels for this device through ScreenUtil.dip2px.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, ScreenUtil.dip2px(mContext,8.0F));
        // All four setNeedCorner flags are true.
        transform.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions();
        // RequestOptions is immutable-style, so the result of placeholder().transform() must be
        // assigned back; otherwise the settings would be lost.
        options = options.placeholder(R.mipmap.pic_place_holder).transform(transform);

        final String picOne = newsInfo.getPicOne();
        // picOne is loaded as given, with no HOST prefix, so it has to be a complete address.
        Glide.with(mContext)
                .load(picOne)
                .apply(options)
                .into(myViewHolder.ivPic);

        // Read before the listener is created, so the closure holds fixed values for this
        // position.
        final String url = newsInfo.getUrl();
        final String newsId = newsInfo.getId();

        // Replaces any listener left on a recycled row, so a tap opens the item that is currently
        // bound.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OldNewsWebViewActivity.class);
                intent.putExtra("newsId",newsId);
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                intent.putExtra("author",authorName);
                intent.putExtra("pic",picOne);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the size of the held list, which after setmList is the caller's list.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        TextView tvAuthorTime;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAuthorTime = itemView.findViewById(R.id.tv_author_time);
        }
    }

}
