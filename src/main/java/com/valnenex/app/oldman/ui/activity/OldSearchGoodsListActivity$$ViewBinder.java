/*
 * Connects the views of the search results screen to the fields of OldSearchGoodsListActivity and
 * routes their clicks back to it. bind looks up each view id in the source, casts it to the
 * field's widget type and stores it on the target. Four of the views also get a click listener
 * that forwards each click to the one onViewClicked method, which then switches on the view id.
 * recyclerView and ivPriceOrder are only stored, not made clickable. unbind clears the same six
 * fields, so the activity no longer refers to the view tree.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldSearchGoodsListActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldSearchGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent, so
        // the layout must contain every id used here.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_recommand, "field 'tvRecommand' and method 'onViewClicked'");
        target.tvRecommand = (TextView) finder.castView(view, R.id.tv_recommand, "field 'tvRecommand'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_order_price, "field 'llOrderPrice' and method 'onViewClicked'");
        target.llOrderPrice = (LinearLayout) finder.castView(view, R.id.ll_order_price, "field 'llOrderPrice'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only stored, not clickable; row taps are handled by the adapter's item listener set in
        // the activity.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.iv_price_order, "field 'ivPriceOrder'");
        target.ivPriceOrder = (ImageView) finder.castView(view, R.id.iv_price_order, "field 'ivPriceOrder'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set; after this call the target's view fields must not be
        // used.
        target.ivBack = null;
        target.llSearch = null;
        target.tvRecommand = null;
        target.llOrderPrice = null;
        target.recyclerView = null;
        target.ivPriceOrder = null;
    }
}
