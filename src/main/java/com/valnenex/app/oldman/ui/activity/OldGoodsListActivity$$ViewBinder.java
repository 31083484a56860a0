/*
 * Connects OldGoodsListActivity's layout views to its fields and sends their taps to its
 * onViewClicked(View). bind looks up six views by id, casts each one to its field's type and gives
 * the four tappable ones a debouncing click listener. unbind sets the same six fields back to
 * null, so the activity must not use them after that.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldGoodsListActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldGoodsListActivity>
implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // used here must exist in activity_goods_list.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // All four listeners call the same method, and onViewClicked tells them apart by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order_price, "field 'llOrderPrice' and method 'onViewClicked'");
    target.llOrderPrice = finder.castView(view, R.id.ll_order_price, "field 'llOrderPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView and ivPriceOrder get no listener: the grid handles its own item taps, and the
    // price arrow only changes its image when llOrderPrice is tapped.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_price_order, "field 'ivPriceOrder'");
    target.ivPriceOrder = finder.castView(view, R.id.iv_price_order, "field 'ivPriceOrder'");
    view = finder.findRequiredView(source, R.id.tv_recommand, "field 'tvRecommand' and method 'onViewClicked'");
    target.tvRecommand = finder.castView(view, R.id.tv_recommand, "field 'tvRecommand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.llSearch = null;
    target.llOrderPrice = null;
    target.recyclerView = null;
    target.ivPriceOrder = null;
    target.tvRecommand = null;
  }
}
