/*
 * Binds the lucky-draw screen's views to fields of the target activity and connects three of them
 * to its single onViewClicked handler. bind needs the content view to be inflated already, because
 * every lookup is required. unbind later clears the same seven fields, so the activity stops
 * holding its views.
 */
package com.valnenex.app.oldman.ui.lucky;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldLuckyActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.lucky.OldLuckyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup in turn: each block finds a view, casts it into a field and, for
    // clickable ones, attaches a listener before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_user_get, "field 'tvUserGet' and method 'onViewClicked'");
    target.tvUserGet = finder.castView(view, R.id.tv_user_get, "field 'tvUserGet'");
    // The listener captures the final target and forwards the tap to onViewClicked, which tells
    // the three ids apart by view id; the debouncing base class drops a tap that follows another
    // too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_integral, "field 'tvUserIntegral'");
    target.tvUserIntegral = finder.castView(view, R.id.tv_user_integral, "field 'tvUserIntegral'");
    view = finder.findRequiredView(source, R.id.wheelSurfView, "field 'wheelSurfView'");
    target.wheelSurfView = finder.castView(view, R.id.wheelSurfView, "field 'wheelSurfView'");
    view = finder.findRequiredView(source, R.id.vf_lucky_filpper, "field 'vfLuckyFilpper'");
    target.vfLuckyFilpper = finder.castView(view, R.id.vf_lucky_filpper, "field 'vfLuckyFilpper'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_use_integral_per_time, "field 'tvUseIntegralPerTime'");
    target.tvUseIntegralPerTime = finder.castView(view, R.id.tv_use_integral_per_time, "field 'tvUseIntegralPerTime'");
    // The back container gets only a click handler and no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvUserGet = null;
    target.tvUserIntegral = null;
    target.wheelSurfView = null;
    target.vfLuckyFilpper = null;
    target.tvRule = null;
    target.tvUseIntegralPerTime = null;
  }
}
