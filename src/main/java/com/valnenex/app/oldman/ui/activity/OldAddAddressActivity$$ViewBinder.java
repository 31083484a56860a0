/*
 * Binds the add-address form: bind looks up seven views by id and casts each into the matching
 * activity field. It attaches a debounced click listener to the four tappable ones, and each
 * listener passes the clicked view to onViewClicked so the activity can switch on its id. unbind
 * nulls the same seven fields so the activity drops its view references.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldAddAddressActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldAddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one view variable is reused for every lookup, so each listener is attached right after
    // its own lookup, before the next lookup overwrites it.
    View view;
    // findRequiredView fails at bind time if the layout lacks the id, and the quoted text names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text inputs get no listener, because the activity reads their contents only when save is
    // tapped.
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = (EditText) finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_phone_num, "field 'etUserPhoneNum'");
    target.etUserPhoneNum = (EditText) finder.castView(view, R.id.et_user_phone_num, "field 'etUserPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'");
    target.etAddressDetail = (EditText) finder.castView(view, R.id.et_address_detail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.tv_save_address, "field 'tvSaveAddress' and method 'onViewClicked'");
    target.tvSaveAddress = (TextView) finder.castView(view, R.id.tv_save_address, "field 'tvSaveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_set_default, "field 'ivSetDefault' and method 'onViewClicked'");
    target.ivSetDefault = (ImageView) finder.castView(view, R.id.iv_set_default, "field 'ivSetDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the seven fields assigned in bind.
    target.ivBack = null;
    target.etUserName = null;
    target.etUserPhoneNum = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.tvSaveAddress = null;
    target.ivSetDefault = null;
  }
}
