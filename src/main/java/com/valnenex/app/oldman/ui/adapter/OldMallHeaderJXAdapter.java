/*
 * Shows recommended goods for JingxuanFragment1 in a RecyclerView; each row has a rounded,
 * placeholder-backed picture, a name, and a price computed as price minus integral with two
 * decimals. The goods' type chooses the picture source: "2" uses a fixed external image host
 * prefix, and any other value uses the HOST prefix. Tapping a row opens OldGoodsDetailActivity
 * with the goods id. setmList keeps the caller's list by reference and may set it to null.
 * addDatas recreates an empty list in that case, and getItemCount counts null as zero rows.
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
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.constants.RoundedCornersTransform;
import com.valnenex.app.oldman.listener.OnItemClickListener;
import com.valnenex.app.oldman.model.entity.RecommendGoodsInfo;
import com.valnenex.app.oldman.ui.activity.OldGoodsDetailActivity;
import com.valnenex.app.oldman.ui.fragment.JingxuanFragment1;
import com.valnenex.app.oldman.utils.ScreenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OldMallHeaderJXAdapter extends RecyclerView.Adapter<OldMallHeaderJXAdapter.MyViewHolder>{

    private Context mContext;
    private LayoutInflater inflater;
    List<RecommendGoodsInfo> mList = new ArrayList<>();
    private final JingxuanFragment1 mFragment;

    private OnItemClickListener onItemClickListener;

    public OldMallHeaderJXAdapter(JingxuanFragment1 mFragment) {
        // The context comes from the fragment, which must already be attached; otherwise
        // getContext returns null and the inflater cannot be built.
        this.mContext = mFragment.getContext();
        this.mFragment = mFragment;
        inflater = LayoutInflater.from(mContext);
    }

    public void setmList(List<RecommendGoodsInfo> mList) {
        // The given list is kept by reference, without clearing the previous one.
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addDatas(List<RecommendGoodsInfo> data) {
        // Recreates an empty list after a setmList(null), so appending still works and the rows
        // count from zero.
        if (mList == null) {
            mList = new ArrayList<>();
        }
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
        // Shares its row layout with OldIndexJXAdapter.
        View view = inflater.inflate(R.layout.item_mall_header_jxrq,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final RecommendGoodsInfo dataBean = mList.get(position);
        String picture = dataBean.getPicture();
        String type = dataBean.getType();

        // The rounding transform and options are rebuilt on every bind. The radius is 8dp
        // converted to pixels through ScreenUtil.dip2px, and all four setNeedCorner flags are
        // true.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, ScreenUtil.dip2px(mContext,8.0F));
        transform.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions();
        options = options.placeholder(R.mipmap.pic_place_holder).transform(transform);

        // Both branches apply the same options and differ only in URL prefix. For example, "2"
        // uses the external host, while "1" uses HOST. A null type throws here.
        if (type.equals("2")){
            Glide.with(mContext)
                    .load("http://img13.360buyimg.com/n12/"+picture)
                    .apply(options)
                    .into(holder.ivPic);
        }else {
            Glide.with(mContext)
                    .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + picture)
                    .apply(options)
                    .into(holder.ivPic);
        }
        String name = dataBean.getName();
        holder.tvName.setText(name);

        String price = dataBean.getPrice();
        String integral = dataBean.getIntegral();

        // Price is parsed as a decimal and integral as a whole number. Both must be numeric text,
        // or parsing throws before the row is filled.
        Double aDouble = Double.valueOf(price);
        Integer integer = Integer.valueOf(integral);
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        // Shows the price after subtracting the integral, formatted to exactly two decimals. For
        // example, price "30.5" and integral "10" give 20.5, shown as "￥20.50"; equal values show
        // "￥0.00".
        String s = df.format(aDouble - integer);
        holder.tvPrice.setText("￥"+s);

        // Rebound on every bind, so a recycled row opens the goods it currently shows.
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
        // The null check keeps a setmList(null) from failing; it shows zero rows instead.
        return mList == null ? 0 : mList.size();
    }

}
