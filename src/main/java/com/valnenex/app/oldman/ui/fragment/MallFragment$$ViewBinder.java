/*
 * Binds MallFragment's tab layout, ViewPager and root LinearLayout fields to their views by id
 * when bind is called, and sets all three fields back to null in unbind.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.valnenex.app.oldman.R;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

public class MallFragment$$ViewBinder<T extends MallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each field is found by id under source and cast to its declared type, with the field name
    // given for the failure message.
    target.mTab = (ColorTrackTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'mTab'"), R.id.tab, "field 'mTab'");
    target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    target.activityTodayNewsAcitivty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_today_news_acitivty, "field 'activityTodayNewsAcitivty'"), R.id.activity_today_news_acitivty, "field 'activityTodayNewsAcitivty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment drop its references to the destroyed views.
    target.mTab = null;
    target.mViewPager = null;
    target.activityTodayNewsAcitivty = null;
  }
}
