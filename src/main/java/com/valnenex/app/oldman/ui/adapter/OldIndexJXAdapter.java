/*
 * Shows recommended goods for OldHomeFragment in a RecyclerView; each row has a picture, a name
 * and a price prefixed with ￥. The goods' type chooses the picture source: "2" uses a fixed
 * external image host prefix, and every other value uses the HOST prefix. Tapping a row opens
 * OldGoodsDetailActivity with the goods id. setmList swaps in the caller's list by reference, and
 * addDatas appends to whichever list is held.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnItemClickListener;
import com.valnenex.app.oldman.model.entity.RecommendGoodsInfo;
import com.valnenex.app.oldman.ui.activity.OldGoodsDetailActivity;
import com.valnenex.app.oldman.ui.fragment.OldHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class OldIndexJXAdapter extends RecyclerView.Adapter<OldIndexJXAdapter.MyViewHolder>{

    private Context mContext;
    private LayoutInflater inflater;
    List<RecommendGoodsInfo> mList = new ArrayList<>();
    private final OldHomeFragment mFragment;

    private OnItemClickListener onItemClickListener;

    public OldIndexJXAdapter(OldHomeFragment mFragment) {
        // The context comes from the fragment at construction. The fragment must already be
        // attached, because an unattached fragment returns a null context and LayoutInflater.from
        // needs a real one.
        this.mContext = mFragment.getContext();
        this.mFragment = mFragment;
        inflater = LayoutInflater.from(mContext);
    }

    public void setmList(List<RecommendGoodsInfo> mList) {
        // The given list is kept by reference without clearing the old one, and it may be null.
        // getItemCount counts a null list as zero rows.
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<RecommendGoodsInfo> data) {
        // Appends to the list held now. After setmList, that is the caller's own list.
        mList.addAll(data);
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvPrice;
        LinearLayout llGoodsItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            llGoodsItem = itemView.findViewById(R.id.ll_goods_item);
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as OldMallHeaderJXAdapter.
        View view = inflater.inflate(R.layout.item_mall_header_jxrq,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OldIndexJXAdapter.MyViewHolder holder, int position) {
        final RecommendGoodsInfo dataBean = mList.get(position);
        String picture = dataBean.getPicture();
        String type = dataBean.getType();
        // The type is compared as text, and a null type would throw here. For example, "2" loads
        // from the external host, while "1" or "" loads from HOST.
        if (type.equals("2")){

            Glide.with(mContext)
                    .load("http://img13.360buyimg.com/n12/"+picture)
                    .into(holder.ivPic);
        }else {
            Glide.with(mContext)
                    .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + picture)
                    .into(holder.ivPic);
        }
        String name = dataBean.getName();
        holder.tvName.setText(name);
        String  price = dataBean.getPrice();
        // The price is shown exactly as received, only prefixed with ￥. For example, "12.5" shows
        // "￥12.5", with no rounding or padding.
        holder.tvPrice.setText("￥"+price);

        // Rebound on every bind, so the captured dataBean always matches the goods now shown in
        // this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OldGoodsDetailActivity.class);
                intent.putExtra("goodsId",dataBean.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The null check lets a setmList(null) call show an empty list instead of failing.
        return mList == null ? 0 : mList.size();

    }

}
