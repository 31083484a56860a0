/*
 * Connects PhotoViewActivity's back icon and PhotoView to their layout ids. The back click goes to
 * the activity's no-argument onViewClicked. Both lookups are required, and unbind clears both
 * fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.photoView = finder.castView(finder.findRequiredView(source, R.id.photo_view, "field 'photoView'"), R.id.photo_view, "field 'photoView'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.photoView = null;
  }
}
