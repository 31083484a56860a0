/*
 * Shows picked media in a RecyclerView with one extra add cell at the end. The list is set from
 * outside with setList and read back with getData; the item count and view type both depend on its
 * size, so the add cell sits at index list.size() and disappears once MAX_COUNT items are picked.
 * Both cell kinds use one layout, and the add label is shown or hidden per cell.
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
import com.luck.picture.lib.entity.LocalMedia;
import com.valnenex.app.oldman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked pictures or video, followed by an "add" cell while fewer than MAX_COUNT are
 * picked. A tap on the add cell goes to onAddPicClickListener.
 */
public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {

    /**
     * At 9 picked items the add cell is dropped, so the grid never offers a tenth.
     */
    public static final int MAX_COUNT = 9;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty, so before any setList the grid shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public ImageSelectGridAdapter(Context context, onAddPicClickListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = listener;
    }

    /**
     * Keeps the given list object itself and does not notify, so the caller must refresh the
     * adapter; the list must not be null, since getItemCount calls size on it.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        // With 3 items the count is 4, the last being the add cell; with 9 it is 9 and no add cell
        // shows.
        return list.size() < MAX_COUNT ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index just past the items is the add cell; when 9 are picked, the count is 9
        // and no position reaches it.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_select_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Clears any picture a recycled holder still shows, since picture and add cells share
            // one layout.
            holder.ivImg.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter only reports the tap; picking and calling setList happen in the
                    // listener.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            // Removes any add-cell click a recycled holder may carry, so picture cells do nothing
            // on tap.
            holder.itemView.setOnClickListener(null);
            LocalMedia media = list.get(position);
            // Uses the compressed file only when the item is marked compressed and has a non-empty
            // compress path; otherwise the original path is loaded.
            String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                    ? media.getCompressPath() : media.getPath();
            Glide.with(mContext).load(path).into(holder.ivImg);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvAdd;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }
}
