/*
 * Wires the views of an OldOrderListActivity to its fields and its click handler, using
 * ButterKnife's Finder to look up each view by resource id inside the given source. bind finds
 * every required view, casts it to the field's type and stores it on the target. The back button
 * and the four tab containers also get a DebouncingOnClickListener that forwards to the target's
 * onViewClicked. unbind sets every field that bind filled back to null, so it pairs with an
 * earlier bind on the same target.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * Typed to T so the same binder works for OldOrderListActivity and any subclass; it writes the
 * fields directly, so they must stay visible to this package.
 */
public class OldOrderListActivity$$ViewBinder<T extends OldOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error findRequiredView raises when the id is missing
    // from the layout, so a missing view fails here at bind time instead of later as a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap on back does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOrderAll = finder.castView(finder.findRequiredView(source, R.id.tv_order_all, "field 'tvOrderAll'"), R.id.tv_order_all, "field 'tvOrderAll'");
    // Underline views are stored as plain View, so no cast is needed.
    target.vUnderLineAll = finder.findRequiredView(source, R.id.v_under_line_all, "field 'vUnderLineAll'");
    // The shared view variable is reassigned for each clickable view, so each view must get its
    // field and listener before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.rl_order_all, "field 'rlOrderAll' and method 'onViewClicked'");
    target.rlOrderAll = finder.castView(view, R.id.rl_order_all, "field 'rlOrderAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOrderNoPay = finder.castView(finder.findRequiredView(source, R.id.tv_order_no_pay, "field 'tvOrderNoPay'"), R.id.tv_order_no_pay, "field 'tvOrderNoPay'");
    target.vUnderLineNoPay = finder.findRequiredView(source, R.id.v_under_line_no_pay, "field 'vUnderLineNoPay'");
    view = finder.findRequiredView(source, R.id.rl_order_no_pay, "field 'rlOrderNoPay' and method 'onViewClicked'");
    target.rlOrderNoPay = finder.castView(view, R.id.rl_order_no_pay, "field 'rlOrderNoPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOrderNoReceive = finder.castView(finder.findRequiredView(source, R.id.tv_order_no_receive, "field 'tvOrderNoReceive'"), R.id.tv_order_no_receive, "field 'tvOrderNoReceive'");
    target.vUnderLineNoReceive = finder.findRequiredView(source, R.id.v_under_line_no_receive, "field 'vUnderLineNoReceive'");
    view = finder.findRequiredView(source, R.id.rl_order_no_receive, "field 'rlOrderNoReceive' and method 'onViewClicked'");
    target.rlOrderNoReceive = finder.castView(view, R.id.rl_order_no_receive, "field 'rlOrderNoReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOrderReceive = finder.castView(finder.findRequiredView(source, R.id.tv_order_receive, "field 'tvOrderReceive'"), R.id.tv_order_receive, "field 'tvOrderReceive'");
    target.vUnderLineReceive = finder.findRequiredView(source, R.id.v_under_line_receive, "field 'vUnderLineReceive'");
    view = finder.findRequiredView(source, R.id.rl_order_receive, "field 'rlOrderReceive' and method 'onViewClicked'");
    target.rlOrderReceive = finder.castView(view, R.id.rl_order_receive, "field 'rlOrderReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list view has id xr_list but lands in field mRecycleView; renaming either side means
    // changing this id and description together.
    target.mRecycleView = finder.castView(finder.findRequiredView(source, R.id.xr_list, "field 'mRecycleView'"), R.id.xr_list, "field 'mRecycleView'");
    target.rlEmpty = finder.castView(finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'"), R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.ivBack = null;
    target.tvOrderAll = null;
    target.vUnderLineAll = null;
    target.rlOrderAll = null;
    target.tvOrderNoPay = null;
    target.vUnderLineNoPay = null;
    target.rlOrderNoPay = null;
    target.tvOrderNoReceive = null;
    target.vUnderLineNoReceive = null;
    target.rlOrderNoReceive = null;
    target.tvOrderReceive = null;
    target.vUnderLineReceive = null;
    target.rlOrderReceive = null;
    target.mRecycleView = null;
    target.rlEmpty = null;
  }
}
