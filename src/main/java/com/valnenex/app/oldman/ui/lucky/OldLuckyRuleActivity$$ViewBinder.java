/*
 * Binds the rule screen's back container to the llBack field and sends its taps, with quick
 * repeats filtered, to onViewClicked; unbind clears the field again.
 */
package com.valnenex.app.oldman.ui.lucky;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldLuckyRuleActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.lucky.OldLuckyRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Forwarded with no argument, since this screen has only this one action.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llBack = null;
  }
}
