/*
 * Connects the views of the OldOrderPayActivity2 layout to that activity's fields and its click
 * handler. bind looks up fourteen views by id in the given source and casts each into the matching
 * field. It attaches a click listener to each of the four tappable views (back, pay, the WeChat
 * row and the Alipay row), and all four forward to onViewClicked, which tells them apart by id.
 * unbind sets the same fourteen fields back to null.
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
public class OldOrderPayActivity2$$ViewBinder<T extends OldOrderPayActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops quick repeat taps, so a double tap on one of these views
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are looked up and cast in one expression; the local view variable is
    // reused only where a listener must also be attached.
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
