/*
 * Shows health articles in a RecyclerView: each row gets the article's title, content text, view
 * count and a picture that Glide loads from the HOST prefix joined to the article's photo path.
 * setmList replaces the data and addDatas appends to it, and both redraw every row. getItemCount
 * reads the size of whichever list is held. Tapping a row opens OldHealthNewsWebViewActivity1,
 * passing the article id, a page URL built from that id, and the title, content and full picture
 * URL as extras.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnItemClickListener;
import com.valnenex.app.oldman.model.entity.HealthArticleInfo;
import com.valnenex.app.oldman.ui.activity.OldHealthNewsWebViewActivity1;

import java.util.ArrayList;
import java.util.List;

public class OldHealthNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount and addDatas work before any setmList call. After setmList it
     * is the caller's list.
     */
    List<HealthArticleInfo> mList = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public OldHealthNewsAdapter(Context mContext) {
        this.mContext = mContext;
        // Built once from the constructor's context and reused for every row created in
        // onCreateViewHolder.
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Empties the list held so far unless it is the given one, then keeps the given list itself
     * rather than a copy. Later addDatas calls therefore append to the caller's list.
     */
    public void setmList(List<HealthArticleInfo> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<HealthArticleInfo> data) {
        // Appends in place and refreshes all rows, so the new items appear at the end. For
        // example, 10 held items plus 5 given items give 15 rows.
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_health_news,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only source of holders and it returns
        // MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final HealthArticleInfo healthNewsInfo = mList.get(position);
        myViewHolder.tvTitle.setText(healthNewsInfo.getTitle());
        myViewHolder.tvContent.setText(healthNewsInfo.getContentByList());
        myViewHolder.tvSeeNum.setText(healthNewsInfo.getClick());
        String photo = healthNewsInfo.getPhoto();
        // The URL is HOST and the photo path joined with no separator, so the photo value must
        // carry any slash it needs.
        Glide.with(mContext)
                .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + photo)
                .into(myViewHolder.ivPic);

        String newsId = healthNewsInfo.getId();
        // The article id is appended as the infoId query value exactly as received, without
        // encoding.
        String url = "http://service.example/zixun.html?infoId=" + newsId;

        // A new listener is set on every bind, replacing the one on a recycled row, so a click
        // always acts on the article now shown there.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,OldHealthNewsWebViewActivity1.class);
                intent.putExtra("id",newsId);
                intent.putExtra("url",url);
                intent.putExtra("title",healthNewsInfo.getTitle());
                intent.putExtra("content",healthNewsInfo.getContentByList());
                // Uses the same HOST plus photo concatenation as the row image, so the opened
                // screen receives the picture that was displayed.
                intent.putExtra("pic", com.valnenex.app.oldman.app.OldApiConstant.HOST + healthNewsInfo.getPhoto());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's child views once at creation, so binding does no view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        TextView tvContent;
        TextView tvSeeNum;
        Button btnCancleFocus;
        View underView;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvSeeNum = itemView.findViewById(R.id.tv_see_num);
        }
    }

}
