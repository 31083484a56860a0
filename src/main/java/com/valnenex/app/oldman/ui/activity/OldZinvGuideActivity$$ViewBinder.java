/*
 * Connects OldZinvGuideActivity's back and on/off icons to their layout ids. Both icons send their
 * clicks to onViewClicked(View), which tells them apart by id. findRequiredView makes bind fail if
 * either id is missing. unbind clears both fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldZinvGuideActivity$$ViewBinder<T extends OldZinvGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view is reused here, so the back icon's listener must already be set before this lookup.
    view = finder.findRequiredView(source, R.id.iv_on_off, "field 'ivOnOff' and method 'onViewClicked'");
    target.ivOnOff = finder.castView(view, R.id.iv_on_off, "field 'ivOnOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.ivOnOff = null;
  }
}
