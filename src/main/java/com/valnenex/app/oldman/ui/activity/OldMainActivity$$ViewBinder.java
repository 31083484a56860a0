/*
 * Connects the activity's layout views to its fields and its click handler. bind looks up five
 * required views by id in the source, casts each to its field type and stores it on the target.
 * For the scan button and the cover layout it also installs a debounced listener that forwards the
 * click to onViewClicked. unbind clears the same five fields, so the target stops holding the
 * views. bind has to run before anything reads those fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.chaychan.library.BottomBarLayout;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.ui.uikit.NoScrollViewPager;

/**
 * The type parameter lets this binder fill any OldMainActivity or subclass, because every field it
 * writes is declared on OldMainActivity.
 */
public class OldMainActivity$$ViewBinder<T extends OldMainActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when this required view is
    // missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mVpContent = (NoScrollViewPager) finder.castView(view, R.id.vp_content, "field 'mVpContent'");
    view = (View) finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBarLayout'");
    target.mBottomBarLayout = (BottomBarLayout) finder.castView(view, R.id.bottom_bar, "field 'mBottomBarLayout'");
    view = (View) finder.findRequiredView(source, R.id.btn_sacn, "field 'btnSacn' and method 'onViewClicked'");
    target.btnSacn = (Button) finder.castView(view, R.id.btn_sacn, "field 'btnSacn'");
    // A debouncing listener drops rapid repeat taps, so a quick double tap on the scan button
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_test, "field 'ivTest'");
    target.ivTest = (ImageView) finder.castView(view, R.id.iv_test, "field 'ivTest'");
    view = (View) finder.findRequiredView(source, R.id.rl_cover, "field 'rlCover' and method 'onViewClicked'");
    target.rlCover = (RelativeLayout) finder.castView(view, R.id.rl_cover, "field 'rlCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind set, so the activity no longer holds views from the
    // released layout.
    target.mVpContent = null;
    target.mBottomBarLayout = null;
    target.btnSacn = null;
    target.ivTest = null;
    target.rlCover = null;
  }
}
