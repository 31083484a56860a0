/*
 * Connects the search web screen to its layout. It looks up the progress bar, web view, title and
 * three arrow images by id and stores them in the activity's fields. Clicks on the three images
 * all go to one onViewClicked handler, which tells them apart by view id, and unbind clears the
 * same six fields.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldIndexSearchWebActivity$$ViewBinder<T extends OldIndexSearchWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, and castView fails the same way if the view is not of the expected class.
    target.mPbLoading = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'"), R.id.pb_loading, "field 'mPbLoading'");
    target.mWvContent = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_content, "field 'mWvContent'"), R.id.wv_content, "field 'mWvContent'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, then forwards the tapped view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onViewClicked'");
    target.ivGoBack = (ImageView) finder.castView(view, R.id.iv_go_back, "field 'ivGoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_go_forward, "field 'ivGoForward' and method 'onViewClicked'");
    target.ivGoForward = (ImageView) finder.castView(view, R.id.iv_go_forward, "field 'ivGoForward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released with the layout; any use of them after unbind
    // meets null.
    target.mPbLoading = null;
    target.mWvContent = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivGoBack = null;
    target.ivGoForward = null;
  }
}
