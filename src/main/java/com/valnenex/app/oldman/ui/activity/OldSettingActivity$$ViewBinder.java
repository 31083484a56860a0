/*
 * Binds the settings screen's back icon, about row and exit text by id into the activity's fields,
 * and gives each of them a debouncing click listener that calls the activity's onViewClicked.
 * unbind sets the same three fields to null.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldSettingActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The lookup is for a required view; the description string is used only in the error
        // raised if the id is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener ignores a click that comes right after one it has just handled,
        // so one tap opens one about screen or starts one logout.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
        target.rlAboutUs = (RelativeLayout) finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
        target.tvExit = (TextView) finder.castView(view, R.id.tv_exit, "field 'tvExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners stay on the views.
        target.ivBack = null;
        target.rlAboutUs = null;
        target.tvExit = null;
    }
}
