/*
 * Connects the news-list layout to OldNewsListActivity. bind finds the back button, tab strip and
 * pager by id, stores them in the activity's fields, and sends back-button clicks to
 * target.onViewClicked() through a DebouncingOnClickListener. unbind clears the three fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.valnenex.app.oldman.R;

public class OldNewsListActivity$$ViewBinder<T extends OldNewsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked();
            }
        });
        // The tab strip and pager get no listener here; initListener connects them to each other
        // and to the channel adapter.
        target.stTabChannel = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.st_tab_channel, "field 'stTabChannel'"), R.id.st_tab_channel, "field 'stTabChannel'");
        target.mVpContent = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'"), R.id.vp_content, "field 'mVpContent'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.stTabChannel = null;
        target.mVpContent = null;
    }
}
