/*
 * Connects OldCircleActivity's layout views to its fields and routes their clicks back to it. bind
 * looks up each view by id in source, casts it into the matching field, and gives the follow
 * label, the post button and the back arrow a debouncing click listener. The follow label and the
 * back arrow go to onViewClicked(View), which switches on the view id, while the post button calls
 * the no-argument overload. unbind clears the six view fields, and the back arrow has no field
 * here, so it is reached only through its listener.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldCircleActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup makes binding fail when the id is missing, and the description text names
    // the field and method that needed it.
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'");
    target.mXrecyclerView = finder.castView(view, R.id.xr_list, "field 'mXrecyclerView'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.tv_circle_name, "field 'tvCircleName'");
    target.tvCircleName = finder.castView(view, R.id.tv_circle_name, "field 'tvCircleName'");
    view = finder.findRequiredView(source, R.id.rl_circle_header, "field 'rlCircleHeader'");
    target.rlCircleHeader = finder.castView(view, R.id.rl_circle_header, "field 'rlCircleHeader'");
    view = finder.findRequiredView(source, R.id.iv_send_focus_circle, "field 'ivSendFocusCircle' and method 'onViewClicked'");
    target.ivSendFocusCircle = finder.castView(view, R.id.iv_send_focus_circle, "field 'ivSendFocusCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two listeners, this one drops the clicked view, so the post button
        // reaches the no-argument overload instead of the id switch.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here, and the click listeners set in bind stay on their views.
    target.tvFocus = null;
    target.mXrecyclerView = null;
    target.flContent = null;
    target.tvCircleName = null;
    target.rlCircleHeader = null;
    target.ivSendFocusCircle = null;
  }
}
