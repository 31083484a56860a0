/*
 * Wires the edit-address screen's views to the activity. bind looks up each view by id in the
 * source and casts it into the matching field. For the back, region, save, default-toggle and
 * delete views it also attaches a click handler that forwards to the activity's single
 * onViewClicked(View), which then switches on the view id. unbind clears the same eight fields, so
 * bind must run before the activity touches any of them.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldEditAddressActivity1$$ViewBinder<T extends OldEditAddressActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so every id listed here must exist in the edit-address layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener collapses taps that arrive before an earlier one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain input fields get no listener; the activity reads their text only when save is pressed.
    target.etUserName = finder.castView(finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'"), R.id.et_user_name, "field 'etUserName'");
    target.etUserPhoneNum = finder.castView(finder.findRequiredView(source, R.id.et_user_phone_num, "field 'etUserPhoneNum'"), R.id.et_user_phone_num, "field 'etUserPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetail = finder.castView(finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'"), R.id.et_address_detail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.tv_save_address, "field 'tvSaveAddress' and method 'onViewClicked'");
    target.tvSaveAddress = finder.castView(view, R.id.tv_save_address, "field 'tvSaveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_set_default, "field 'ivSetDefault' and method 'onViewClicked'");
    target.ivSetDefault = finder.castView(view, R.id.iv_set_default, "field 'ivSetDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_del_address, "field 'tvDelAddress' and method 'onViewClicked'");
    target.tvDelAddress = finder.castView(view, R.id.tv_del_address, "field 'tvDelAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views themselves.
    target.ivBack = null;
    target.etUserName = null;
    target.etUserPhoneNum = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.tvSaveAddress = null;
    target.ivSetDefault = null;
    target.tvDelAddress = null;
  }
}
