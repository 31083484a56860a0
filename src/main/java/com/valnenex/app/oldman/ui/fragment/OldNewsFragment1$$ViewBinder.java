/*
 * Finds the two views an OldNewsFragment1 uses, `fl_content` and `xr_list`, by id in the given
 * source. It casts them into the fragment's fields, and `unbind` clears both fields again.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

public class OldNewsFragment1$$ViewBinder<T extends com.valnenex.app.oldman.ui.fragment.OldNewsFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from the source, ButterKnife raises an error
    // that names the quoted field.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'");
    target.mXrecyclerView = finder.castView(view, R.id.xr_list, "field 'mXrecyclerView'");
  }

  @Override public void unbind(T target) {
    target.flContent = null;
    target.mXrecyclerView = null;
  }
}
