/*
 * Binds the add-first-address screen's views to the activity's fields and sends clicks on the back
 * icon, the region text and the save text to the activity's single onViewClicked handler. For each
 * id, bind looks the view up in the source and casts it to the field's type. The quoted string
 * describes the field and is used in the error raised when a required view is missing. unbind
 * nulls the same fields so the activity stops holding the views after teardown.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldAddFirstAddressActivity$$ViewBinder<T extends OldAddFirstAddressActivity> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The found view serves both as the field and as the click target, so it is kept in a local
      // and looked up only once.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap on
      // save sends one request rather than two.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // Views with no click handler are found and cast in one expression, with nothing kept for a
      // listener.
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
      target.ivSetDefault = finder.castView(finder.findRequiredView(source, R.id.iv_set_default, "field 'ivSetDefault'"), R.id.iv_set_default, "field 'ivSetDefault'");
   }

   @Override
   public void unbind(T target) {
      // Clears all seven fields set in bind; the click listeners stay attached to the views
      // themselves.
      target.ivBack = null;
      target.etUserName = null;
      target.etUserPhoneNum = null;
      target.tvAddress = null;
      target.etAddressDetail = null;
      target.tvSaveAddress = null;
      target.ivSetDefault = null;
   }
}
