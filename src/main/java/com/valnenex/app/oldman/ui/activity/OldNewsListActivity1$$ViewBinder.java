/*
 * Attaches the news list activity's views from its layout: the back icon (which also gets a click
 * handler that calls onViewClicked), the sliding tab strip and the pager. unbind clears the same
 * three fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldNewsListActivity1$$ViewBinder<T extends OldNewsListActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.stTabChannel = finder.castView(finder.findRequiredView(source, R.id.st_tab_channel, "field 'stTabChannel'"), R.id.st_tab_channel, "field 'stTabChannel'");
    target.mVpContent = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'"), R.id.vp_content, "field 'mVpContent'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.stTabChannel = null;
    target.mVpContent = null;
  }
}
