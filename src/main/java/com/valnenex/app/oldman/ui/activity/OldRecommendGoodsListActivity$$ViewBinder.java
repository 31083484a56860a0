/*
 * Binds OldRecommendGoodsListActivity's six view fields by id and sends clicks on the back button,
 * search bar, recommend label and price-order row to the single onViewClicked(View) method, which
 * tells them apart by the clicked view's id. The goods RecyclerView and the price-order arrow are
 * bound without listeners; unbind nulls all six fields.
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

public class OldRecommendGoodsListActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldRecommendGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Passing the clicked view p0 through lets onViewClicked switch on its id; each listener is
    // debounced so rapid repeat taps count once.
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
    // In onViewClicked, the recommend label resets the list to the default order.
    view = finder.findRequiredView(source, R.id.tv_recommand, "field 'tvRecommand' and method 'onViewClicked'");
    target.tvRecommand = finder.castView(view, R.id.tv_recommand, "field 'tvRecommand'");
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
    // The arrow image is bound on its own, apart from its row, because onViewClicked swaps its
    // picture when the price order changes.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_price_order, "field 'ivPriceOrder'");
    target.ivPriceOrder = finder.castView(view, R.id.iv_price_order, "field 'ivPriceOrder'");
  }

  /**
   * Clears every bound field; the activity must not use these views after this call.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.llSearch = null;
    target.tvRecommand = null;
    target.llOrderPrice = null;
    target.recyclerView = null;
    target.ivPriceOrder = null;
  }
}
