/*
 * Shows a list of server image paths in a RecyclerView and reports taps with the tapped item's
 * position. The adapter keeps its own copy of the paths, which setImages replaces as a whole. Each
 * view holder loads its image from the app's HOST under the oldman path and remembers the position
 * it was bound to, for click reporting.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.SelectedPicViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mData = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public ImageAdapter(Context ctx, List<String> images) {
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
        setImages(images);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setImages(List<String> images) {
        // Copying the list keeps later changes to the caller's list from reaching the adapter
        // without a refresh. A null argument throws here.
        mData = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    public List<String> getImages() {
        // Returns the internal copy itself, so edits to it change what is shown on the next bind.
        return mData;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SelectedPicViewHolder(mInflater
                .inflate(R.layout.list_item_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int i) {
        holder.bind(i);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            String url = mData.get(position);


            Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + url).placeholder(R.mipmap.pic_place_holder).into(iv_img);
            // The position is captured at bind time, and that is the position onClick reports. A
            // tap with no listener set does nothing.
            clickPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
