/*
 * Connects OldVideoViewActivity's view fields to the views in its layout by id, and sends clicks
 * on the back and play icons to the activity's onViewClicked(View). Every lookup goes through
 * findRequiredView, so bind fails at once if the layout lacks any of these ids. bind must run
 * before the activity reads these fields, and unbind clears each field that bind set.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.ui.widget.video.SampleCoverVideo;

public class OldVideoViewActivity$$ViewBinder<T extends OldVideoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One View serves as both the field value and the click target, so iv_back is looked up only
    // once.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener lets rapid repeat taps through only once, then hands the click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImageBg1 = finder.castView(finder.findRequiredView(source, R.id.iv_image_bg1, "field 'ivImageBg1'"), R.id.iv_image_bg1, "field 'ivImageBg1'");
    // The activity's onViewClicked switch handles only iv_back, and playVideo later sets its own
    // listener on this icon, which replaces this one.
    view = finder.findRequiredView(source, R.id.iv_image_play1, "field 'ivImagePlay1' and method 'onViewClicked'");
    target.ivImagePlay1 = finder.castView(view, R.id.iv_image_play1, "field 'ivImagePlay1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img1Text1 = finder.castView(finder.findRequiredView(source, R.id.img1_text1, "field 'img1Text1'"), R.id.img1_text1, "field 'img1Text1'");
    target.player = finder.castView(finder.findRequiredView(source, R.id.giraffe_player, "field 'player'"), R.id.giraffe_player, "field 'player'");
    target.img1Avdeo = finder.castView(finder.findRequiredView(source, R.id.img1_avdeo, "field 'img1Avdeo'"), R.id.img1_avdeo, "field 'img1Avdeo'");
    target.rlVideo = finder.castView(finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'"), R.id.rl_video, "field 'rlVideo'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the layout views.
    target.ivBack = null;
    target.ivImageBg1 = null;
    target.ivImagePlay1 = null;
    target.img1Text1 = null;
    target.player = null;
    target.img1Avdeo = null;
    target.rlVideo = null;
  }
}
