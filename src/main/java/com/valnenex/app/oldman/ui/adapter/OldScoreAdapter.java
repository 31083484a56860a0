/*
 * Shows a list of people in a RecyclerView, each row with a name and a round photo. Data arrives
 * whole through setmList or in pages through addDatas. Both redraw the full list, and binding
 * reads only the name and photo of each entry.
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
import com.valnenex.app.oldman.listener.OnCollectItemClickListener;
import com.valnenex.app.oldman.model.entity.YQRenList;

import java.util.ArrayList;
import java.util.List;

public class OldScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty; after setmList it is the caller's own list, not a copy.
     */
    List<YQRenList> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private OnCollectItemClickListener onCollectItemClickListener;

    public OldScoreAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setmList(List<YQRenList> mList) {
        // Clearing is skipped when the same list is passed back, so resetting the adapter with its
        // current list keeps the rows.
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<YQRenList> renLists) {
        // Appends into the list stored by setmList and then redraws every row, not only the new
        // ones.
        mList.addAll(renLists);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCollectItemClickListener listener) {
        onCollectItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_score, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OldScoreAdapter.MyViewHolder myholder = (OldScoreAdapter.MyViewHolder) holder;

        // Rows follow list order; position is used only to pick the entry.
        YQRenList renList = mList.get(position);
        String name = renList.getName();
        String photo = renList.getPhoto();

        myholder.tvName.setText(name);
        // A photo containing "http" is used as a full URL. Otherwise it is appended after the
        // server prefix, which already ends in a slash, so the path should not start with one. An
        // empty photo shows the default head icon.
        if (!TextUtils.isEmpty(photo)) {
            if (photo.contains("http")) {
                // Both loads apply a circle crop transformation, so the photo is drawn round
                // whatever its shape.
                Glide.with(mContext).load(photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myholder.ivPhoto);
            } else {
                Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/" + photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myholder.ivPhoto);
            }
        } else {
            // Clearing cancels a load still pending on a recycled view, so it cannot overwrite the
            // default icon set right after.
            Glide.with(mContext).clear(myholder.ivPhoto);
            myholder.ivPhoto.setImageResource(R.mipmap.icon_default_head_icon);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches each child view once per inflated row; binding sets only the name and photo views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDesc;
        TextView tvGet;
        ImageView ivPhoto;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvGet = itemView.findViewById(R.id.tv_get);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }

}
