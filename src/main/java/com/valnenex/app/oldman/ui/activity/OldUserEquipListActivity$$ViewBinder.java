/*
 * Connects the device list screen's recycler view, empty-state layout, back icon and add button to
 * the activity's fields. The back and add views send debounced clicks to onViewClicked(View),
 * which tells them apart by id, and unbind clears all four fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldUserEquipListActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldUserEquipListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holder reused for the two views that get both a field and a listener.
    View view;
    target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'"), R.id.recycle_view, "field 'mRecycleView'");
    target.rlEmpty = finder.castView(finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'"), R.id.rl_empty, "field 'rlEmpty'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares onViewClicked with the back icon; the id of the view passed in selects the action.
    view = finder.findRequiredView(source, R.id.tv_add_equip, "field 'tvAddEquip' and method 'onViewClicked'");
    target.tvAddEquip = finder.castView(view, R.id.tv_add_equip, "field 'tvAddEquip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the four fields set in bind.
    target.mRecycleView = null;
    target.rlEmpty = null;
    target.ivBack = null;
    target.tvAddEquip = null;
  }
}
