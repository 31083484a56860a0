/*
 * Connects OldRegistActivity to its registration layout through ButterKnife. bind finds the phone
 * box, the get-code text, the code box and the submit text by id and stores them in the activity's
 * fields. Both clickable texts forward to the same onViewClicked(View), which tells them apart by
 * view id. unbind clears all four fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldRegistActivity$$ViewBinder<T extends OldRegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_user_phone_num, "field 'etUserPhoneNum'");
    target.etUserPhoneNum = finder.castView(view, R.id.et_user_phone_num, "field 'etUserPhoneNum'");
    // The description string names both the field and the click method, so a missing id is
    // reported against both uses.
    view = finder.findRequiredView(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode' and method 'onViewClicked'");
    target.tvGetSmsCode = finder.castView(view, R.id.tv_get_sms_code, "field 'tvGetSmsCode'");
    // ButterKnife's debouncing listener drops a second tap that arrives before the next frame, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_sms_code, "field 'etUserSmsCode'");
    target.etUserSmsCode = finder.castView(view, R.id.et_user_sms_code, "field 'etUserSmsCode'");
    view = finder.findRequiredView(source, R.id.tv_go_in, "field 'tvGoIn' and method 'onViewClicked'");
    target.tvGoIn = finder.castView(view, R.id.tv_go_in, "field 'tvGoIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etUserPhoneNum = null;
    target.tvGetSmsCode = null;
    target.etUserSmsCode = null;
    target.tvGoIn = null;
  }
}
