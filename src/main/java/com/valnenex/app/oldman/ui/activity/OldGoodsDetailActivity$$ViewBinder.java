/*
 * Binds the goods detail screen's views to the fields of the target activity and routes their
 * clicks. bind finds each required view in source by resource id, casts it to the field's type and
 * stores it on target. Five of these views also get a click listener that forwards the clicked
 * view to the target's single onViewClicked method, which then switches on the view id: back,
 * share, collect, buy now and the address row. unbind clears the same eighteen fields that bind
 * sets, so the activity stops holding references to its views.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * T may be the activity or a subclass of it, so one binder serves both; it only touches
 * package-visible fields and onViewClicked.
 */
public class OldGoodsDetailActivity$$ViewBinder<T extends OldGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused as a scratch slot for each view that needs both a field and a listener, so the
        // listener goes on the same instance that was stored.
        View view;
        // findRequiredView fails with an error if no view with this id exists in source; the
        // description string names the field and method in that error message.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // ButterKnife's debouncing listener ignores a second click that arrives in quick
        // succession, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_share_goods, "field 'ivShareGoods' and method 'onViewClicked'");
        target.ivShareGoods = (ImageView) finder.castView(view, R.id.iv_share_goods, "field 'ivShareGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one expression, because nothing else
        // needs the found view afterwards.
        target.wvGoodsDetail = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_goods_detail, "field 'wvGoodsDetail'"), R.id.wv_goods_detail, "field 'wvGoodsDetail'");
        target.tvGoodsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvNowPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_now_price, "field 'tvNowPrice'"), R.id.tv_now_price, "field 'tvNowPrice'");
        target.tvOldPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'"), R.id.tv_old_price, "field 'tvOldPrice'");
        target.tvLeftNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_left_num, "field 'tvLeftNum'"), R.id.tv_left_num, "field 'tvLeftNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_goods, "field 'tvCollectGoods' and method 'onViewClicked'");
        target.tvCollectGoods = (TextView) finder.castView(view, R.id.tv_collect_goods, "field 'tvCollectGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
        target.tvBuyNow = (TextView) finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivGoodsPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_goods_pic, "field 'ivGoodsPic'"), R.id.iv_goods_pic, "field 'ivGoodsPic'");
        target.tvBrandName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'"), R.id.tv_brand_name, "field 'tvBrandName'");
        target.tvTypeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_num, "field 'tvTypeNum'"), R.id.tv_type_num, "field 'tvTypeNum'");
        target.tvProductLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_location, "field 'tvProductLocation'"), R.id.tv_product_location, "field 'tvProductLocation'");
        target.tvClassfy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_classfy, "field 'tvClassfy'"), R.id.tv_classfy, "field 'tvClassfy'");
        target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.tvShipFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ship_fee, "field 'tvShipFee'"), R.id.tv_ship_fee, "field 'tvShipFee'");
        view = (View) finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'llAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddIntegral = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_integral, "field 'tvAddIntegral'"), R.id.tv_add_integral, "field 'tvAddIntegral'");
    }

    /**
     * Only the fields are nulled here; the click listeners stay on the views, which still
     * reference target until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.ivShareGoods = null;
        target.wvGoodsDetail = null;
        target.tvGoodsName = null;
        target.tvNowPrice = null;
        target.tvOldPrice = null;
        target.tvLeftNum = null;
        target.tvCollectGoods = null;
        target.tvBuyNow = null;
        target.ivGoodsPic = null;
        target.tvBrandName = null;
        target.tvTypeNum = null;
        target.tvProductLocation = null;
        target.tvClassfy = null;
        target.tvAddress = null;
        target.tvShipFee = null;
        target.llAddress = null;
        target.tvAddIntegral = null;
    }
}
