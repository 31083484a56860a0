/*
 * Feeds a GridView of goods categories, showing each entry's name and picture. The list is
 * supplied through setGoodsClassInfoList after construction, and until then the grid has no items.
 * Rows are recycled through a ViewHolder stored in each row view's tag. The base address of each
 * picture depends on the entry's category type.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.GoodsClassfyInfo;

import java.util.List;

/**
 * @Description: 商品分类适配器
 */

public class GoodsClassGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsClassfyInfo.ThirdDataBean> goodsClassInfoList;
    //加载item
    private LayoutInflater inflater;
    private int selectedItem;


    public GoodsClassGridViewAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be attached before the data arrives.
        return goodsClassInfoList == null ? 0 : goodsClassInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes the list has already been set.
        return goodsClassInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setGoodsClassInfoList(List<GoodsClassfyInfo.ThirdDataBean> goodsClassInfoList) {
        // Stores the caller's list by reference and does not notify the grid. notifyDataSetChanged
        // has to follow before the visible rows change.
        this.goodsClassInfoList = goodsClassInfoList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;


        if (convertView == null) {
            // Only a freshly inflated row looks up its views. The holder is kept in the tag so
            // that reused rows skip findViewById.
            convertView = inflater.inflate(R.layout.item_gridview_goods_class, null);
            viewHolder = new ViewHolder();

            viewHolder.tvGoodsClassName = convertView.findViewById(R.id.tv_goods_name);
            viewHolder.ivGoodsPic = convertView.findViewById(R.id.iv_goods_pic);
            convertView.setTag(viewHolder);
        } else {
            //有convertView，按样式，重新装配ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GoodsClassfyInfo.ThirdDataBean bean = goodsClassInfoList.get(position);
        viewHolder.tvGoodsClassName.setText(bean.getName());   //设置商品名称

        String url = bean.getPicture();

        // Type "1" puts a fixed external image prefix before the picture path, and any other type
        // puts the app's HOST before it. A null type throws at this check.
        if (bean.getCategoryType().equals("1")) {

            Glide.with(context).load("http://img13.360buyimg.com/n12/" + url).placeholder(R.mipmap.pic_place_holder).into(viewHolder.ivGoodsPic);
        } else {
            Glide.with(context).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + url).placeholder(R.mipmap.pic_place_holder).into(viewHolder.ivGoodsPic);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvGoodsClassName;
        ImageView ivGoodsPic;
    }
}
