/*
 * Binds the order-confirmation screen's views to the activity's fields and routes its clickable
 * views to one shared click handler. Each lookup in bind is required, so a layout that lacks any
 * listed id, or holds a view of a different class under it, fails at bind time rather than later
 * with a null field. The description strings passed with each lookup only feed those error
 * messages. unbind clears every field that bind set.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * Generic over the activity type so that a subclass of OldOrderConfirmActivity can be bound with
 * the same code.
 */
public class OldOrderConfirmActivity$$ViewBinder<T extends OldOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per bind, after the layout holding these ids has been inflated in source, because
     * each id must already be findable there.
     */
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        // The local view is reused for every clickable view, so one lookup serves both the field
        // assignment and the listener.
        View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // All seven click handlers call the same method, which picks its action by
                // switching on the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        // Views that take no clicks are found and cast in a single expression, with no listener
        // attached.
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.tvAddressInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo'"), R.id.tv_address_info, "field 'tvAddressInfo'");
        view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'llAddress'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivGoodsPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_goods_pic, "field 'ivGoodsPic'"), R.id.iv_goods_pic, "field 'ivGoodsPic'");
        target.tvGoodsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'"), R.id.tv_goods_price, "field 'tvGoodsPrice'");
        view = finder.findRequiredView(source, R.id.btn_minus, "field 'btnMinus' and method 'onViewClicked'");
        target.btnMinus = (Button) finder.castView(view, R.id.btn_minus, "field 'btnMinus'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = (Button) finder.castView(view, R.id.btn_add, "field 'btnAdd'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNeedPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_need_pay, "field 'tvNeedPay'"), R.id.tv_need_pay, "field 'tvNeedPay'");
        // Both order buttons share the handler, and the activity tells them apart by id to choose
        // the order type it sends.
        view = finder.findRequiredView(source, R.id.btn_zn_guide, "field 'btnZnGuide' and method 'onViewClicked'");
        target.btnZnGuide = (Button) finder.castView(view, R.id.btn_zn_guide, "field 'btnZnGuide'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit_order, "field 'btnSubmitOrder' and method 'onViewClicked'");
        target.btnSubmitOrder = (Button) finder.castView(view, R.id.btn_submit_order, "field 'btnSubmitOrder'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This panel shares its handler case with llAddress, so tapping either one opens the
        // address list.
        view = finder.findRequiredView(source, R.id.ll_no_address, "field 'llNoAddress' and method 'onViewClicked'");
        target.llNoAddress = (LinearLayout) finder.castView(view, R.id.ll_no_address, "field 'llNoAddress'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShipFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ship_fee, "field 'tvShipFee'"), R.id.tv_ship_fee, "field 'tvShipFee'");
        target.tvNeedMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_need_money, "field 'tvNeedMoney'"), R.id.tv_need_money, "field 'tvNeedMoney'");
        target.tvNeedIntegral = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_need_integral, "field 'tvNeedIntegral'"), R.id.tv_need_integral, "field 'tvNeedIntegral'");
    }

    /**
     * Clears only the 18 field references and leaves the click listeners on the views, which still
     * hold the target.
     */
    public void unbind(T target) {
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
