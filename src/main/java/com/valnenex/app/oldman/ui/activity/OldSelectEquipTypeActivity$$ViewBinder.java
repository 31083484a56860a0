/*
 * Attaches the back arrow and the two device pictures of the device-type screen to
 * OldSelectEquipTypeActivity's fields, and sends each of their clicks to its onViewClicked. Every
 * id must exist in the layout, because findRequiredView throws when one is missing.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldSelectEquipTypeActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldSelectEquipTypeActivity> implements ButterKnife.ViewBinder<T> {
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
        // Debounced like the back arrow, so a quick double tap opens the next screen once.
        view = finder.findRequiredView(source, R.id.iv_shouhuan, "field 'ivShouhuan' and method 'onViewClicked'");
        target.ivShouhuan = (ImageView) finder.castView(view, R.id.iv_shouhuan, "field 'ivShouhuan'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_xueyayi, "field 'ivXueyayi' and method 'onViewClicked'");
        target.ivXueyayi = (ImageView) finder.castView(view, R.id.iv_xueyayi, "field 'ivXueyayi'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the three fields that bind set.
        target.ivBack = null;
        target.ivShouhuan = null;
        target.ivXueyayi = null;
    }
}
