/*
 * Binds the circle fragment's views: each id is looked up in the source, cast to the field's type
 * and stored in the target's package-visible field. The views that also name 'onViewClicked' get a
 * debouncing click listener that forwards the tapped view to target.onViewClicked, which chooses
 * its action by view id. bind has to run before the fragment reads any of these fields. unbind
 * clears the same seventeen fields, leaving the fragment without references to the destroyed view
 * tree.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.ui.uikit.NoScrollViewPager;

public class OldCircleFragment$$ViewBinder<T extends com.valnenex.app.oldman.ui.fragment.OldCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup, so each listener below is attached to the view
    // found just above it, before the variable is overwritten.
    View view;
    // findRequiredView fails if the layout lacks this id; the description string names the field
    // and method in that failure message.
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon' and method 'onViewClicked'");
    target.ivHeadIcon = finder.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'");
    // The debouncing wrapper drops repeated taps in quick succession, so one tap does not start
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rank, "field 'ivRank' and method 'onViewClicked'");
    target.ivRank = finder.castView(view, R.id.iv_rank, "field 'ivRank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.h_scroll, "field 'hScroll'");
    target.hScroll = finder.castView(view, R.id.h_scroll, "field 'hScroll'");
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus'");
    target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'");
    view = finder.findRequiredView(source, R.id.v_indicator_focus, "field 'vIndicatorFocus'");
    // The indicator field is declared as a plain View, so the found view is stored without a cast.
    target.vIndicatorFocus = view;
    view = finder.findRequiredView(source, R.id.rl_focus, "field 'rlFocus' and method 'onViewClicked'");
    target.rlFocus = finder.castView(view, R.id.rl_focus, "field 'rlFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recommand, "field 'tvRecommand'");
    target.tvRecommand = finder.castView(view, R.id.tv_recommand, "field 'tvRecommand'");
    view = finder.findRequiredView(source, R.id.v_indicator_recommand, "field 'vIndicatorRecommand'");
    target.vIndicatorRecommand = view;
    view = finder.findRequiredView(source, R.id.rl_recommand, "field 'rlRecommand' and method 'onViewClicked'");
    target.rlRecommand = finder.castView(view, R.id.rl_recommand, "field 'rlRecommand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_local, "field 'tvLocal'");
    target.tvLocal = finder.castView(view, R.id.tv_local, "field 'tvLocal'");
    view = finder.findRequiredView(source, R.id.v_indicator_local, "field 'vIndicatorLocal'");
    target.vIndicatorLocal = view;
    view = finder.findRequiredView(source, R.id.rl_local, "field 'rlLocal' and method 'onViewClicked'");
    target.rlLocal = finder.castView(view, R.id.rl_local, "field 'rlLocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is stored under the field mVpContent, although its id is vp_content; the
    // description string keeps the field name.
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vp_content, "field 'mVpContent'");
    view = finder.findRequiredView(source, R.id.ll_user_focus, "field 'llUserFocus'");
    target.llUserFocus = finder.castView(view, R.id.ll_user_focus, "field 'llUserFocus'");
    view = finder.findRequiredView(source, R.id.iv_msg_red_point, "field 'ivMsgRedPoint'");
    target.ivMsgRedPoint = finder.castView(view, R.id.iv_msg_red_point, "field 'ivMsgRedPoint'");
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The red-badge container is bound without a click listener; the fragment only shows or hides
    // it.
    view = finder.findRequiredView(source, R.id.rl_red_msg, "field 'rlRedMsg'");
    target.rlRedMsg = finder.castView(view, R.id.rl_red_msg, "field 'rlRedMsg'");
  }

  /**
   * Undoes bind by nulling every field it set. It is reached through ButterKnife.unbind in the
   * fragment's onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.ivHeadIcon = null;
    target.ivRank = null;
    target.hScroll = null;
    target.tvFocus = null;
    target.vIndicatorFocus = null;
    target.rlFocus = null;
    target.tvRecommand = null;
    target.vIndicatorRecommand = null;
    target.rlRecommand = null;
    target.tvLocal = null;
    target.vIndicatorLocal = null;
    target.rlLocal = null;
    target.mVpContent = null;
    target.llUserFocus = null;
    target.ivMsgRedPoint = null;
    target.rlMsg = null;
    target.rlRedMsg = null;
  }
}
