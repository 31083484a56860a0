/*
 * Binds the category screen's views from its layout by id. The back icon and the search bar both
 * route debounced clicks to the activity's single onViewClicked(View). Two scroll views and their
 * inner linear layouts are stored as well. unbind nulls all six fields so the activity no longer
 * holds the views after teardown.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldGoodsAllClassfyActivity$$ViewBinder<T extends OldGoodsAllClassfyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both clickable views pass the tapped view itself, so the activity can tell them apart by its
    // id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root pair is the left column of first-level category rows. The other pair holds the
    // sub-category sections for the selected row.
    view = finder.findRequiredView(source, R.id.ll_goods_class_root, "field 'llGoodsClassRoot'");
    target.llGoodsClassRoot = finder.castView(view, R.id.ll_goods_class_root, "field 'llGoodsClassRoot'");
    view = finder.findRequiredView(source, R.id.sv_goods_class_root, "field 'svGoodsClassRoot'");
    target.svGoodsClassRoot = finder.castView(view, R.id.sv_goods_class_root, "field 'svGoodsClassRoot'");
    view = finder.findRequiredView(source, R.id.ll_goods_class, "field 'llGoodsClass'");
    target.llGoodsClass = finder.castView(view, R.id.ll_goods_class, "field 'llGoodsClass'");
    view = finder.findRequiredView(source, R.id.sv_goods_class, "field 'svGoodsClass'");
    target.svGoodsClass = finder.castView(view, R.id.sv_goods_class, "field 'svGoodsClass'");
  }

  /**
   * Each field set in bind is cleared here, so a field added to bind needs a matching line.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.llSearch = null;
    target.llGoodsClassRoot = null;
    target.svGoodsClassRoot = null;
    target.llGoodsClass = null;
    target.svGoodsClass = null;
  }
}
