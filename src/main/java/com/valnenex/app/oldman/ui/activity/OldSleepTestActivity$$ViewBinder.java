/*
 * Binds the sleep-test views into OldSleepTestActivity and routes back-button taps to
 * onViewClicked. unbind clears every field that bind set.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldSleepTestActivity$$ViewBinder<T extends OldSleepTestActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The back button's view is held in a local so it can be stored in ivBack and also given the
    // listener.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

    target.tvTestTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_test_title, "field 'tvTestTitle'"), R.id.tv_test_title, "field 'tvTestTitle'");
    // The answer list is bound from the id rv_answers, so the field name and the layout id differ.
    target.mRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.rv_answers, "field 'mRecycleView'"), R.id.rv_answers, "field 'mRecycleView'");
    target.tvTestNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_test_num, "field 'tvTestNum'"), R.id.tv_test_num, "field 'tvTestNum'");
  }

  @Override
  public void unbind(T target) {
    // Clears all four fields that bind assigned.
    target.ivBack = null;
    target.tvTestTitle = null;
    target.mRecycleView = null;
    target.tvTestNum = null;
  }
}
