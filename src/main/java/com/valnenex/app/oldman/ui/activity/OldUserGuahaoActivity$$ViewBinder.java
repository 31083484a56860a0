/*
 * Binds only the back icon of the registration list screen and forwards its debounced click to the
 * no-argument onViewClicked().
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldUserGuahaoActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldUserGuahaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no view, so nothing is passed through.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Releases the single view reference that bind set.
    target.ivBack = null;
  }
}
