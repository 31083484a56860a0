/*
 * Connects the daily-task layout to OldDayTaskActivity: the back arrow, the points text, seven day
 * icons and the task list. Of these, only the back arrow gets a click listener. unbind clears the
 * same ten fields bind sets.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * Writes directly into the activity's package-visible fields, so T must be OldDayTaskActivity or a
 * subclass.
 */
public class OldDayTaskActivity$$ViewBinder<T extends OldDayTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is the only view wired to onViewClicked, which finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntergral = finder.castView(finder.findRequiredView(source, R.id.tv_intergral, "field 'tvIntergral'"), R.id.tv_intergral, "field 'tvIntergral'");
    // The seven day icons are bound from iv_day_1 to iv_day_7 in order, and showWeekdaysSignData
    // sets each one from week1 to week7.
    target.ivDay1 = finder.castView(finder.findRequiredView(source, R.id.iv_day_1, "field 'ivDay1'"), R.id.iv_day_1, "field 'ivDay1'");
    target.ivDay2 = finder.castView(finder.findRequiredView(source, R.id.iv_day_2, "field 'ivDay2'"), R.id.iv_day_2, "field 'ivDay2'");
    target.ivDay3 = finder.castView(finder.findRequiredView(source, R.id.iv_day_3, "field 'ivDay3'"), R.id.iv_day_3, "field 'ivDay3'");
    target.ivDay4 = finder.castView(finder.findRequiredView(source, R.id.iv_day_4, "field 'ivDay4'"), R.id.iv_day_4, "field 'ivDay4'");
    target.ivDay5 = finder.castView(finder.findRequiredView(source, R.id.iv_day_5, "field 'ivDay5'"), R.id.iv_day_5, "field 'ivDay5'");
    target.ivDay6 = finder.castView(finder.findRequiredView(source, R.id.iv_day_6, "field 'ivDay6'"), R.id.iv_day_6, "field 'ivDay6'");
    target.ivDay7 = finder.castView(finder.findRequiredView(source, R.id.iv_day_7, "field 'ivDay7'"), R.id.iv_day_7, "field 'ivDay7'");
    // The field is named mRecycleView but comes from the layout id xr_list.
    target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.xr_list, "field 'mRecycleView'"), R.id.xr_list, "field 'mRecycleView'");
  }

  /**
   * Nulls the fields but leaves the back arrow's listener attached to the view.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvIntergral = null;
    target.ivDay1 = null;
    target.ivDay2 = null;
    target.ivDay3 = null;
    target.ivDay4 = null;
    target.ivDay5 = null;
    target.ivDay6 = null;
    target.ivDay7 = null;
    target.mRecycleView = null;
  }
}
