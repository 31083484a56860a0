/*
 * Binds the video detail activity's views from its layout. bind looks up each required view in
 * source by id, casts it to the field's type and stores it on the target. It attaches a debouncing
 * click listener to five of them (back, like, bottom bar, focus and share), each forwarding to the
 * activity's single onViewClicked. unbind sets every bound field back to null, so the activity's
 * methods can use these fields only between the two calls.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * Generic in T so one binder serves OldVideoContentActivity1 and any subclass, with fields
 * assigned on the concrete target.
 */
public class OldVideoContentActivity1$$ViewBinder<T extends OldVideoContentActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what Butter Knife reports when the id is missing from the layout;
    // a required view that cannot be found stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView converts the found View to the field's declared type, so changing a view's class in
    // the layout without changing the field fails at this point.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener swallows a second click that arrives before the first click's reset
    // runs, so a quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, which tells them apart by view id, so a
        // new clickable view also needs a case there.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single expression, since no listener
    // needs the intermediate view.
    target.ivImageBg1 = finder.castView(finder.findRequiredView(source, R.id.iv_image_bg1, "field 'ivImageBg1'"), R.id.iv_image_bg1, "field 'ivImageBg1'");
    target.ivImagePlay1 = finder.castView(finder.findRequiredView(source, R.id.iv_image_play1, "field 'ivImagePlay1'"), R.id.iv_image_play1, "field 'ivImagePlay1'");
    target.img1Text1 = finder.castView(finder.findRequiredView(source, R.id.img1_text1, "field 'img1Text1'"), R.id.img1_text1, "field 'img1Text1'");
    // The field name differs from the layout id here (giraffe_player), so renaming either side
    // means updating both the lookup and the description.
    target.player = finder.castView(finder.findRequiredView(source, R.id.giraffe_player, "field 'player'"), R.id.giraffe_player, "field 'player'");
    target.img1Avdeo = finder.castView(finder.findRequiredView(source, R.id.img1_avdeo, "field 'img1Avdeo'"), R.id.img1_avdeo, "field 'img1Avdeo'");
    target.rlVideo = finder.castView(finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'"), R.id.rl_video, "field 'rlVideo'");
    target.tvCircleFrom = finder.castView(finder.findRequiredView(source, R.id.tv_circle_from, "field 'tvCircleFrom'"), R.id.tv_circle_from, "field 'tvCircleFrom'");
    target.ivMakerIcon = finder.castView(finder.findRequiredView(source, R.id.iv_maker_icon, "field 'ivMakerIcon'"), R.id.iv_maker_icon, "field 'ivMakerIcon'");
    target.tvMakerName = finder.castView(finder.findRequiredView(source, R.id.tv_maker_name, "field 'tvMakerName'"), R.id.tv_maker_name, "field 'tvMakerName'");
    target.tvLable = finder.castView(finder.findRequiredView(source, R.id.tv_lable, "field 'tvLable'"), R.id.tv_lable, "field 'tvLable'");
    target.llVideoMaker = finder.castView(finder.findRequiredView(source, R.id.ll_video_maker, "field 'llVideoMaker'"), R.id.ll_video_maker, "field 'llVideoMaker'");
    target.ivShare = finder.castView(finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'"), R.id.iv_share, "field 'ivShare'");
    target.tvShareNum = finder.castView(finder.findRequiredView(source, R.id.tv_share_num, "field 'tvShareNum'"), R.id.tv_share_num, "field 'tvShareNum'");
    target.ivComments = finder.castView(finder.findRequiredView(source, R.id.iv_comments, "field 'ivComments'"), R.id.iv_comments, "field 'ivComments'");
    target.tvCommentsNum = finder.castView(finder.findRequiredView(source, R.id.tv_comments_num, "field 'tvCommentsNum'"), R.id.tv_comments_num, "field 'tvCommentsNum'");
    target.ivDianzan = finder.castView(finder.findRequiredView(source, R.id.iv_dianzan, "field 'ivDianzan'"), R.id.iv_dianzan, "field 'ivDianzan'");
    target.tvDianzanNum = finder.castView(finder.findRequiredView(source, R.id.tv_dianzan_num, "field 'tvDianzanNum'"), R.id.tv_dianzan_num, "field 'tvDianzanNum'");
    // The like area's listener sits on the whole rlDianzan layout, not on ivDianzan, so taps on
    // the icon or the count both reach onViewClicked.
    view = finder.findRequiredView(source, R.id.rl_dianzan, "field 'rlDianzan' and method 'onViewClicked'");
    target.rlDianzan = finder.castView(view, R.id.rl_dianzan, "field 'rlDianzan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment list's id is xr_list while the field is mRecycleView; the activity configures
    // this list in initView, so it must already be bound by then.
    target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.xr_list, "field 'mRecycleView'"), R.id.xr_list, "field 'mRecycleView'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.llToComment = finder.castView(finder.findRequiredView(source, R.id.ll_to_comment, "field 'llToComment'"), R.id.ll_to_comment, "field 'llToComment'");
    // The bottom bar as a whole is clickable and opens the comment input popup through
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'llBottomBar' and method 'onViewClicked'");
    target.llBottomBar = finder.castView(view, R.id.ll_bottom_bar, "field 'llBottomBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvFocus is both a bound field and a click source; the activity changes its text, colour and
    // visibility later, so it must stay bound while the screen is shown.
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the field references only; the click listeners set in bind remain on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound, one assignment per field set in bind.
    target.ivBack = null;
    target.ivImageBg1 = null;
    target.ivImagePlay1 = null;
    target.img1Text1 = null;
    target.player = null;
    target.img1Avdeo = null;
    target.rlVideo = null;
    target.tvCircleFrom = null;
    target.ivMakerIcon = null;
    target.tvMakerName = null;
    target.tvLable = null;
    target.llVideoMaker = null;
    target.ivShare = null;
    target.tvShareNum = null;
    target.ivComments = null;
    target.tvCommentsNum = null;
    target.ivDianzan = null;
    target.tvDianzanNum = null;
    target.rlDianzan = null;
    target.mRecycleView = null;
    target.scrollView = null;
    target.llToComment = null;
    target.llBottomBar = null;
    target.tvFocus = null;
    target.rlShare = null;
  }
}
