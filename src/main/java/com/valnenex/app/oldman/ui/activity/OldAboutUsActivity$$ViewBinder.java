/*
 * Binds the about screen's back arrow: bind looks up the view, stores it in the activity's ivBack
 * field and sends its clicks to onViewClicked through a listener that drops rapid repeated taps,
 * while unbind clears the field again.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldAboutUsActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldAboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, and the quoted text names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
  }
}
