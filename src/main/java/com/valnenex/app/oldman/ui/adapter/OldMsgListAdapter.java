/*
 * Shows message summaries, supplied as JSON strings, in a single row layout whose icon, title and
 * tap behaviour depend on the "type" field. Type "4" rows show the sender's name and avatar, and
 * tapping one opens OldMessageBoardActivity with the sender's id. Every other type shows a fixed
 * title and icon and does nothing on tap. setmList swaps in a new list and addDatas appends to the
 * current one, and both refresh every row. The constructor casts its context to
 * OldMessageCenterActivity, so only that activity can host the adapter.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnTestItemClickListener;
import com.valnenex.app.oldman.ui.activity.OldMessageBoardActivity;
import com.valnenex.app.oldman.ui.activity.OldMessageCenterActivity;

import java.util.ArrayList;
import java.util.List;

public class OldMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The empty initial list is replaced by the constructor's argument, so from then on the
     * adapter reads and appends to the caller's own list.
     */
    List<String> mList = new ArrayList<>();
    private LayoutInflater inflater;

    private OnTestItemClickListener onTestItemClickListener;
    private OldMessageCenterActivity oldMessageCenterActivity;

    /**
     * clear() empties the list held until now, so a caller still holding that list sees it
     * emptied, unless the same list is passed back. After this the adapter holds the caller's
     * list itself.
     */
    public void setmList(List<String> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends into whichever list is held at that moment, which is the caller's list after
     * construction or setmList.
     */
    public void addDatas(List<String> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public OldMsgListAdapter(Context context, List<String> list) {
        this.mContext = context;
        // A ClassCastException is thrown here if the context is not an OldMessageCenterActivity.
        this.oldMessageCenterActivity = (OldMessageCenterActivity) mContext;
        inflater = LayoutInflater.from(mContext);
        this.mList = list;
    }

    public void setOnItemClickListener(OnTestItemClickListener onTestItemClickListener) {
        this.onTestItemClickListener = onTestItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_msg_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        String messageObject = mList.get(position);
        JSONObject msgObject = JSON.parseObject(messageObject);
        // type must be present, because equals is called on it both here and in the click handler.
        String type = msgObject.getString("type");

        // Type "4" is a user message; everything else is shown as a logistics message
        if (type.equals("4")) {
            String createBy = msgObject.getString("createBy");
            // The title and default avatar are reset first, so a row with no creator, or a creator
            // without a name, does not keep the previous row's values.
            viewHolder.tvTitle.setText("");
            Glide.with(mContext).load(R.mipmap.icon_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.ivIcon);
            if (!TextUtils.isEmpty(createBy)) {
                JSONObject jsonObject = JSON.parseObject(createBy);

                String name = jsonObject.getString("name");
                String photo = jsonObject.getString("photo");

                if (!TextUtils.isEmpty(name)) {
                    viewHolder.tvTitle.setText(name);
                }

                if (!TextUtils.isEmpty(photo)) {
                    // Any photo containing "http" is loaded as a full URL. Otherwise it is treated
                    // as a relative path, e.g. "a.png" becomes HOST + "/oldman/a.png".
                    if(photo.contains("http")) {
                        Glide.with(mContext)
                                .load(photo)
                                .circleCrop()
                                .into(viewHolder.ivIcon);
                    }else {
                        Glide.with(mContext)
                                .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+photo)
                                .circleCrop()
                                .into(viewHolder.ivIcon);
                    }

                } else {
                    Glide.with(mContext).load(R.mipmap.icon_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.ivIcon);
                }
            }
        } else {
            viewHolder.tvTitle.setText("物流消息");
            // Non-user rows use a fixed icon with no circle crop.
            Glide.with(mContext)
                    .load(R.mipmap.icon_wuliu)
                    .into(viewHolder.ivIcon);
        }

        String content = msgObject.getString("content");

        if (!TextUtils.isEmpty(content)) {
            viewHolder.tvContent.setText(content);
        } else {
            viewHolder.tvContent.setText("");
        }

        // A new listener is set on each bind and captures this row's type and parsed object, so a
        // recycled view opens the row currently bound to it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("4")) {
                    String createBy = msgObject.getString("createBy");
                    if (!TextUtils.isEmpty(createBy)) {
                        JSONObject jsonObject = JSON.parseObject(createBy);

                        // The sender's id is passed under the extra key "id". Rows whose creator
                        // is missing start nothing.
                        String userId = jsonObject.getString("id");
                        Intent intent = new Intent(mContext, OldMessageBoardActivity.class);
                        intent.putExtra("id", userId);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
