/*
 * Binds the banner news screen's back arrow, title text and web view from the layout into the
 * activity's fields, and sends back-arrow taps to its close handler. unbind clears the three
 * fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldBannerNewsDetailActivity$$ViewBinder<T extends OldBannerNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener ignores repeat taps that arrive before the first has been
        // handled, so a quick double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // A required lookup throws when the layout lacks the id, so a renamed view fails here
        // rather than leaving a null field.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.wvGoodsDetail = finder.castView(finder.findRequiredView(source, R.id.wv_goods_detail, "field 'wvGoodsDetail'"), R.id.wv_goods_detail, "field 'wvGoodsDetail'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.wvGoodsDetail = null;
    }
}
