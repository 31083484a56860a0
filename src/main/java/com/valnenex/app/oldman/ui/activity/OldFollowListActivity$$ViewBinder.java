/*
 * Binds the follow-list screen's views from its layout by id. It stores the back icon, the
 * recycler view and the empty-state container in the activity's fields, and routes debounced
 * back-icon clicks to onViewClicked. unbind clears the same three fields so the activity stops
 * holding the views. The activity's fields are null until bind has run.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldFollowListActivity$$ViewBinder<T extends OldFollowListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message string names the field and method that need this id, so a layout without it
    // fails with a readable error rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_focus, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.rv_focus, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.mRecycleView = null;
    target.rlEmpty = null;
  }
}
