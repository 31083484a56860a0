/*
 * Copies the fl_content frame and the xr_list view into the fields of OldHealthNewsFragment1,
 * failing if either id is missing or has the wrong type; unbind sets both back to null.
 */
package com.valnenex.app.oldman.ui.fragment;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

public class OldHealthNewsFragment1$$ViewBinder<T extends OldHealthNewsFragment1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.flContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
        target.mXrecyclerView = finder.castView(finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'"), R.id.xr_list, "field 'mXrecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.flContent = null;
        target.mXrecyclerView = null;
    }
}
