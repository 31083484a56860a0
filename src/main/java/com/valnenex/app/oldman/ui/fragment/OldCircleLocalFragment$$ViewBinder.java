/*
 * Binds the fragment's list, content container and send icon to their views by resource id, and
 * routes taps on the send icon to onViewClicked; unbind sets the three fields back to null so the
 * fragment stops holding the views.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OldCircleLocalFragment$$ViewBinder<T extends OldCircleLocalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mXrecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'"), R.id.xr_list, "field 'mXrecyclerView'");
    target.flContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
    // The send icon is kept in a local so the same view gets both the field and the click
    // listener; findRequiredView throws when the id is absent from the layout.
    view = (View) finder.findRequiredView(source, R.id.iv_send_local_circle, "field 'ivSendLocalCircle' and method 'onViewClicked'");
    target.ivSendLocalCircle = (ImageView) finder.castView(view, R.id.iv_send_local_circle, "field 'ivSendLocalCircle'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one press starts one send screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mXrecyclerView = null;
    target.flContent = null;
    target.ivSendLocalCircle = null;
  }
}
