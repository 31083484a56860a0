/*
 * Connects the user center activity's layout views to its fields and sends clicks from eight of
 * those views to its onViewClicked(View). bind looks up each id in the source through the Finder
 * and casts the view to the field's declared type. For each clickable view it then installs a
 * DebouncingOnClickListener that passes the clicked view on. unbind sets every field bound here
 * back to null, so the activity no longer holds those views. bind must run once the layout is in
 * place, because findRequiredView throws when an id is absent, and the description string ends up
 * in that error message.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldUserCenterActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldUserCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for each view that needs both a field and a click listener, so the same
    // instance can be cast and then given its listener.
    View view;
    // The description names both the field and the method, so a missing iv_back reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's debouncing listener ignores repeat clicks until it re-enables itself on the
    // main thread, which keeps a double tap from calling finish or startActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can branch on its id; all eight
        // listeners share that one method.
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener are found and cast in a single expression.
    target.ivHeadIcon = finder.castView(finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon'"), R.id.iv_head_icon, "field 'ivHeadIcon'");
    target.tvData = finder.castView(finder.findRequiredView(source, R.id.tv_data, "field 'tvData'"), R.id.tv_data, "field 'tvData'");
    // The indicator fields are plain View, so the found view is stored without a cast.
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
    // castView fails if the layout's view at vp_content is not the ViewPager type the field
    // declares.
    target.mVpContent = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'"), R.id.vp_content, "field 'mVpContent'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_to_edit_data, "field 'tvToEditData' and method 'onViewClicked'");
    target.tvToEditData = finder.castView(view, R.id.tv_to_edit_data, "field 'tvToEditData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same nineteen fields that bind sets, so views from a torn-down layout are not kept
   * alive through the activity.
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
    target.tvToEditData = null;
    target.tvFocus = null;
    target.tvFans = null;
  }
}
