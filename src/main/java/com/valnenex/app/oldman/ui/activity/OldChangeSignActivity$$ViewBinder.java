/*
 * Wires the signature-change screen's views into the activity. bind finds three required views,
 * stores them in the target's fields, and sends taps on the back icon and the change text to
 * onViewClicked, which tells them apart by view id; unbind clears the same fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldChangeSignActivity$$ViewBinder<T extends OldChangeSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Uses ButterKnife's debouncing listener, so a tap arriving right after another is dropped and
    // a double tap cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChangeSign = finder.castView(finder.findRequiredView(source, R.id.et_change_sign, "field 'etChangeSign'"), R.id.et_change_sign, "field 'etChangeSign'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvChange = null;
    target.etChangeSign = null;
  }
}
