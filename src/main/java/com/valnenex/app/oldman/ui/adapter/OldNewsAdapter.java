/*
 * Lists OldNewsInfo articles with a title, an author line, and a cover image with rounded corners.
 * Tapping a row opens OldNewsWebViewActivity with that article's fields as extras. The adapter
 * starts with its own empty list. setmList swaps in the caller's list, addDatas appends to
 * whichever list is held, and both refresh every row.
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
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.constants.RoundedCornersTransform;
import com.valnenex.app.oldman.listener.OnItemClickListener;
import com.valnenex.app.oldman.model.entity.OldNewsInfo;
import com.valnenex.app.oldman.ui.activity.OldNewsWebViewActivity;
import com.valnenex.app.oldman.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class OldNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setmList or addDatas supplies items.
     */
    List<OldNewsInfo> mList = new ArrayList<>();
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    /**
     * The old list is cleared before the field is replaced, unless the same list is passed back.
     * Afterwards the adapter holds the caller's list, and addDatas appends into it.
     */
    public void setmList(List<OldNewsInfo> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list, which after setmList is the caller's own list.
     */
    public void addDatas(List<OldNewsInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public OldNewsAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivPic;
        TextView tvAuthorTime;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAuthorTime = itemView.findViewById(R.id.tv_author_time);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_news_old, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        OldNewsInfo oldNewsInfo = mList.get(position);

        String title = oldNewsInfo.getTitle();
        viewHolder.tvTitle.setText(title);

        String authorName = oldNewsInfo.getAuthorName();
        // The author line shows a non-empty name as e.g. "#abc" for "abc".
        // Otherwise the line is cleared so a recycled holder drops its previous text.
        if (!TextUtils.isEmpty(authorName)) {
            viewHolder.tvAuthorTime.setText("#"+authorName);
        } else {
            viewHolder.tvAuthorTime.setText("");
        }
        String picOne=oldNewsInfo.getPicOne();

        // A new transform is built on every bind, with an 8dp radius converted to pixels for the
        // current screen by ScreenUtil.
        RoundedCornersTransform roundedCornersTransform =new  RoundedCornersTransform(mContext, ScreenUtil.dip2px(mContext,8.0F));
        roundedCornersTransform.setNeedCorner(true, true, true,true);

        // The placeholder shows while picOne loads, which also covers a recycled holder until the
        // new image arrives.
        RequestOptions cropOptions = new RequestOptions()
                .placeholder(R.mipmap.pic_place_holder)
                .transform(roundedCornersTransform);

        Glide.with(mContext)
                .load(picOne)
                .apply(cropOptions)
                .into(viewHolder.ivPic);

        String url=oldNewsInfo.getUrl();
        String id=oldNewsInfo.getId();

        // A new listener is set on each bind, so the values it captures always belong to the row
        // now bound. The author is passed as plain text, without the "#" added for display.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OldNewsWebViewActivity.class);
                intent.putExtra("newsId", id);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("author", authorName);
                intent.putExtra("pic", picOne);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
