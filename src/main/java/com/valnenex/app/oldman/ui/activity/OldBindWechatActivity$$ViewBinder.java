/*
 * Binds the WeChat-binding screen's back arrow, phone label and bind label. Both clickable views
 * forward to onViewClicked(View), which chooses the action by view id. unbind nulls the three
 * fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldBindWechatActivity$$ViewBinder<T extends OldBindWechatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The phone label is display only and gets no listener.
        target.tvPhoneNum = finder.castView(finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'"), R.id.tv_phone_num, "field 'tvPhoneNum'");
        // The reused view now refers to the bind label, and the next listener attaches to it.
        view = finder.findRequiredView(source, R.id.tv_bind_wx, "field 'tvBindWx' and method 'onViewClicked'");
        target.tvBindWx = finder.castView(view, R.id.tv_bind_wx, "field 'tvBindWx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvPhoneNum = null;
        target.tvBindWx = null;
    }
}
