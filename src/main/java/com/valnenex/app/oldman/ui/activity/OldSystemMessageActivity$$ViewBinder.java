/*
 * Wires OldSystemMessageActivity to its layout with ButterKnife. bind finds and casts the back
 * icon, the xr_list XRecyclerView and the rl_empty placeholder into the target's fields. Only the
 * back icon gets a click listener, and it calls the target's no-argument onViewClicked. unbind
 * clears all three fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldSystemMessageActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldSystemMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The target's handler takes no view argument, because the back icon is the only clickable
        // view here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        // The list and the empty placeholder are found as required views, so both ids must exist
        // in the layout.
        target.mXrecyclerView = finder.castView(finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'"), R.id.xr_list, "field 'mXrecyclerView'");
        target.rlEmpty = finder.castView(finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'"), R.id.rl_empty, "field 'rlEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.mXrecyclerView = null;
        target.rlEmpty = null;
    }
}
