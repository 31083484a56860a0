/*
 * Binds the payment screen's layout to the activity's view fields and routes its clicks, in the
 * ButterKnife binder form. bind looks up each required view by id under source, casts it to the
 * field's type and stores it on the target. Six of those views also get a debouncing listener that
 * forwards to the target's one onViewClicked method, which tells them apart by view id. unbind
 * sets all eighteen fields back to null so the target stops holding the views.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.ui.widget.CountTimerView;

/**
 * The type bound T lets one binder serve OldOrderPayActivity or any subclass, writing straight
 * into its package-visible fields.
 */
public class OldOrderPayActivity$$ViewBinder<T extends OldOrderPayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root that views are searched under; findRequiredView fails, using the given
     * description in its message, when an id is absent, so every id below must exist in the layout
     * in use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a click listener, so that view is
        // looked up only once.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on back or pay runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are looked up and cast in one expression; their description
        // names only the field.
        target.timerView = finder.castView(finder.findRequiredView(source, R.id.timerView, "field 'timerView'"), R.id.timerView, "field 'timerView'");
        target.llNamePrice = finder.castView(finder.findRequiredView(source, R.id.ll_name_price, "field 'llNamePrice'"), R.id.ll_name_price, "field 'llNamePrice'");
        // The pay row's click starts the payment request in the activity's handler.
        view = finder.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
        target.llPay = finder.castView(view, R.id.ll_pay, "field 'llPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The share row uses the same shared handler; the activity shows either this row or the
        // pay row.
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivGoodsPic = finder.castView(finder.findRequiredView(source, R.id.iv_goods_pic, "field 'ivGoodsPic'"), R.id.iv_goods_pic, "field 'ivGoodsPic'");
        target.tvGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvNeedMoney = finder.castView(finder.findRequiredView(source, R.id.tv_need_money, "field 'tvNeedMoney'"), R.id.tv_need_money, "field 'tvNeedMoney'");
        target.tvGoodsNum = finder.castView(finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'"), R.id.tv_goods_num, "field 'tvGoodsNum'");
        target.tvNeedIntegral = finder.castView(finder.findRequiredView(source, R.id.tv_need_integral, "field 'tvNeedIntegral'"), R.id.tv_need_integral, "field 'tvNeedIntegral'");
        target.tvShipFee = finder.castView(finder.findRequiredView(source, R.id.tv_ship_fee, "field 'tvShipFee'"), R.id.tv_ship_fee, "field 'tvShipFee'");
        target.ivWechatPaySelect = finder.castView(finder.findRequiredView(source, R.id.iv_wechat_pay_select, "field 'ivWechatPaySelect'"), R.id.iv_wechat_pay_select, "field 'ivWechatPaySelect'");
        // The WeChat and Alipay rows each need a listener because clicking them changes the chosen
        // payment type.
        view = finder.findRequiredView(source, R.id.ll_wechat_pay, "field 'llWechatPay' and method 'onViewClicked'");
        target.llWechatPay = finder.castView(view, R.id.ll_wechat_pay, "field 'llWechatPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAliPaySelect = finder.castView(finder.findRequiredView(source, R.id.iv_ali_pay_select, "field 'ivAliPaySelect'"), R.id.iv_ali_pay_select, "field 'ivAliPaySelect'");
        view = finder.findRequiredView(source, R.id.ll_ali_pay, "field 'llAliPay' and method 'onViewClicked'");
        target.llAliPay = finder.castView(view, R.id.ll_ali_pay, "field 'llAliPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNeedPay = finder.castView(finder.findRequiredView(source, R.id.tv_need_pay, "field 'tvNeedPay'"), R.id.tv_need_pay, "field 'tvNeedPay'");
        // This text view is clickable too, so it is bound like the rows rather than with the
        // one-line form.
        view = finder.findRequiredView(source, R.id.tv_zn_guide_introduce, "field 'tvZnGuideIntroduce' and method 'onViewClicked'");
        target.tvZnGuideIntroduce = finder.castView(view, R.id.tv_zn_guide_introduce, "field 'tvZnGuideIntroduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvZnAgree = finder.castView(finder.findRequiredView(source, R.id.tv_zn_agree, "field 'tvZnAgree'"), R.id.tv_zn_agree, "field 'tvZnAgree'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind remain attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.timerView = null;
        target.llNamePrice = null;
        target.llPay = null;
        target.llShare = null;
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
        target.tvZnGuideIntroduce = null;
        target.tvZnAgree = null;
    }
}
