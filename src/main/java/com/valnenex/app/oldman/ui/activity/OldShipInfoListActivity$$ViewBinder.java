/*
 * Binds the shipping-list views into the activity and routes a tap on the back button to
 * onViewClicked. unbind then clears every field that bind set.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldShipInfoListActivity$$ViewBinder<T extends OldShipInfoListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The back button's view is kept in a local because it is both stored in a field and given the
    // click listener.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops taps that arrive while a previous click is still being
    // dispatched, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

    target.ivGoodsPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_goods_pic, "field 'ivGoodsPic'"), R.id.iv_goods_pic, "field 'ivGoodsPic'");
    target.tvEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    // The list field is bound from the id xr_list, so the field name and the layout id differ.
    target.mRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.xr_list, "field 'mRecycleView'"), R.id.xr_list, "field 'mRecycleView'");
    target.tvGoodsName = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
  }

  @Override
  public void unbind(T target) {
    // Clears the five fields bind assigned; the click listener stays on the view itself.
    target.ivBack = null;
    target.ivGoodsPic = null;
    target.tvEmpty = null;
    target.mRecycleView = null;
    target.tvGoodsName = null;
  }
}
