/*
 * Looks up the empty-state layout and the recycler view of an OldDarenCenterVideosFragment by
 * resource id and stores them in the fragment's fields. The description strings name each field in
 * the finder's failure message, and unbind clears both fields again.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

public class OldDarenCenterVideosFragment$$ViewBinder<T extends OldDarenCenterVideosFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the fragment must not touch its views until they are bound again.
    target.rlEmpty = null;
    target.recyclerView = null;
  }
}
