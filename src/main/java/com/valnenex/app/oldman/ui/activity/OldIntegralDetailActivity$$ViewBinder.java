/*
 * Binds the integral detail screen's back button, list and content frame into an
 * OldIntegralDetailActivity and clears them again on unbind. A tap on the back button calls the
 * activity's onViewClicked.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldIntegralDetailActivity$$ViewBinder<T extends OldIntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks this id, and the quoted text names the field
    // in that error. The same view is then reused for the cast and for the click listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.xr_list, "field 'mRecycleView'"), R.id.xr_list, "field 'mRecycleView'");
    target.flContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.mRecycleView = null;
    target.flContent = null;
  }
}
