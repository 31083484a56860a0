/*
 * Binds the insurance screen's back image, tab row, horizontal scroller, progress bar and web view
 * to the activity's fields by id. Only the back image gets a click handler, and unbind nulls all
 * five fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldInsuranceActivity$$ViewBinder<T extends OldInsuranceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The target's onViewClicked takes no arguments, so the tapped view is dropped and every
        // debounced click on the back image simply closes the screen.
        target.onViewClicked();
      }
    });
    // The tab container and scroller get no listeners here; the activity adds its own tab views
    // and click handlers at runtime.
    target.llTabsContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tabs_container, "field 'llTabsContainer'"), R.id.ll_tabs_container, "field 'llTabsContainer'");
    target.hsvTab = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hsv_tab, "field 'hsvTab'"), R.id.hsv_tab, "field 'hsvTab'");
    target.mPbLoading = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'"), R.id.pb_loading, "field 'mPbLoading'");
    target.mWvContent = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_content, "field 'mWvContent'"), R.id.wv_content, "field 'mWvContent'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.llTabsContainer = null;
    target.hsvTab = null;
    target.mPbLoading = null;
    target.mWvContent = null;
  }
}
