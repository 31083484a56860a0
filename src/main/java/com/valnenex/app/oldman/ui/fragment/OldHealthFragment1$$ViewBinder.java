/*
 * Connects an OldHealthFragment1 to its pager, tab strip, message button and red-dot icon by
 * resource id. Clicks on the message button are routed to the fragment's onViewClicked, and unbind
 * sets every bound field back to null.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.valnenex.app.oldman.R;

public class OldHealthFragment1$$ViewBinder<T extends OldHealthFragment1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vp_content, "field 'mVpContent'");
    view = finder.findRequiredView(source, R.id.st_tab_channel, "field 'stTabChannel'");
    target.stTabChannel = finder.castView(view, R.id.st_tab_channel, "field 'stTabChannel'");
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
    // A debouncing listener is used so that rapid repeated taps on the message button do not each
    // call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_msg_red_point, "field 'ivMsgRedPoint'");
    target.ivMsgRedPoint = finder.castView(view, R.id.iv_msg_red_point, "field 'ivMsgRedPoint'");
  }

  @Override
  public void unbind(T target) {
    target.mVpContent = null;
    target.stTabChannel = null;
    target.rlMsg = null;
    target.ivMsgRedPoint = null;
  }
}
