/*
 * Wires OldStartContactWifiActivity1 to its layout with ButterKnife, using the same four ids and
 * field names as the other Wi-Fi start screen. bind finds and casts each view into the target's
 * field. It routes clicks on the back icon, the confirm row and the confirm text to
 * onViewClicked(View), which dispatches by view id. unbind nulls all four fields. The target's
 * handler takes no action for the ll_confirm id, although the click is still delivered.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldStartContactWifiActivity1$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldStartContactWifiActivity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string appears in the failure if R.id.iv_back is missing from the
        // layout, and the same applies to each required lookup below.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Each listener forwards the clicked view itself, so one handler can serve all three ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_confirm, "field 'llConfirm' and method 'onViewClicked'");
        target.llConfirm = finder.castView(view, R.id.ll_confirm, "field 'llConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // ivSelect is only cast into a field; no click listener is attached to it.
        target.ivSelect = finder.castView(finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'"), R.id.iv_select, "field 'ivSelect'");
    }

    /**
     * Clears the view references, so the target's fields are null from here on.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.llConfirm = null;
        target.tvConfirm = null;
        target.ivSelect = null;
    }
}
