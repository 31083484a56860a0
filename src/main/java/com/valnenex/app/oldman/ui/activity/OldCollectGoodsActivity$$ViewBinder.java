/*
 * Connects OldCollectGoodsActivity's layout views to its fields. bind looks up the back arrow,
 * list, content frame and empty view by id and casts each into its field, and only the back arrow
 * gets a debouncing listener, which calls onViewClicked. unbind clears the same four fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldCollectGoodsActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldCollectGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup makes binding fail when the id is missing, and the description text names
    // the field and method involved.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.xr_list, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.xr_list, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.mRecycleView = null;
    target.flContent = null;
    target.rlEmpty = null;
  }
}
