/*
 * Binds the phone-binding screen: back arrow, phone field, SMS code field, get-code label and bind
 * button. The three clickable views each get their own debouncing listener. Each listener forwards
 * the tapped view to the single onViewClicked(View), which picks the action by view id. unbind
 * nulls all five fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldBindPhoneActivity$$ViewBinder<T extends OldBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // p0 is the tapped view, and its id is what onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two input fields are bound without click handlers.
        target.etBindPhoneNum = finder.castView(finder.findRequiredView(source, R.id.et_bind_phone_num, "field 'etBindPhoneNum'"), R.id.et_bind_phone_num, "field 'etBindPhoneNum'");
        target.etSmsCode = finder.castView(finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'"), R.id.et_sms_code, "field 'etSmsCode'");
        // The local view is reused, and the listener below attaches to the view just looked up,
        // not the back arrow.
        view = finder.findRequiredView(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode' and method 'onViewClicked'");
        target.tvGetSmsCode = finder.castView(view, R.id.tv_get_sms_code, "field 'tvGetSmsCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
        target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners stay set on the views themselves.
        target.ivBack = null;
        target.etBindPhoneNum = null;
        target.etSmsCode = null;
        target.tvGetSmsCode = null;
        target.btnBind = null;
    }
}
