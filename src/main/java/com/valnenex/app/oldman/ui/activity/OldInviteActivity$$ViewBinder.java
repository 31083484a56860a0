/*
 * Binds the invite screen's back and share buttons, invitation image, web view and loading bar
 * into an OldInviteActivity, and nulls each of them on unbind.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldInviteActivity$$ViewBinder<T extends OldInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Both buttons go to onViewClicked(View), which tells them apart by id.
    // DebouncingOnClickListener drops taps that follow too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only looked up and cast, so a missing id or a view of another type
    // fails here at bind time.
    target.rivPicInvite = finder.castView(finder.findRequiredView(source, R.id.riv_pic_invite, "field 'rivPicInvite'"), R.id.riv_pic_invite, "field 'rivPicInvite'");
    target.mWvContent = finder.castView(finder.findRequiredView(source, R.id.wv_content, "field 'mWvContent'"), R.id.wv_content, "field 'mWvContent'");
    target.mPbLoading = finder.castView(finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'"), R.id.pb_loading, "field 'mPbLoading'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.ivShare = null;
    target.rivPicInvite = null;
    target.mWvContent = null;
    target.mPbLoading = null;
  }
}
