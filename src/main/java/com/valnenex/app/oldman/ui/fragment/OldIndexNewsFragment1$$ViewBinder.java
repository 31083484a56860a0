/*
 * Generated Butter Knife binder that finds the content frame and the XRecyclerView in the news
 * fragment's layout and writes them into its fields; binding fails if either id is missing.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OldIndexNewsFragment1$$ViewBinder<T extends OldIndexNewsFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.flContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
    target.mXrecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'"), R.id.xr_list, "field 'mXrecyclerView'");
  }

  /**
   * Clears both fields, so the fragment's view code cannot use them after this call.
   */
  @Override public void unbind(T target) {
    target.flContent = null;
    target.mXrecyclerView = null;
  }
}
