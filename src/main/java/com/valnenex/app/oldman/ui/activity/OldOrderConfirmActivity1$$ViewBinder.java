/*
 * Finds each view of the order confirmation layout inside the given source by its resource id,
 * casts it to the type of the matching field on the activity and stores it there. For seven of
 * those views it also installs a click listener that forwards to the activity's single
 * onViewClicked(View) handler. bind has to run after the layout exists in the source so the
 * lookups can succeed, and unbind later clears the fields again.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

public class OldOrderConfirmActivity1$$ViewBinder<T extends OldOrderConfirmActivity1> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding goes view by view, top to bottom. findRequiredView fails with an exception carrying
   * the quoted description when the id is missing, so a layout without one of these ids stops
   * binding at that view instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every view that needs both a field and a listener, because the
    // listener goes on the found view before or apart from the cast.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap produces one call. The clicked view is passed on so
    // onViewClicked can tell the senders apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener are found and cast in one expression. castView fails with the
    // description when the view's class does not fit the field's type.
    target.tvName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPhone = finder.castView(finder.<View>findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvAddressInfo = finder.castView(finder.<View>findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo'"), R.id.tv_address_info, "field 'tvAddressInfo'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGoodsPic = finder.castView(finder.<View>findRequiredView(source, R.id.iv_goods_pic, "field 'ivGoodsPic'"), R.id.iv_goods_pic, "field 'ivGoodsPic'");
    target.tvGoodsName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsPrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'"), R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.btn_minus, "field 'btnMinus' and method 'onViewClicked'");
    target.btnMinus = finder.castView(view, R.id.btn_minus, "field 'btnMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNeedPay = finder.castView(finder.<View>findRequiredView(source, R.id.tv_need_pay, "field 'tvNeedPay'"), R.id.tv_need_pay, "field 'tvNeedPay'");
    view = finder.findRequiredView(source, R.id.btn_zn_guide, "field 'btnZnGuide' and method 'onViewClicked'");
    target.btnZnGuide = finder.castView(view, R.id.btn_zn_guide, "field 'btnZnGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit and the other order button share the handler as well; the activity separates them
    // only by view id.
    view = finder.findRequiredView(source, R.id.btn_submit_order, "field 'btnSubmitOrder' and method 'onViewClicked'");
    target.btnSubmitOrder = finder.castView(view, R.id.btn_submit_order, "field 'btnSubmitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_address, "field 'llNoAddress' and method 'onViewClicked'");
    target.llNoAddress = finder.castView(view, R.id.ll_no_address, "field 'llNoAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShipFee = finder.castView(finder.<View>findRequiredView(source, R.id.tv_ship_fee, "field 'tvShipFee'"), R.id.tv_ship_fee, "field 'tvShipFee'");
    target.tvNeedMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tv_need_money, "field 'tvNeedMoney'"), R.id.tv_need_money, "field 'tvNeedMoney'");
    target.tvNeedIntegral = finder.castView(finder.<View>findRequiredView(source, R.id.tv_need_integral, "field 'tvNeedIntegral'"), R.id.tv_need_integral, "field 'tvNeedIntegral'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all eighteen fields. The click listeners stay on the views and each one captures
    // target, so the views keep a reference to the activity until they are discarded themselves.
    target.ivBack = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressInfo = null;
    target.llAddress = null;
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.btnMinus = null;
    target.tvCount = null;
    target.btnAdd = null;
    target.tvNeedPay = null;
    target.btnZnGuide = null;
    target.btnSubmitOrder = null;
    target.llNoAddress = null;
    target.tvShipFee = null;
    target.tvNeedMoney = null;
    target.tvNeedIntegral = null;
  }
}
