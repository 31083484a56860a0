/*
 * Copies four views from an inflated layout into the package-visible fields of
 * OldHealthNewsFragment, and clears them again. findRequiredView fails when an id is absent, and
 * castView checks each view against its field's type, so the layout must hold tip_view,
 * refresh_layout, fl_content and rv_news.
 */
package com.valnenex.app.oldman.ui.fragment;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

public class OldHealthNewsFragment$$ViewBinder<T extends OldHealthNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTipView = finder.castView(finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'"), R.id.tip_view, "field 'mTipView'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mFlContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
        target.mRvNews = finder.castView(finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'"), R.id.rv_news, "field 'mRvNews'");
    }

    /**
     * Nulls every bound field so the fragment keeps no reference to views that belong to a
     * destroyed layout.
     */
    @Override
    public void unbind(T target) {
        target.mTipView = null;
        target.mRefreshLayout = null;
        target.mFlContent = null;
        target.mRvNews = null;
    }
}
