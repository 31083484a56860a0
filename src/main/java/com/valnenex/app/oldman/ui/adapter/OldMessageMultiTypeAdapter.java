/*
 * Shows a chat-style list of MessageInfo items, using one of two row layouts depending on whether
 * the message's creator id equals the uid given to the constructor. getItemViewType turns that
 * comparison into an ITEM_TYPE ordinal. onCreateViewHolder inflates the matching layout for that
 * ordinal, and onBindViewHolder fills content, date and a circle-cropped avatar. The datas list is
 * held by reference and read on every count, type and bind call, so a caller that changes it must
 * notify the adapter itself.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.valnenex.app.oldman.model.entity.MessageInfo;

import java.util.ArrayList;

public class OldMessageMultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Public and shared with the caller. getItemCount calls size() on it with no null check, so it
     * must be set before the RecyclerView lays out.
     */
    public ArrayList<MessageInfo> datas=null;
    /**
     * Each message's creator id is compared against this value. A match selects the second layout.
     * If uid is null, equals never matches, so every row uses the first layout.
     */
    private String uid;

    public OldMessageMultiTypeAdapter(Context mContext, ArrayList<MessageInfo> datas, String uid) {
        this.mContext = mContext;
        this.datas = datas;
        this.uid = uid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are enum ordinals: ITEM_TYPE_ONE is 0 and ITEM_TYPE_TWO is 1. Any other
        // value, such as the -1 from getItemViewType, matches neither branch.
        if (viewType == ITEM_TYPE.ITEM_TYPE_ONE.ordinal()) {
            Log.e("test256","datas========1");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_one, parent, false);
            return new ItemOneViewHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TWO.ordinal()) {
            Log.e("test256","datas========2");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_two, parent, false);
            return new ItemTwoViewHolder(view);
        }
        Log.e("test256","datas========3");
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.e("test256","datas========position");
        // Dispatch is by holder class rather than view type, and any holder that is not an
        // ItemOneViewHolder is cast to ItemTwoViewHolder.
        if (holder instanceof ItemOneViewHolder) {
            Log.e("test256","datas========1");
            ItemOneViewHolder holderOne = (ItemOneViewHolder) holder;

            MessageInfo messageInfo = datas.get(position);

            String content = messageInfo.getContent();
            holderOne.tvMessage.setText(content);

            String createDate = messageInfo.getCreateDate();
            holderOne.tvMessageTime.setText(createDate);
            // getCreateBy() is dereferenced directly, so every message bound here needs a creator
            // object.
            String createBy = messageInfo.getCreateBy().getPhoto();

            // Avatar source: an empty or null photo falls back to the bundled head icon. A value
            // containing "http:" or "https:" is loaded as is. Anything else is treated as a relative path and
            // appended to the server base, e.g. "a.png" becomes base + "a.png". All three are
            // circle-cropped.
            if (TextUtils.isEmpty(createBy)) {
                Glide.with(mContext).load(R.mipmap.icon_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holderOne.ivAvatar);
            } else {
                if (createBy.contains("http:") || createBy.contains("https:")) {
                    Glide.with(mContext).load(createBy).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holderOne.ivAvatar);
                } else {
                    Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + createBy).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holderOne.ivAvatar);
                }
            }
        } else {
            Log.e("test256","datas========2");
            ItemTwoViewHolder holderTwo = (ItemTwoViewHolder) holder;

            MessageInfo messageInfo = datas.get(position);

            String content = messageInfo.getContent();
            holderTwo.tvMessage.setText(content);

            String createDate = messageInfo.getCreateDate();
            holderTwo.tvMessageTime.setText(createDate);
            String createBy = messageInfo.getCreateBy().getPhoto();

            // Same three avatar sources as the branch above, loaded into ivAvatarTwo instead.
            if (TextUtils.isEmpty(createBy)) {
                Glide.with(mContext).load(R.mipmap.icon_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holderTwo.ivAvatarTwo);
            } else {
                if (createBy.contains("http:") || createBy.contains("https:")) {
                    Glide.with(mContext).load(createBy).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holderTwo.ivAvatarTwo);
                } else {
                    Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + createBy).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holderTwo.ivAvatarTwo);
                }
            }
        }
    }



    @Override
    public int getItemViewType(int position) {
        if (datas!=null){
            Log.e("test256","datas========datas");
            MessageInfo messageInfo = datas.get(position);
            // createId must be non-null because equals is called on it. For example, with uid "7",
            // a message whose creator id is "7" gets ordinal 1, and one with "8" gets ordinal 0.
            String createId=messageInfo.getCreateBy().getId();
            // Own messages use the second layout
            if (createId.equals(uid)){
                return ITEM_TYPE.ITEM_TYPE_TWO.ordinal();
            }
            return ITEM_TYPE.ITEM_TYPE_ONE.ordinal();
        }
        Log.e("test256","datas========null");
        // -1 matches none of the ordinals checked in onCreateViewHolder.
        return -1;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Only the ordinals are used as view types, so the order of the constants fixes the ints 0 and
     * 1 that the other methods compare.
     */
    private enum ITEM_TYPE {
        ITEM_TYPE_ONE,
        ITEM_TYPE_TWO,
    }

    /**
     * Holder for the first layout. Its three views are looked up once here, so each bind only sets
     * values.
     */
    public class ItemOneViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;
        TextView tvMessageTime;
        ImageView ivAvatar;

        public ItemOneViewHolder(View itemView) {
            super(itemView);
            tvMessageTime = itemView.findViewById(R.id.tvMessageTime);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvMessage = itemView.findViewById(R.id.tvMessage);
        }
    }

    /**
     * Holder for the second layout. Its avatar view has its own id, ivAvatarTwo, instead of
     * ivAvatar.
     */
    public class ItemTwoViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;
        TextView tvMessageTime;
        ImageView ivAvatarTwo;

        public ItemTwoViewHolder(View itemView) {
            super(itemView);
            tvMessageTime = itemView.findViewById(R.id.tvMessageTime);
            ivAvatarTwo = itemView.findViewById(R.id.ivAvatarTwo);
            tvMessage = itemView.findViewById(R.id.tvMessage);
        }
    }
}
