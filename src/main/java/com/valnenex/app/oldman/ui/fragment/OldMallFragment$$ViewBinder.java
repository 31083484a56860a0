/*
 * Generated Butter Knife binder that looks up each view the mall fragment needs and writes it
 * directly into the fragment's fields. Because it assigns them from outside the class, those
 * fields must stay non-private. The classification and search containers also get click listeners
 * that forward to the fragment's onViewClicked, and unbind clears every bound field.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldMallFragment$$ViewBinder<T extends OldMallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each clickable view for a moment, so it can both be cast into its field and be given a
    // listener.
    View view;
    target.llTabsContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tabs_container, "field 'llTabsContainer'"), R.id.ll_tabs_container, "field 'llTabsContainer'");
    target.hsvTab = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hsv_tab, "field 'hsvTab'"), R.id.hsv_tab, "field 'hsvTab'");
    target.flContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'"), R.id.fl_container, "field 'flContainer'");
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    // Renaming an id or a field here therefore needs a matching layout or fragment change.
    view = (View) finder.findRequiredView(source, R.id.ll_goods_classfy, "field 'llGoodsClassfy' and method 'onViewClicked'");
    target.llGoodsClassfy = (LinearLayout) finder.castView(view, R.id.ll_goods_classfy, "field 'llGoodsClassfy'");
    // Butter Knife's debouncing listener ignores further clicks until the main thread has
    // processed the first one, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llMallBg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_mall_bg, "field 'llMallBg'"), R.id.ll_mall_bg, "field 'llMallBg'");
    view = (View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivClassfyShawo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_classfy_shawo, "field 'ivClassfyShawo'"), R.id.iv_classfy_shawo, "field 'ivClassfyShawo'");
    target.ivClassfy = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_classfy, "field 'ivClassfy'"), R.id.iv_classfy, "field 'ivClassfy'");
    target.tvClassfy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_classfy, "field 'tvClassfy'"), R.id.tv_classfy, "field 'tvClassfy'");
  }

  /**
   * Drops the fragment's references to all nine bound views.
   */
  @Override
  public void unbind(T target) {
    target.llTabsContainer = null;
    target.hsvTab = null;
    target.flContainer = null;
    target.llGoodsClassfy = null;
    target.llMallBg = null;
    target.llSearch = null;
    target.ivClassfyShawo = null;
    target.ivClassfy = null;
    target.tvClassfy = null;
  }
}
