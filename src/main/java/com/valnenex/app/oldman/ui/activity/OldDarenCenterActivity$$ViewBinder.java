/*
 * Connects the views in the profile-screen layout to OldDarenCenterActivity's fields and routes
 * seven of them to one click handler. bind looks up each view by resource id in source, stores it
 * on the target and, for the back arrow, the four tab headers, the follow button and the
 * send-message button, attaches a listener that forwards the click to target.onViewClicked. unbind
 * clears the same nineteen fields so the activity stops holding the views. bind must run before
 * the activity reads any of these fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * The type bound T lets this binder serve OldDarenCenterActivity or a subclass of it, writing
 * straight into its package-visible fields.
 */
public class OldDarenCenterActivity$$ViewBinder<T extends OldDarenCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view that needs both a field and a listener, so it is fetched
    // once and then cast and wired.
    View view;
    // findRequiredView fails at bind time with this description in its message if the layout lacks
    // the id, so a missing view shows up at once rather than as a later null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener filters out rapid repeat taps before calling doClick. Every listener
    // here sends the view to the same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeadIcon = finder.castView(finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon'"), R.id.iv_head_icon, "field 'ivHeadIcon'");
    target.tvData = finder.castView(finder.findRequiredView(source, R.id.tv_data, "field 'tvData'"), R.id.tv_data, "field 'tvData'");
    // The indicator fields are declared as plain View, so the found view is stored without a
    // castView step.
    target.indicatorData = finder.findRequiredView(source, R.id.indicator_data, "field 'indicatorData'");
    view = finder.findRequiredView(source, R.id.rl_user_data, "field 'rlUserData' and method 'onViewClicked'");
    target.rlUserData = finder.castView(view, R.id.rl_user_data, "field 'rlUserData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCircle = finder.castView(finder.findRequiredView(source, R.id.tv_circle, "field 'tvCircle'"), R.id.tv_circle, "field 'tvCircle'");
    target.indicatorCircle = finder.findRequiredView(source, R.id.indicator_circle, "field 'indicatorCircle'");
    view = finder.findRequiredView(source, R.id.rl_user_circle, "field 'rlUserCircle' and method 'onViewClicked'");
    target.rlUserCircle = finder.castView(view, R.id.rl_user_circle, "field 'rlUserCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhotos = finder.castView(finder.findRequiredView(source, R.id.tv_photos, "field 'tvPhotos'"), R.id.tv_photos, "field 'tvPhotos'");
    target.indicatorPhotos = finder.findRequiredView(source, R.id.indicator_photos, "field 'indicatorPhotos'");
    view = finder.findRequiredView(source, R.id.rl_user_photos, "field 'rlUserPhotos' and method 'onViewClicked'");
    target.rlUserPhotos = finder.castView(view, R.id.rl_user_photos, "field 'rlUserPhotos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideos = finder.castView(finder.findRequiredView(source, R.id.tv_videos, "field 'tvVideos'"), R.id.tv_videos, "field 'tvVideos'");
    target.indicatorVideos = finder.findRequiredView(source, R.id.indicator_videos, "field 'indicatorVideos'");
    view = finder.findRequiredView(source, R.id.rl_user_videos, "field 'rlUserVideos' and method 'onViewClicked'");
    target.rlUserVideos = finder.castView(view, R.id.rl_user_videos, "field 'rlUserVideos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVpContent is bound like any other view, and initListener sets its adapter later.
    target.mVpContent = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'"), R.id.vp_content, "field 'mVpContent'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvFocusAndFans = finder.castView(finder.findRequiredView(source, R.id.tv_focus_and_fans, "field 'tvFocusAndFans'"), R.id.tv_focus_and_fans, "field 'tvFocusAndFans'");
    view = finder.findRequiredView(source, R.id.tv_foucs, "field 'tvFoucs' and method 'onViewClicked'");
    target.tvFoucs = finder.castView(view, R.id.tv_foucs, "field 'tvFoucs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = finder.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind nulls every field that bind set but leaves the click listeners on the views. Any code
   * in the activity that runs after this and touches a field will see null.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.ivHeadIcon = null;
    target.tvData = null;
    target.indicatorData = null;
    target.rlUserData = null;
    target.tvCircle = null;
    target.indicatorCircle = null;
    target.rlUserCircle = null;
    target.tvPhotos = null;
    target.indicatorPhotos = null;
    target.rlUserPhotos = null;
    target.tvVideos = null;
    target.indicatorVideos = null;
    target.rlUserVideos = null;
    target.mVpContent = null;
    target.tvUserName = null;
    target.tvFocusAndFans = null;
    target.tvFoucs = null;
    target.tvSendMsg = null;
  }
}
