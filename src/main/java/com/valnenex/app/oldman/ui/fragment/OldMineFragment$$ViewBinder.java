/*
 * Connects OldMineFragment's view fields to its inflated layout and routes clicks back to it. bind
 * finds each required view in source through the finder, casts it to the field's widget type and
 * stores it on target. For the clickable views it also attaches a debouncing listener that calls
 * target.onViewClicked with the clicked view, so one method dispatches every click by view id.
 * unbind clears the same fields so the fragment keeps no views after its tree is gone; the
 * fragment reaches it through ButterKnife.unbind in onDestroyView.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * Generic over T so it also accepts subclasses of OldMineFragment; it writes the fields directly,
 * which is why they are package-private in the fragment.
 */
public class OldMineFragment$$ViewBinder<T extends OldMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout that lacks any of these ids fails bind at once
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, not view, so
    // reassigning view later does not change what a listener calls.
    View view;
    // The description argument is only used in the error message when the id is absent; it names
    // both the field and the click method because this view gets both.
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    // castView fails with that description if the view under this id is not an ImageView, so
    // changing the widget type in the layout means changing the field type too.
    target.ivSetting = (ImageView) finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    // DebouncingOnClickListener drops a repeat click that lands before the previous one has been
    // handled, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Every clickable view forwards to the same onViewClicked, which switches on v.getId(); a
        // new clickable view also needs a case there.
        target.onViewClicked(v);
      }
    });
    // Head icon, user name and follower text get no listener; the fragment only writes to them
    // through image loading and setText.
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon'");
    target.ivHeadIcon = (ImageView) finder.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_follow_focus, "field 'tvFollowFocus'");
    target.tvFollowFocus = (TextView) finder.castView(view, R.id.tv_follow_focus, "field 'tvFollowFocus'");
    view = finder.findRequiredView(source, R.id.iv_invite, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = (ImageView) finder.castView(view, R.id.iv_invite, "field 'ivInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
    target.llIntegral = (LinearLayout) finder.castView(view, R.id.ll_integral, "field 'llIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_task, "field 'llTask' and method 'onViewClicked'");
    target.llTask = (LinearLayout) finder.castView(view, R.id.ll_task, "field 'llTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onViewClicked'");
    target.llInvite = (LinearLayout) finder.castView(view, R.id.ll_invite, "field 'llInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_score, "field 'llMyScore' and method 'onViewClicked'");
    target.llMyScore = (LinearLayout) finder.castView(view, R.id.ll_my_score, "field 'llMyScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_health_record, "field 'llHealthRecord' and method 'onViewClicked'");
    target.llHealthRecord = (LinearLayout) finder.castView(view, R.id.ll_health_record, "field 'llHealthRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_quipment, "field 'llMyQuipment' and method 'onViewClicked'");
    target.llMyQuipment = (LinearLayout) finder.castView(view, R.id.ll_my_quipment, "field 'llMyQuipment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_registered, "field 'llRegistered' and method 'onViewClicked'");
    target.llRegistered = (LinearLayout) finder.castView(view, R.id.ll_registered, "field 'llRegistered'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_medical, "field 'llMyMedical' and method 'onViewClicked'");
    target.llMyMedical = (LinearLayout) finder.castView(view, R.id.ll_my_medical, "field 'llMyMedical'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_orders, "field 'llMyOrders' and method 'onViewClicked'");
    target.llMyOrders = (LinearLayout) finder.castView(view, R.id.ll_my_orders, "field 'llMyOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_collected, "field 'llMyCollected' and method 'onViewClicked'");
    target.llMyCollected = (LinearLayout) finder.castView(view, R.id.ll_my_collected, "field 'llMyCollected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_address, "field 'llMyAddress' and method 'onViewClicked'");
    target.llMyAddress = (LinearLayout) finder.castView(view, R.id.ll_my_address, "field 'llMyAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_use_guider, "field 'llUseGuider' and method 'onViewClicked'");
    target.llUseGuider = (LinearLayout) finder.castView(view, R.id.ll_use_guider, "field 'llUseGuider'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact_us, "field 'llContactUs' and method 'onViewClicked'");
    target.llContactUs = (LinearLayout) finder.castView(view, R.id.ll_contact_us, "field 'llContactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_user_info and ll_no_login are alternatives: the fragment always sets them to opposite
    // visibilities depending on login state.
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");
    target.llUserInfo = (LinearLayout) finder.castView(view, R.id.ll_user_info, "field 'llUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_login, "field 'llNoLogin' and method 'onViewClicked'");
    target.llNoLogin = (LinearLayout) finder.castView(view, R.id.ll_no_login, "field 'llNoLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener; this text is only filled in by the points request the fragment sends in
    // onResume.
    view = finder.findRequiredView(source, R.id.tv_intergral, "field 'tvIntergral'");
    target.tvIntergral = (TextView) finder.castView(view, R.id.tv_intergral, "field 'tvIntergral'");
    view = finder.findRequiredView(source, R.id.ll_user_focus, "field 'llUserFocus' and method 'onViewClicked'");
    target.llUserFocus = (LinearLayout) finder.castView(view, R.id.ll_user_focus, "field 'llUserFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_fans, "field 'llUserFans' and method 'onViewClicked'");
    target.llUserFans = (LinearLayout) finder.castView(view, R.id.ll_user_fans, "field 'llUserFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only; updataMsgState switches it between VISIBLE and INVISIBLE.
    view = finder.findRequiredView(source, R.id.iv_msg_red_point, "field 'ivMsgRedPoint'");
    target.ivMsgRedPoint = (ImageView) finder.castView(view, R.id.iv_msg_red_point, "field 'ivMsgRedPoint'");
    // rl_msg is the only RelativeLayout bound here, so its cast differs from the LinearLayout
    // rows.
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = (RelativeLayout) finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field set in bind so the fragment drops its references to the old view tree;
   * afterwards any code that touches these fields gets null, so callbacks that use them must be
   * stopped before this runs.
   */
  @Override public void unbind(T target) {
    target.ivSetting = null;
    target.ivHeadIcon = null;
    target.tvUserName = null;
    target.tvFollowFocus = null;
    target.ivInvite = null;
    target.llIntegral = null;
    target.llTask = null;
    target.llInvite = null;
    target.llMyScore = null;
    target.llHealthRecord = null;
    target.llMyQuipment = null;
    target.llRegistered = null;
    target.llMyMedical = null;
    target.llMyOrders = null;
    target.llMyCollected = null;
    target.llMyAddress = null;
    target.llUseGuider = null;
    target.llContactUs = null;
    target.llUserInfo = null;
    target.llNoLogin = null;
    target.tvIntergral = null;
    target.llUserFocus = null;
    target.llUserFans = null;
    target.ivMsgRedPoint = null;
    target.rlMsg = null;
  }
}
