/*
 * Connects OldZanMessageActivity's back icon, list and empty-state view to their layout ids and
 * makes the back icon call the activity's no-argument onViewClicked. findRequiredView makes bind
 * fail if any id is missing. unbind clears the same three fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OldZanMessageActivity$$ViewBinder<T extends OldZanMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View, since back is the only click this screen binds.
        target.onViewClicked();
      }
    });
    // The XRecyclerView must exist before the activity's initView, which configures it.
    target.mXrecyclerView = finder.castView(finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'"), R.id.xr_list, "field 'mXrecyclerView'");
    target.rlEmpty = finder.castView(finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'"), R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.mXrecyclerView = null;
    target.rlEmpty = null;
  }
}
