/*
 * Connects the message-center layout to OldMessageCenterActivity. bind looks up each required view
 * by id and casts it into the matching activity field. It gives the back button and the three
 * category rows a DebouncingOnClickListener that passes the clicked view to target.onViewClicked,
 * which switches on the view id. unbind sets the same nine fields back to null, so the activity
 * must not touch them after unbinding.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OldMessageCenterActivity$$ViewBinder<T extends OldMessageCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the string's field and method when iv_back
        // is absent from the layout, so each id bound here must exist in the activity's layout.
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself,
        // so a fast double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.ll_message_zan, "field 'llMessageZan' and method 'onViewClicked'");
        target.llMessageZan = (LinearLayout) finder.castView(view2, R.id.ll_message_zan, "field 'llMessageZan'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.onViewClicked(view3);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.ll_message_evalute, "field 'llMessageEvalute' and method 'onViewClicked'");
        target.llMessageEvalute = (LinearLayout) finder.castView(view3, R.id.ll_message_evalute, "field 'llMessageEvalute'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                target.onViewClicked(view4);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.ll_message_notify, "field 'llMessageNotify' and method 'onViewClicked'");
        target.llMessageNotify = (LinearLayout) finder.castView(view4, R.id.ll_message_notify, "field 'llMessageNotify'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view5) {
                target.onViewClicked(view5);
            }
        });
        // The list and the three count badges are bound without listeners; showNewMsgNum and the
        // list callbacks update them after bind.
        target.mXrecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'"), R.id.xr_list, "field 'mXrecyclerView'");
        target.tvZanNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum'"), R.id.tv_zan_num, "field 'tvZanNum'");
        target.tvEvaluteNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_evalute_num, "field 'tvEvaluteNum'"), R.id.tv_evalute_num, "field 'tvEvaluteNum'");
        target.tvNoticeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice_num, "field 'tvNoticeNum'"), R.id.tv_notice_num, "field 'tvNoticeNum'");
        target.rlEmpty = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'"), R.id.rl_empty, "field 'rlEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, nine in all, so the views can be released
        // together with the layout.
        target.ivBack = null;
        target.llMessageZan = null;
        target.llMessageEvalute = null;
        target.llMessageNotify = null;
        target.mXrecyclerView = null;
        target.tvZanNum = null;
        target.tvEvaluteNum = null;
        target.tvNoticeNum = null;
        target.rlEmpty = null;
    }
}
