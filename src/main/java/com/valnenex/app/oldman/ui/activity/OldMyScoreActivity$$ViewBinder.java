/*
 * Connects the score layout to OldMyScoreActivity. bind finds each required view by id and casts
 * it into the activity field of the same name. It makes the back button call
 * target.onViewClicked() through a DebouncingOnClickListener, and unbind clears all seven fields
 * to null.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OldMyScoreActivity$$ViewBinder<T extends OldMyScoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The clicked view is not passed on, since onViewClicked takes no argument and
                // only the back button is wired to it.
                target.onViewClicked();
            }
        });
        // The remaining views are only bound, with no listener; initView and showScoreData fill
        // them, and a missing id fails the bind with the given field name.
        target.tvInivteNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_inivte_num, "field 'tvInivteNum'"), R.id.tv_inivte_num, "field 'tvInivteNum'");
        target.tvToday = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_today, "field 'tvToday'"), R.id.tv_today, "field 'tvToday'");
        target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
        target.rlEmpty = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'"), R.id.rl_empty, "field 'rlEmpty'");
        target.mRecycleView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xr_list, "field 'mRecycleView'"), R.id.xr_list, "field 'mRecycleView'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvInivteNum = null;
        target.tvToday = null;
        target.tvTotal = null;
        target.rlEmpty = null;
        target.mRecycleView = null;
        target.tvTime = null;
    }
}
