/*
 * Lists the goods the elderly user has collected, with a picture, a name, a price and a delete and
 * a buy action in each row. Both actions are handed to an OnCollectItemClickListener, which must
 * be set through setOnItemClickListener before either button is tapped, since the handlers call it
 * without a check. All rows share one view type, and binding casts the generic holder back to
 * MyViewHolder.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnCollectItemClickListener;
import com.valnenex.app.oldman.model.entity.CollectGoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 老人收藏的商品适配器
 */

public class OldCollectGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Begins as an empty list owned by the adapter. Once setmList runs, this holds the caller's
     * list, and addDatas then appends to that same caller-owned object.
     */
    List<CollectGoodsInfo> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private OnCollectItemClickListener onCollectItemClickListener;

    public OldCollectGoodsAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Empties the current list object, unless it is the same one, before swapping in the caller's. Anyone still holding the
     * old list sees it cleared. The new list is kept without copying.
     */
    public void setmList(List<CollectGoodsInfo> mList) {
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<CollectGoodsInfo> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener. The click handlers read this field when tapped, not when
     * bound, so a listener set after binding still receives the taps.
     */
    public void setOnItemClickListener(OnCollectItemClickListener onItemClickListener){
        this.onCollectItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_collect_goods_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder myHolder = (MyViewHolder) holder;
        CollectGoodsInfo goodsInfo = mList.get(position);
        final String productId = goodsInfo.getProductId();
        String picture = goodsInfo.getPicture();
        int productType = goodsInfo.getProductType();
        String productName = goodsInfo.getProductName();
        String productPrice = goodsInfo.getProductPrice();

        // Type 1 pictures are joined to HOST directly, with no separator added. Every other type
        // is prefixed with a fixed external image-host path, so "x.jpg" becomes that prefix
        // followed by "x.jpg".
        if(productType==1){
            Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + picture).into(myHolder.ivGoodsPic);
        }else{
            String url = "http://img13.360buyimg.com/n12/" + picture;
            Glide.with(mContext).load(url).into(myHolder.ivGoodsPic);
        }
        myHolder.tvGoodsName.setText(productName);
        // The price string is shown as received with the 元 character appended, so "12.5" displays
        // as "12.5元".
        myHolder.tvGoodsPrice.setText(productPrice+"元");

        myHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position this row had when it was bound, together with the product
                // id, for the listener to act on.
                onCollectItemClickListener.onDelClick(position,productId);
            }
        });

        myHolder.tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the product id is passed on. The picture, name and price stay inside the
                // adapter.
                onCollectItemClickListener.onBuyClick(productId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivGoodsPic,ivDel;
        TextView tvGoodsName,tvGoodsPrice,tvBuyNow;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGoodsPic = itemView.findViewById(R.id.iv_goods_pic);
            ivDel = itemView.findViewById(R.id.iv_del);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            tvBuyNow = itemView.findViewById(R.id.tv_buy_now);
        }
    }
}
