/*
 * Binds the message board screen's focus label, XRecyclerView, content frame, circle name and
 * circle header into an OldLeaveMsgActivity, and clears them on unbind. No click listeners are
 * set.
 */
package com.valnenex.app.oldman.ui.activity;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

public class OldLeaveMsgActivity$$ViewBinder<T extends OldLeaveMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is required, so a layout missing any of these ids fails here with the field named
    // in the error.
    target.tvFocus = finder.castView(finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus'"), R.id.tv_focus, "field 'tvFocus'");
    target.mXrecyclerView = finder.castView(finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'"), R.id.xr_list, "field 'mXrecyclerView'");
    target.flContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
    target.tvCircleName = finder.castView(finder.findRequiredView(source, R.id.tv_circle_name, "field 'tvCircleName'"), R.id.tv_circle_name, "field 'tvCircleName'");
    target.rlCircleHeader = finder.castView(finder.findRequiredView(source, R.id.rl_circle_header, "field 'rlCircleHeader'"), R.id.rl_circle_header, "field 'rlCircleHeader'");
  }

  @Override
  public void unbind(T target) {
    // Nulling mXrecyclerView here is the case the null check in OldLeaveMsgActivity.showRecord
    // guards against.
    target.tvFocus = null;
    target.mXrecyclerView = null;
    target.flContent = null;
    target.tvCircleName = null;
    target.rlCircleHeader = null;
  }
}
