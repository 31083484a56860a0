/*
 * Binds the pay screen's views into OldOrderPayActivity1's fields and sends clicks on four of them
 * to its single onViewClicked handler. bind looks up each view by resource id in the given source,
 * casts it to the field's type and assigns it. For the back button, the pay row and the two
 * payment-method rows it also installs a click listener. unbind clears every field that bind set,
 * so the activity no longer holds those views.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

@SuppressWarnings("unchecked")
public class OldOrderPayActivity1$$ViewBinder<T extends com.valnenex.app.oldman.ui.activity.OldOrderPayActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused for the clickable views because each found View is needed twice:
    // once for the cast and once for setOnClickListener.
    View view;
    // findRequiredView throws, with the quoted description in the message, when the id is absent
    // from the layout. A layout change that drops any of these ids therefore breaks binding for
    // the whole screen.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks. A double tap on a row therefore
    // does not reach onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one expression and get no listener.
    target.llNamePrice = finder.castView(finder.findRequiredView(source, R.id.ll_name_price, "field 'llNamePrice'"), R.id.ll_name_price, "field 'llNamePrice'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = finder.castView(view, R.id.ll_pay, "field 'llPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGoodsPic = finder.castView(finder.findRequiredView(source, R.id.iv_goods_pic, "field 'ivGoodsPic'"), R.id.iv_goods_pic, "field 'ivGoodsPic'");
    target.tvGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvNeedMoney = finder.castView(finder.findRequiredView(source, R.id.tv_need_money, "field 'tvNeedMoney'"), R.id.tv_need_money, "field 'tvNeedMoney'");
    target.tvGoodsNum = finder.castView(finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'"), R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvNeedIntegral = finder.castView(finder.findRequiredView(source, R.id.tv_need_integral, "field 'tvNeedIntegral'"), R.id.tv_need_integral, "field 'tvNeedIntegral'");
    target.tvShipFee = finder.castView(finder.findRequiredView(source, R.id.tv_ship_fee, "field 'tvShipFee'"), R.id.tv_ship_fee, "field 'tvShipFee'");
    target.ivWechatPaySelect = finder.castView(finder.findRequiredView(source, R.id.iv_wechat_pay_select, "field 'ivWechatPaySelect'"), R.id.iv_wechat_pay_select, "field 'ivWechatPaySelect'");
    view = finder.findRequiredView(source, R.id.ll_wechat_pay, "field 'llWechatPay' and method 'onViewClicked'");
    target.llWechatPay = finder.castView(view, R.id.ll_wechat_pay, "field 'llWechatPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAliPaySelect = finder.castView(finder.findRequiredView(source, R.id.iv_ali_pay_select, "field 'ivAliPaySelect'"), R.id.iv_ali_pay_select, "field 'ivAliPaySelect'");
    view = finder.findRequiredView(source, R.id.ll_ali_pay, "field 'llAliPay' and method 'onViewClicked'");
    target.llAliPay = finder.castView(view, R.id.ll_ali_pay, "field 'llAliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNeedPay = finder.castView(finder.findRequiredView(source, R.id.tv_need_pay, "field 'tvNeedPay'"), R.id.tv_need_pay, "field 'tvNeedPay'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same set that bind assigned. After unbind, the activity sees
    // null in all of them, so code that runs later must not touch these views.
    target.ivBack = null;
    target.llNamePrice = null;
    target.llPay = null;
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvNeedMoney = null;
    target.tvGoodsNum = null;
    target.tvNeedIntegral = null;
    target.tvShipFee = null;
    target.ivWechatPaySelect = null;
    target.llWechatPay = null;
    target.ivAliPaySelect = null;
    target.llAliPay = null;
    target.tvNeedPay = null;
  }
}
