/*
 * Looks up the list, pull-to-refresh header and empty-state label by id in the given source and
 * assigns them to the fragment's package-private fields. Unbind nulls the same three fields so the
 * fragment stops holding views once they are gone.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.ui.widget.headerview.JDHeaderView;

public class OldMallListFragment$$ViewBinder<T extends OldMallListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.jd_header, "field 'jdHeader'");
    target.jdHeader = finder.castView(view, R.id.jd_header, "field 'jdHeader'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.jdHeader = null;
    target.tvEmpty = null;
  }
}
