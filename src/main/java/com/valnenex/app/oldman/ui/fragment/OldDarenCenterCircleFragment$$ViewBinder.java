/*
 * Binds the circle fragment's three view fields by resource id. bind looks each view up as a
 * required view, casts it to the field's type and assigns it. unbind sets the same three fields
 * back to null, and the fragment triggers it from onDestroyView through ButterKnife.unbind.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OldDarenCenterCircleFragment$$ViewBinder<T extends OldDarenCenterCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout,
    // so the layout must keep all three ids.
    view = finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'");
    target.mXrecyclerView = finder.<XRecyclerView>castView(view, R.id.xr_list, "field 'mXrecyclerView'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.<FrameLayout>castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.<RelativeLayout>castView(view, R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.mXrecyclerView = null;
    target.flContent = null;
    target.rlEmpty = null;
  }
}
