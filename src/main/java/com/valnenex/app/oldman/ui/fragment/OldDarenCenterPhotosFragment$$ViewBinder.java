/*
 * Binds the photos fragment's rlEmpty and recyclerView fields to the rl_empty and recyclerView
 * views. bind fails with the quoted field name when either id is missing or has another type, and
 * unbind sets both fields back to null.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

public class OldDarenCenterPhotosFragment$$ViewBinder<T extends OldDarenCenterPhotosFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.<RelativeLayout>castView(view, R.id.rl_empty, "field 'rlEmpty'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.rlEmpty = null;
    target.recyclerView = null;
  }
}
