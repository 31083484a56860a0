/*
 * Binds OldUserTijianActivity's back arrow. bind finds iv_back, stores it in ivBack and attaches a
 * DebouncingOnClickListener that calls the no-argument onViewClicked. unbind clears ivBack.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldUserTijianActivity$$ViewBinder<T extends OldUserTijianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because back is the only bound click.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
  }
}
