/*
 * Connects the views of the OldOrderPaySuccessActivity layout to that activity's eight fields.
 * bind looks up each view by id and casts it into its field. It also gives the back image and both
 * buttons a click listener that forwards to onViewClicked, which tells them apart by id. unbind
 * clears the eight fields again.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

@SuppressWarnings("unchecked")
public class OldOrderPaySuccessActivity$$ViewBinder<T extends OldOrderPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five text views carry no handler, so each is looked up and cast in a single step.
    target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
    target.tvPayNum = finder.castView(finder.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum'"), R.id.tv_pay_num, "field 'tvPayNum'");
    target.tvPayWay = finder.castView(finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'"), R.id.tv_pay_way, "field 'tvPayWay'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.btn_to_order_list, "field 'btnToOrderList' and method 'onViewClicked'");
    target.btnToOrderList = finder.castView(view, R.id.btn_to_order_list, "field 'btnToOrderList'");
    // The debouncing listener lets a quick double tap open the order list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_more, "field 'btnBuyMore' and method 'onViewClicked'");
    target.btnBuyMore = finder.castView(view, R.id.btn_buy_more, "field 'btnBuyMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvOrderId = null;
    target.tvPayNum = null;
    target.tvPayWay = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.btnToOrderList = null;
    target.btnBuyMore = null;
  }
}
