/*
 * Connects the login screen's layout to the fields of an OldLoginActivity2 and sends clicks on
 * five of those views to its one onViewClicked method. bind looks up each required id in the
 * source and casts the view into the matching field. Where a click is wanted, it also attaches a
 * DebouncingOnClickListener that forwards the clicked view. unbind sets the same seven fields back
 * to null.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * 注册、登录页面
 */
public class OldLoginActivity2$$ViewBinder<T extends OldLoginActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail, and the quoted description names the field and
   * method in that error; castView checks the view against the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call lands on the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.et_user_phone_num, "field 'etUserPhoneNum'");
    target.etUserPhoneNum = finder.castView(view, R.id.et_user_phone_num, "field 'etUserPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode' and method 'onViewClicked'");
    target.tvGetSmsCode = finder.castView(view, R.id.tv_get_sms_code, "field 'tvGetSmsCode'");
    // The handler switches on the view id, so all five listeners can share it; the debouncing
    // listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_sms_code, "field 'etUserSmsCode'");
    target.etUserSmsCode = finder.castView(view, R.id.et_user_sms_code, "field 'etUserSmsCode'");
    view = finder.findRequiredView(source, R.id.tv_go_in, "field 'tvGoIn' and method 'onViewClicked'");
    target.tvGoIn = finder.castView(view, R.id.tv_go_in, "field 'tvGoIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wechat_login, "field 'rlWechatLogin' and method 'onViewClicked'");
    target.rlWechatLogin = finder.castView(view, R.id.rl_wechat_login, "field 'rlWechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fuwuxieyi, "field 'tvFuwuxieyi' and method 'onViewClicked'");
    target.tvFuwuxieyi = finder.castView(view, R.id.tv_fuwuxieyi, "field 'tvFuwuxieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yinsitiaokuan, "field 'tvYinsitiaokuan' and method 'onViewClicked'");
    target.tvYinsitiaokuan = finder.castView(view, R.id.tv_yinsitiaokuan, "field 'tvYinsitiaokuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the seven fields bind filled; the listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.etUserPhoneNum = null;
    target.tvGetSmsCode = null;
    target.etUserSmsCode = null;
    target.tvGoIn = null;
    target.rlWechatLogin = null;
    target.tvFuwuxieyi = null;
    target.tvYinsitiaokuan = null;
  }
}
