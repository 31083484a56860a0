/*
 * Finds the list, the content frame and the empty-state layout of an OldUserCenterCircleFragment
 * by id in the given source, and casts each into its field. `unbind` sets all three back to null.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

public class OldUserCenterCircleFragment$$ViewBinder<T extends com.valnenex.app.oldman.ui.fragment.OldUserCenterCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'");
    target.mXrecyclerView = finder.castView(view, R.id.xr_list, "field 'mXrecyclerView'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
  }

  /**
   * Reached through `ButterKnife.unbind` in the fragment's `onDestroyView`. After that, the
   * fragment's null checks on `mXrecyclerView` and `rlEmpty` decide whether late responses touch
   * the views.
   */
  @Override public void unbind(T target) {
    target.mXrecyclerView = null;
    target.flContent = null;
    target.rlEmpty = null;
  }
}
