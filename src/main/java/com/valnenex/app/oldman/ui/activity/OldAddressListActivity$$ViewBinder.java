/*
 * Binds the address list screen's back icon, recycler, add button and empty-state layout to the
 * activity's fields. Clicks on the back icon and the add button go to onViewClicked. unbind nulls
 * the four fields it set.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldAddressListActivity$$ViewBinder<T extends OldAddressListActivity> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      // The debouncing listener ignores rapid repeat taps, so one tap on add opens one new screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // The recycler and the empty-state layout take no click handler; item taps come through the
      // adapter instead.
      target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.rv_address, "field 'mRecycleView'"), R.id.rv_address, "field 'mRecycleView'");
      view = finder.findRequiredView(source, R.id.btn_add_new_address, "field 'btnAddNewAddress' and method 'onViewClicked'");
      target.btnAddNewAddress = finder.castView(view, R.id.btn_add_new_address, "field 'btnAddNewAddress'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      target.rlEmpty = finder.castView(finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'"), R.id.rl_empty, "field 'rlEmpty'");
   }

   @Override
   public void unbind(T target) {
      target.ivBack = null;
      target.mRecycleView = null;
      target.btnAddNewAddress = null;
      target.rlEmpty = null;
   }
}
