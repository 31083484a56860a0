/*
 * Connects OldPsychologicalTestActivity's view fields to the views in its layout by id and routes
 * back-button clicks to its onViewClicked method; unbind clears the same four fields again.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldPsychologicalTestActivity$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldPsychologicalTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, so every
    // listed view must exist; the description string only appears in that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_test_title, "field 'tvTestTitle'");
    target.tvTestTitle = finder.castView(view, R.id.tv_test_title, "field 'tvTestTitle'");
    view = finder.findRequiredView(source, R.id.rv_answers, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.rv_answers, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.tv_test_num, "field 'tvTestNum'");
    target.tvTestNum = finder.castView(view, R.id.tv_test_num, "field 'tvTestNum'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTestTitle = null;
    target.mRecycleView = null;
    target.tvTestNum = null;
  }
}
