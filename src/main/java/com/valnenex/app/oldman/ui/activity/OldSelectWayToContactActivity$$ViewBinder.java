/*
 * Binds the back arrow, the scan row and the serial-number row of the connection screen to
 * OldSelectWayToContactActivity and forwards their clicks to its onViewClicked. bind throws if any
 * of the three ids is missing from the layout, and unbind sets the same three fields back to null.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldSelectWayToContactActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldSelectWayToContactActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
        target.llScan = (LinearLayout) finder.castView(view, R.id.ll_scan, "field 'llScan'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_input_sn, "field 'llInputSn' and method 'onViewClicked'");
        target.llInputSn = (LinearLayout) finder.castView(view, R.id.ll_input_sn, "field 'llInputSn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.llScan = null;
        target.llInputSn = null;
    }
}
