/*
 * Renders message-center entries supplied as JSON strings, choosing among four row layouts from
 * each entry's integer "type". getItemViewType parses the string and maps types 1 to 4 onto
 * ITEM_TYPE ordinals 0 to 3. onCreateViewHolder inflates the layout for that ordinal.
 * onBindViewHolder parses the same string again and fills the creator's name and avatar, the
 * content and the date. Every text view is cleared when its value is absent, so recycled rows
 * carry nothing over. Type 3 rows show content alone. The context passed in must be an
 * OldMessageCenterActivity, because the constructor casts it.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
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
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.ui.activity.OldMessageCenterActivity;

import java.util.ArrayList;

public class OldMsgCenterMultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Each element is the text of one JSON object with a "type" and, depending on the type,
     * "createBy", "content" and "createDate". getItemCount calls size() on this list without a
     * null check.
     */
    public ArrayList<String> datas=null;
    private OldMessageCenterActivity mActivity;

    public OldMsgCenterMultiTypeAdapter(Context mContext, ArrayList<String> datas) {
        this.mContext = mContext;
        // A ClassCastException is thrown here if the adapter is built from any other kind of
        // context.
        mActivity = (OldMessageCenterActivity) mContext;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ordinals 0 to 3 pick the like, evaluation, system and received-message layouts. Any
        // other view type falls past all four branches.
        if (viewType == ITEM_TYPE.ITEM_TYPE_ONE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zan_msg_item, parent, false);
            return new ItemOneViewHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TWO.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evalute_msg_item, parent, false);
            return new ItemTwoViewHolder(view);
        }else if (viewType == ITEM_TYPE.ITEM_TYPE_THREE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sys_msg_item, parent, false);
            return new ItemThreeViewHolder(view);
        }else if (viewType == ITEM_TYPE.ITEM_TYPE_FOUR.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_msg_item, parent, false);
            return new ItemFourViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemOneViewHolder) {
            ItemOneViewHolder holderOne = (ItemOneViewHolder) holder;

            String temp = datas.get(position);
            // The row's JSON is parsed anew on every bind, in addition to the parse already done
            // in getItemViewType.
            JSONObject jsonObject = JSON.parseObject(temp);

            // The creator is read as text and then parsed a second time below to reach its name
            // and photo.
            String createBy = jsonObject.getString("createBy");

            // Fields are set when present and cleared otherwise, so a recycled holder shows
            // nothing from the previous row.
            if (!TextUtils.isEmpty(createBy)) {
                JSONObject jsonObject1 = JSON.parseObject(createBy);

                String name = jsonObject1.getString("name");
                String photo = jsonObject1.getString("photo");

                if (!TextUtils.isEmpty(name)) {
                    holderOne.tvTitle.setText(name);
                } else {
                    holderOne.tvTitle.setText("");
                }

                // The photo value is passed to Glide as it is, with no host prefix and no fallback
                // icon. Loading into the view replaces any request still pending on the recycled
                // holder.
                Glide.with(mContext)
                        .load(photo)
                        .circleCrop()
                        .into(holderOne.ivIcon);
            } else {
                holderOne.tvTitle.setText("");
                // Clearing cancels any pending load and removes the previous row's image from this
                // recycled holder.
                Glide.with(mContext).clear(holderOne.ivIcon);
            }

            String content = jsonObject.getString("content");
            String createDate = jsonObject.getString("createDate");

            if (!TextUtils.isEmpty(content)) {
                holderOne.tvContent.setText(content);
            } else {
                holderOne.tvContent.setText("");
            }

            if (!TextUtils.isEmpty(createDate)) {
                holderOne.tvTime.setText(createDate);
            } else {
                holderOne.tvTime.setText("");
            }
        } else if (holder instanceof ItemTwoViewHolder) {
            // Evaluation rows bind the same creator, content and date fields as like rows, through
            // their own holder type.
            ItemTwoViewHolder holderTwo = (ItemTwoViewHolder) holder;

            String temp = datas.get(position);
            JSONObject jsonObject = JSON.parseObject(temp);

            String createBy = jsonObject.getString("createBy");

            if (!TextUtils.isEmpty(createBy)) {
                JSONObject jsonObject1 = JSON.parseObject(createBy);

                String name = jsonObject1.getString("name");
                String photo = jsonObject1.getString("photo");

                if (!TextUtils.isEmpty(name)) {
                    holderTwo.tvTitle.setText(name);
                } else {
                    holderTwo.tvTitle.setText("");
                }

                // Same photo handling as in the like row: the value goes straight to Glide with a
                // circle crop.
                Glide.with(mContext)
                        .load(photo)
                        .circleCrop()
                        .into(holderTwo.ivIcon);
            } else {
                holderTwo.tvTitle.setText("");
                Glide.with(mContext).clear(holderTwo.ivIcon);
            }

            String content = jsonObject.getString("content");
            String createDate = jsonObject.getString("createDate");

            if (!TextUtils.isEmpty(content)) {
                holderTwo.tvContent.setText(content);
            } else {
                holderTwo.tvContent.setText("");
            }

            if (!TextUtils.isEmpty(createDate)) {
                holderTwo.tvTime.setText(createDate);
            } else {
                holderTwo.tvTime.setText("");
            }

        }else if (holder instanceof ItemThreeViewHolder){
            // System rows carry only content. No creator or date is read for them.
            ItemThreeViewHolder holderThree = (ItemThreeViewHolder) holder;

            String temp = datas.get(position);
            JSONObject jsonObject = JSON.parseObject(temp);

            String content = jsonObject.getString("content");

            if (!TextUtils.isEmpty(content)) {
                holderThree.tvContent.setText(content);
            } else {
                holderThree.tvContent.setText("");
            }
        }else if (holder instanceof ItemFourViewHolder){
            // Received-message rows repeat the like-row binding against the fourth holder type.
            ItemFourViewHolder holderFour = (ItemFourViewHolder) holder;

            String temp = datas.get(position);
            JSONObject jsonObject = JSON.parseObject(temp);

            String createBy = jsonObject.getString("createBy");

            if (!TextUtils.isEmpty(createBy)) {
                JSONObject jsonObject1 = JSON.parseObject(createBy);

                String name = jsonObject1.getString("name");
                String photo = jsonObject1.getString("photo");

                if (!TextUtils.isEmpty(name)) {
                    holderFour.tvTitle.setText(name);
                } else {
                    holderFour.tvTitle.setText("");
                }

                // The photo is again loaded unchanged and circle-cropped, and a missing creator
                // clears it in the else branch.
                Glide.with(mContext)
                        .load(photo)
                        .circleCrop()
                        .into(holderFour.ivIcon);
            } else {
                holderFour.tvTitle.setText("");
                Glide.with(mContext).clear(holderFour.ivIcon);
            }

            String content = jsonObject.getString("content");
            String createDate = jsonObject.getString("createDate");

            if (!TextUtils.isEmpty(content)) {
                holderFour.tvContent.setText(content);
            } else {
                holderFour.tvContent.setText("");
            }

            if (!TextUtils.isEmpty(createDate)) {
                holderFour.tvTime.setText(createDate);
            } else {
                holderFour.tvTime.setText("");
            }

        }
    }



    @Override
    public int getItemViewType(int position) {
        if (datas!=null){
            String temp = datas.get(position);
            JSONObject jsonObject = JSON.parseObject(temp);
            // getInteger returns an Integer that is unboxed into int, so every entry needs a
            // "type". For example, {"type":2} yields case 2, ordinal 1, and the evaluation layout.
            int type = jsonObject.getInteger("type");
            switch (type){
                case 1:
                    return ITEM_TYPE.ITEM_TYPE_ONE.ordinal();
                case 2:
                    return ITEM_TYPE.ITEM_TYPE_TWO.ordinal();
                case 3:
                    return ITEM_TYPE.ITEM_TYPE_THREE.ordinal();
                case 4:
                    return ITEM_TYPE.ITEM_TYPE_FOUR.ordinal();
            }

        }
        // Reached for a null list or a type outside 1 to 4. -1 matches none of the four ordinals
        // in onCreateViewHolder.
        return -1;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The constant order ties JSON types 1 to 4 to ordinals 0 to 3, so reordering the constants
     * would change which layout each type gets.
     */
    private enum ITEM_TYPE {
        ITEM_TYPE_ONE,
        ITEM_TYPE_TWO,
        ITEM_TYPE_THREE,
        ITEM_TYPE_FOUR
    }

    /**
     * The like-row holder looks up icon, title, content and time by ids that the evaluation and
     * received layouts share.
     */
    public class ItemOneViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        ImageView ivIcon;

        public ItemOneViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Also finds tv_action, which no bind step in this adapter sets.
     */
    public class ItemTwoViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        TextView tvAction;
        ImageView ivIcon;

        public ItemTwoViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvAction = itemView.findViewById(R.id.tv_action);
        }
    }

    /**
     * The system layout needs only the content view.
     */
    public class ItemThreeViewHolder extends RecyclerView.ViewHolder {

        TextView tvContent;

        public ItemThreeViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * The received-row holder uses the same four view ids as the like row.
     */
    public class ItemFourViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        ImageView ivIcon;

        public ItemFourViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
