/*
 * Connects the message board layout to the fields of an OldMessageBoardActivity and forwards
 * clicks on the back icon and the input text to its onViewClicked method. Each lookup uses
 * findRequiredView, so a missing id fails at bind time; unbind clears the five fields bind set.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * 留言板
 */
public class OldMessageBoardActivity$$ViewBinder<T extends OldMessageBoardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Both clickable views get the same kind of debouncing listener, which calls onViewClicked
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
    // The rv_list view goes into the field named mXrecyclerView; castView checks it against that
    // field's type.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mXrecyclerView'");
    target.mXrecyclerView = finder.castView(view, R.id.rv_list, "field 'mXrecyclerView'");
    view = finder.findRequiredView(source, R.id.tvInputCon, "field 'tvInputCon' and method 'onViewClicked'");
    target.tvInputCon = finder.castView(view, R.id.tvInputCon, "field 'tvInputCon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.srf_layout, "field 'srfLayout'");
    target.srfLayout = finder.castView(view, R.id.srf_layout, "field 'srfLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.rlEmpty = null;
    target.mXrecyclerView = null;
    target.tvInputCon = null;
    target.srfLayout = null;
  }
}
