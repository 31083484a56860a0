/*
 * Binds OldRankListActivity's six view fields by id, including the XRecyclerView list and the
 * header views for the user's icon, rank and send count, and routes back-button clicks to
 * onViewClicked; unbind sets all six fields back to null.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OldRankListActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldRankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required, so a layout lacking any of these ids makes bind throw instead
    // of leaving a field null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Debounced, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'");
    target.mXrecyclerView = finder.castView(view, R.id.xr_list, "field 'mXrecyclerView'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_rank_num, "field 'tvRankNum'");
    target.tvRankNum = finder.castView(view, R.id.tv_rank_num, "field 'tvRankNum'");
    view = finder.findRequiredView(source, R.id.tv_user_send_num, "field 'tvUserSendNum'");
    target.tvUserSendNum = finder.castView(view, R.id.tv_user_send_num, "field 'tvUserSendNum'");
  }

  /**
   * After unbind the fields are null, so the activity must not touch them later.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.mXrecyclerView = null;
    target.flContent = null;
    target.ivUserIcon = null;
    target.tvRankNum = null;
    target.tvUserSendNum = null;
  }
}
