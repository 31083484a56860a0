/*
 * Binds three views of the circle-focus fragment from its inflated layout into the target's fields
 * and wires the send icon to the fragment's onViewClicked; unbind clears the same three fields.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OldCircleFocusFragment$$ViewBinder<T extends OldCircleFocusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted description when the id is absent from source, so
    // every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'");
    target.mXrecyclerView = finder.castView(view, R.id.xr_list, "field 'mXrecyclerView'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.iv_send_focus_circle, "field 'ivSendFocusCircle' and method 'onViewClicked'");
    target.ivSendFocusCircle = finder.castView(view, R.id.iv_send_focus_circle, "field 'ivSendFocusCircle'");
    // The debouncing listener drops a click that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mXrecyclerView = null;
    target.flContent = null;
    target.ivSendFocusCircle = null;
  }
}
