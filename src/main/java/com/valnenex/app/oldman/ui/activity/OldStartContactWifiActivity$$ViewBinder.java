/*
 * Wires OldStartContactWifiActivity to its layout with ButterKnife. bind looks up four views by id
 * and casts each one into the target's matching field. It routes clicks on the back icon, the
 * confirm row and the confirm text to the target's onViewClicked(View), which tells them apart by
 * view id. unbind sets all four fields back to null.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldStartContactWifiActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldStartContactWifiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, using the description string in its error, if the id is absent
        // from the layout. The layout must therefore contain every id bound here.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // A DebouncingOnClickListener is used so that rapid repeated taps are not all forwarded as
        // separate clicks.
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
        // ivSelect is bound but gets no listener. It only shows the checked state, which the
        // target changes when ll_confirm is tapped.
        target.ivSelect = finder.castView(finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'"), R.id.iv_select, "field 'ivSelect'");
    }

    /**
     * After this runs, the target's view fields are null, so target code must not touch them once
     * unbinding has happened.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.llConfirm = null;
        target.tvConfirm = null;
        target.ivSelect = null;
    }
}
