/*
 * Connects the order-detail activity's view fields to its layout and forwards button taps to it,
 * using Butter Knife. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. For the back icon and the six order-action
 * texts it also installs a debouncing click listener that calls the target's single onViewClicked
 * handler. unbind sets the same fields back to null so the activity no longer holds its views.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnenex.app.oldman.R;

/**
 * The type bound T is OldOrderDetailActivity or a subclass. bind writes straight into its
 * package-visible view fields and calls its onViewClicked method, so both must stay non-private
 * and keep these names for this class to compile.
 */
public class OldOrderDetailActivity$$ViewBinder<T extends OldOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every view that needs a click listener, because the found view
    // is needed twice: once for the cast and once for setOnClickListener.
    View view;
    // findRequiredView fails with an exception carrying the quoted description when the id is
    // absent from the source. A layout that lacks any of these ids therefore stops binding at that
    // point instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener in Butter Knife drops further clicks until the next frame, which
    // guards against a double tap firing the action twice. Each listener passes the clicked view,
    // so onViewClicked tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one expression with no listener attached. castView
    // fails with the description text if the view found is not of the field's type, for example a
    // TextView id bound to an ImageView field.
    target.tvWaitPay = finder.castView(finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay'"), R.id.tv_wait_pay, "field 'tvWaitPay'");
    target.tvWaitPayDesc = finder.castView(finder.findRequiredView(source, R.id.tv_wait_pay_desc, "field 'tvWaitPayDesc'"), R.id.tv_wait_pay_desc, "field 'tvWaitPayDesc'");
    target.llNoPay = finder.castView(finder.findRequiredView(source, R.id.ll_no_pay, "field 'llNoPay'"), R.id.ll_no_pay, "field 'llNoPay'");
    target.rlAlreadyCancle = finder.castView(finder.findRequiredView(source, R.id.rl_already_cancle, "field 'rlAlreadyCancle'"), R.id.rl_already_cancle, "field 'rlAlreadyCancle'");
    target.tvOrderStaus = finder.castView(finder.findRequiredView(source, R.id.tv_order_staus, "field 'tvOrderStaus'"), R.id.tv_order_staus, "field 'tvOrderStaus'");
    target.tvLatestShipInfo = finder.castView(finder.findRequiredView(source, R.id.tv_latest_ship_info, "field 'tvLatestShipInfo'"), R.id.tv_latest_ship_info, "field 'tvLatestShipInfo'");
    target.tvShipInfoTime = finder.castView(finder.findRequiredView(source, R.id.tv_ship_info_time, "field 'tvShipInfoTime'"), R.id.tv_ship_info_time, "field 'tvShipInfoTime'");
    target.llPayComplete = finder.castView(finder.findRequiredView(source, R.id.ll_pay_complete, "field 'llPayComplete'"), R.id.ll_pay_complete, "field 'llPayComplete'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.ivGoodsPic = finder.castView(finder.findRequiredView(source, R.id.iv_goods_pic, "field 'ivGoodsPic'"), R.id.iv_goods_pic, "field 'ivGoodsPic'");
    target.tvGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsNum = finder.castView(finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'"), R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvPayNum = finder.castView(finder.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum'"), R.id.tv_pay_num, "field 'tvPayNum'");
    target.tvTotalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvShipFee = finder.castView(finder.findRequiredView(source, R.id.tv_ship_fee, "field 'tvShipFee'"), R.id.tv_ship_fee, "field 'tvShipFee'");
    target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
    target.tvPayWay = finder.castView(finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'"), R.id.tv_pay_way, "field 'tvPayWay'");
    target.tvCreateTime = finder.castView(finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvPayTime = finder.castView(finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'"), R.id.tv_pay_time, "field 'tvPayTime'");
    // From here, each order-action text follows the same pattern as the back icon: keep the view,
    // cast it into its field, then route its clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_check_logistics, "field 'tvCheckLogistics' and method 'onViewClicked'");
    target.tvCheckLogistics = finder.castView(view, R.id.tv_check_logistics, "field 'tvCheckLogistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm_receive, "field 'tvConfirmReceive' and method 'onViewClicked'");
    target.tvConfirmReceive = finder.castView(view, R.id.tv_confirm_receive, "field 'tvConfirmReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancle_order, "field 'tvCancleOrder' and method 'onViewClicked'");
    target.tvCancleOrder = finder.castView(view, R.id.tv_cancle_order, "field 'tvCancleOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onViewClicked'");
    target.tvToPay = finder.castView(view, R.id.tv_to_pay, "field 'tvToPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_once_more, "field 'tvBuyOnceMore' and method 'onViewClicked'");
    target.tvBuyOnceMore = finder.castView(view, R.id.tv_buy_once_more, "field 'tvBuyOnceMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_more, "field 'tvBuyMore' and method 'onViewClicked'");
    target.tvBuyMore = finder.castView(view, R.id.tv_buy_more, "field 'tvBuyMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The category label is bound last and gets no click listener, so it only displays text.
    target.tvClassfy = finder.castView(finder.findRequiredView(source, R.id.tv_classfy, "field 'tvClassfy'"), R.id.tv_classfy, "field 'tvClassfy'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here. Any view field added to bind needs a matching null
    // assignment, or the activity keeps a reference to that view after unbinding.
    target.ivBack = null;
    target.tvWaitPay = null;
    target.tvWaitPayDesc = null;
    target.llNoPay = null;
    target.rlAlreadyCancle = null;
    target.tvOrderStaus = null;
    target.tvLatestShipInfo = null;
    target.tvShipInfoTime = null;
    target.llPayComplete = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvGoodsNum = null;
    target.tvPayNum = null;
    target.tvTotalPrice = null;
    target.tvShipFee = null;
    target.tvOrderId = null;
    target.tvPayWay = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvCheckLogistics = null;
    target.tvConfirmReceive = null;
    target.tvCancleOrder = null;
    target.tvToPay = null;
    target.tvBuyOnceMore = null;
    target.tvBuyMore = null;
    target.tvClassfy = null;
  }
}
