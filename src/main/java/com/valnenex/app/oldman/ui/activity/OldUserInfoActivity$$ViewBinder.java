/*
 * Connects OldUserInfoActivity's view fields to the inflated layout, and sends clicks on the back
 * arrow and the four profile rows to its onViewClicked(View). bind looks up each id through the
 * Finder and casts it to the field's type. For each clickable view it also installs a
 * DebouncingOnClickListener that passes the clicked view on. unbind clears the same eight fields,
 * so the activity stops holding the views. Each lookup carries a message naming the field and
 * method, so a missing or mistyped view fails with a readable error.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldUserInfoActivity$$ViewBinder<T extends OldUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one View is used both for the field and for its listener. The listener passes the
    // clicked view on, so the activity can switch on its id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivUserIcon only receives a field and gets no click listener of its own.
    target.ivUserIcon = finder.castView(finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'"), R.id.iv_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.ll_user_icon, "field 'llUserIcon' and method 'onViewClicked'");
    target.llUserIcon = finder.castView(view, R.id.ll_user_icon, "field 'llUserIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserNickname = finder.castView(finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'"), R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.ll_user_nickname, "field 'llUserNickname' and method 'onViewClicked'");
    target.llUserNickname = finder.castView(view, R.id.ll_user_nickname, "field 'llUserNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserGender = finder.castView(finder.findRequiredView(source, R.id.tv_user_gender, "field 'tvUserGender'"), R.id.tv_user_gender, "field 'tvUserGender'");
    view = finder.findRequiredView(source, R.id.ll_user_gender, "field 'llUserGender' and method 'onViewClicked'");
    target.llUserGender = finder.castView(view, R.id.ll_user_gender, "field 'llUserGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the row and its click are wired for the introduction entry; no text field is bound for
    // it here.
    view = finder.findRequiredView(source, R.id.ll_user_introduction, "field 'llUserIntroduction' and method 'onViewClicked'");
    target.llUserIntroduction = finder.castView(view, R.id.ll_user_introduction, "field 'llUserIntroduction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls are written for exactly the fields that bind set, releasing the references to the
    // views.
    target.ivBack = null;
    target.ivUserIcon = null;
    target.llUserIcon = null;
    target.tvUserNickname = null;
    target.llUserNickname = null;
    target.tvUserGender = null;
    target.llUserGender = null;
    target.llUserIntroduction = null;
  }
}
