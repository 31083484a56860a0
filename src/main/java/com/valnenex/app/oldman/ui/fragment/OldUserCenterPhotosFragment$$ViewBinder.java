/*
 * Connects the photos fragment's view fields to its inflated layout. bind finds the grid and the
 * empty-state container by id and casts each into its field on the target. unbind sets both fields
 * back to null so the fragment holds no stale views.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

public class OldUserCenterPhotosFragment$$ViewBinder<T extends com.valnenex.app.oldman.ui.fragment.OldUserCenterPhotosFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.rlEmpty = null;
  }
}
