/*
 * Renders a list of messages where each row is held as a raw JSON string and parsed with fastjson
 * every time it is bound. Each row shows the sender's name and avatar from the nested createBy
 * JSON, the content and createDate text, and the first picture from the nested circle JSON. The
 * list passed to the constructor becomes the backing list. setmList swaps it and addDatas appends
 * to it, and both refresh every row.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnTestItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class OldZanMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list of JSON strings. The constructor replaces this initial empty list with the
     * caller's list.
     */
    List<String> mList = new ArrayList<>();

    private LayoutInflater inflater;
    private Context mContext;

    public OldZanMsgListAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
        // The caller's list is kept by reference, so changes the caller makes to it appear after
        // the next notify.
        this.mList=mList;
    }

    public void setmList(List<String> mList) {
        // Clearing is skipped when the same list object is passed back in, because clearing it
        // would also empty the incoming data.
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current backing list, which may be the very list object the caller handed
     * in.
     */
    public void addDatas(List<String> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private OnTestItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnTestItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_zan_msg_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        // The row is parsed again on every bind, including rebinds while scrolling, because no
        // parsed form is cached.
        JSONObject jsonObject = JSON.parseObject(mList.get(position));
        String createBy = jsonObject.getString("createBy");
        // Avatar and name are reset to defaults before createBy is read. This keeps a recycled
        // holder from showing the previous row's values when createBy or its fields are empty.
        Glide.with(mContext).clear(holder1.ivIcon);
        holder1.ivIcon.setImageResource(R.mipmap.icon_head);
        holder1.tvName.setText("");
        if(!TextUtils.isEmpty(createBy)){
            // createBy is itself JSON nested in the row object, so its text is parsed a second
            // time.
            JSONObject object = JSON.parseObject(createBy);
            String name = object.getString("name");
            String photo = object.getString("photo");
            if (!TextUtils.isEmpty(name)) {
                holder1.tvName.setText(name);
            }
            if (!TextUtils.isEmpty(photo)) {
                // Any photo containing "http" is loaded as it is. Otherwise it is a
                // server-relative path, for example "a/b.png" becomes HOST + "/oldman/a/b.png".
                if (photo.contains("http")){
                    Glide.with(mContext)
                            .load(photo)
                            .circleCrop()
                            .into(holder1.ivIcon);
                }else {
                    Glide.with(mContext)
                            .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo)
                            .circleCrop()
                            .into(holder1.ivIcon);
                }
            } else {
                // When createBy exists but has no photo, the default head image is loaded through
                // Glide with a circle crop. This replaces the uncropped placeholder set above.
                Glide.with(mContext).load(R.mipmap.icon_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder1.ivIcon);
            }

        }
        // Empty content or time clears the text.
        String content = jsonObject.getString("content");
        String createDate = jsonObject.getString("createDate");
        if (!TextUtils.isEmpty(content)) {
            holder1.tvContent.setText(content);
        } else {
            holder1.tvContent.setText("");
        }
        if (!TextUtils.isEmpty(createDate)) {
            holder1.tvTime.setText(createDate);
        } else {
            holder1.tvTime.setText("");
        }

        String circle = jsonObject.getString("circle");
        // The picture is reset to the placeholder first, so a recycled row without circle data
        // shows no stale image.
        Glide.with(mContext).clear(holder1.ivPhoto);
        holder1.ivPhoto.setImageResource(R.mipmap.pic_place_holder);
        if(!TextUtils.isEmpty(circle)){
            JSONObject object = JSON.parseObject(circle);
            String photo = object.getString("photo");
            if(!TextUtils.isEmpty(photo)){
                // photo holds comma-separated paths and only the first is shown. For example
                // "p1.jpg,p2.jpg" loads HOST + "/oldman/p1.jpg", and a value with no comma yields
                // itself as split[0].
                String[] split = photo.split(",");
                Glide.with(mContext)
                        .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + split[0])
                        .centerCrop()
                        .into(holder1.ivPhoto);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holds the five row views, found once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        ImageView ivPhoto;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }


}
