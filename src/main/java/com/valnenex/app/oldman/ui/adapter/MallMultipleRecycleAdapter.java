package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.GoodsListInfo;

import java.util.ArrayList;

/**
 * The featured page's goods grid: GoodsListRecycleAdapter on item_mall_goods_list, starting empty.
 */
public class MallMultipleRecycleAdapter extends GoodsListRecycleAdapter {

    public MallMultipleRecycleAdapter(Context context) {
        super(context, R.layout.item_mall_goods_list, new ArrayList<GoodsListInfo.ListBean>());
    }
}
