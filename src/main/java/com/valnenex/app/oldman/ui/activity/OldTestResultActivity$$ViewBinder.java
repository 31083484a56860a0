/*
 * Wires the test result screen's views into its fields. bind looks up the back arrow, result text
 * and title by id, stores each in the target and sends back-arrow clicks to onViewClicked. unbind
 * clears the same three fields so the target holds no view references.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldTestResultActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldTestResultActivity>
implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so a layout missing
    // iv_back cannot bind silently.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_test_result, "field 'tvTestResult'");
    target.tvTestResult = finder.castView(view, R.id.tv_test_result, "field 'tvTestResult'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTestResult = null;
    target.tvTitle = null;
  }
}
