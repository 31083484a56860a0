/*
 * Binds the recommendation fragment's views for ButterKnife. bind looks up three required views by
 * id in source, casts each into the matching fragment field, and puts a debounced click listener
 * on the send icon that calls onViewClicked. unbind sets the same three fields back to null. The
 * ids and field names here must stay in step with the fragment's @Bind fields and its @OnClick
 * method.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OldCircleRecommandFragment$$ViewBinder<T extends OldCircleRecommandFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.xr_list, "field 'mXrecyclerView'");
    target.mXrecyclerView = finder.castView(view, R.id.xr_list, "field 'mXrecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_send_recommand_circle, "field 'ivSendRecommandCircle' and method 'onViewClicked'");
    target.ivSendRecommandCircle = finder.castView(view, R.id.iv_send_recommand_circle, "field 'ivSendRecommandCircle'");
    // The debouncing listener ignores repeat taps that arrive before the current click has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.flContent = null;
    target.mXrecyclerView = null;
    target.ivSendRecommandCircle = null;
  }
}
