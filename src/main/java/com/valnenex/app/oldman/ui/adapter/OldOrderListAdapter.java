/*
 * Shows a list of orders in a RecyclerView and routes the action buttons on each row to a listener
 * set by the caller. Callers load rows with setmList or append pages with addDatas, and both
 * redraw the whole list. Binding first splits on order type. Type "2" rows show only a status
 * text, with buttons hidden and no tap action. Every other row fills in goods data, shows the
 * buttons that fit its status, loads the picture, and opens the order detail screen when tapped.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnOrderListBtnClickListener;
import com.valnenex.app.oldman.model.entity.OldOrderInfo;
import com.valnenex.app.oldman.ui.activity.OldOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OldOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount is zero before any data arrives; after setmList it is the
     * caller's own list object.
     */
    List<OldOrderInfo> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private OnOrderListBtnClickListener onOrderListBtnClickListener;

    public OldOrderListAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Empties the current list, then keeps a reference to the list passed in rather than copying
     * it, so later addDatas calls append into the caller's list.
     */
    public void setmList(List<OldOrderInfo> mList) {
        this.mList.clear();
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows and then redraws all of them, not only the new range.
     */
    public void addDatas(List<OldOrderInfo> datas) {
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * The listener is called without a null check, so it must be set before any button on a row of
     * a type other than "2" can be tapped.
     */
    public void setOnItemClickListener(OnOrderListBtnClickListener listener) {
        onOrderListBtnClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        OldOrderListAdapter.MyViewHolder myholder = (OldOrderListAdapter.MyViewHolder) holder;

        OldOrderInfo orderInfo = mList.get(position);

        // Order type and status are compared by calling equals on the returned value, so both must
        // be non-null for every row.
        if (orderInfo.getOrderType().equals("2")) {
            myholder.llBtns.setVisibility(View.GONE);
            // Clearing the row listener stops a recycled holder from keeping the detail-screen tap
            // set by an earlier bind of another order type.
            myholder.itemView.setOnClickListener(null);

            // Only the status text is set here. Status "2" shows an empty string, and a status
            // outside 1 to 5 leaves whatever text the holder last showed.
            String status = orderInfo.getOrderStatus();
            if (status.equals("1")) {
                myholder.tvOrderStaus.setText("已收货");
            } else if (status.equals("2")) {
                myholder.tvOrderStaus.setText("");
            } else if (status.equals("3")) {
                myholder.tvOrderStaus.setText("已取消");
            } else if (status.equals("4")) {
                myholder.tvOrderStaus.setText("待付款");
            } else if (status.equals("5")) {
                myholder.tvOrderStaus.setText("待收货");
            }
        } else {
            myholder.llBtns.setVisibility(View.VISIBLE);

            String productId = orderInfo.getProductId();
            String orderId = orderInfo.getOrderId();
            String goodsType = orderInfo.getThirdName();//商品类型
            myholder.tvGoodsType.setText(goodsType);
            String status = orderInfo.getOrderStatus();
            // Each status branch sets all five buttons explicitly, since a recycled holder may
            // carry the visibility from another order. For example, status "4" shows only pay and
            // cancel, status "5" only logistics and confirm receipt, and status "1" only buy
            // again.
            if (status.equals("1")) {//1收货完成
                myholder.tvOrderStaus.setText("已收货");
                myholder.tvConfirmReceive.setVisibility(View.GONE);
                myholder.tvToPay.setVisibility(View.GONE);
                myholder.tvCheckLogistics.setVisibility(View.GONE);
                myholder.tvCancleOrder.setVisibility(View.GONE);
                myholder.tvBuyMore.setVisibility(View.VISIBLE);
            } else if (status.equals("2")) {
                // Status "2" and status "3" both hide every button and differ only in the status
                // text.
                myholder.tvOrderStaus.setText("");
                myholder.tvConfirmReceive.setVisibility(View.GONE);
                myholder.tvToPay.setVisibility(View.GONE);
                myholder.tvCheckLogistics.setVisibility(View.GONE);
                myholder.tvCancleOrder.setVisibility(View.GONE);
                myholder.tvBuyMore.setVisibility(View.GONE);
            } else if (status.equals("3")) {//3取消
                myholder.tvOrderStaus.setText("已取消");
                myholder.tvConfirmReceive.setVisibility(View.GONE);
                myholder.tvToPay.setVisibility(View.GONE);
                myholder.tvCheckLogistics.setVisibility(View.GONE);
                myholder.tvCancleOrder.setVisibility(View.GONE);
                myholder.tvBuyMore.setVisibility(View.GONE);
            } else if (status.equals("4")) {//4未支付，代付款
                myholder.tvOrderStaus.setText("待付款");
                myholder.tvToPay.setVisibility(View.VISIBLE);
                myholder.tvConfirmReceive.setVisibility(View.GONE);
                myholder.tvCheckLogistics.setVisibility(View.GONE);
                myholder.tvCancleOrder.setVisibility(View.VISIBLE);
                myholder.tvBuyMore.setVisibility(View.GONE);
            } else if (status.equals("5")) {//5待收货
                myholder.tvOrderStaus.setText("待收货");
                myholder.tvCheckLogistics.setVisibility(View.VISIBLE);
                myholder.tvConfirmReceive.setVisibility(View.VISIBLE);
                myholder.tvToPay.setVisibility(View.GONE);
                myholder.tvCancleOrder.setVisibility(View.GONE);
                myholder.tvBuyMore.setVisibility(View.GONE);
            }


            String type = orderInfo.getProductType();
            String imagePath = orderInfo.getProductPicture();
            // Product type "1" loads the picture from the app server host plus the path. Any other
            // non-empty type loads from a fixed external image prefix. An empty type clears the
            // image so a recycled row shows none.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + imagePath)
                            .into(myholder.ivGoodsPic);
                } else {
                    Glide.with(mContext).load("http://img13.360buyimg.com/n12/" + imagePath)
                            .into(myholder.ivGoodsPic);
                }
            } else {
                Glide.with(mContext).clear(myholder.ivGoodsPic);
            }

            String productName = orderInfo.getProductName();
            String orderMoney = orderInfo.getOrderMoney();
            String payMoney = orderInfo.getPayMoney();
            String useIntegral = orderInfo.getUseIntegral();
            String productNumber = orderInfo.getProductNumber();
            if (!TextUtils.isEmpty(productName)) {
                myholder.tvGoodsName.setText(productName);
            } else {
                myholder.tvGoodsName.setText("");
            }
            // The money fields are shown as the received strings; for example, payMoney "10" and
            // useIntegral "50" give "￥10+50积分". A null field prints as "null".
            myholder.tvTotalPrice.setText("￥" + orderMoney);
            myholder.tvNeedPay.setText("￥" + payMoney + "+" + useIntegral + "积分");
            myholder.tvNum.setText("X" + productNumber);

            // Type "1" shows free shipping in place of a freight amount, and other types show the
            // freight money. An empty type leaves the previous pay summary text.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    myholder.tvPayNum.setText("共支付：" + payMoney + "消费积分：" + useIntegral + "运费：包邮");
                } else {
                    myholder.tvPayNum.setText("共支付：" + payMoney + "消费积分：" + useIntegral + "运费：" + orderInfo.getFreightMoney());
                }
            }

            // Each button passes the whole order, except confirm receipt, which passes only the
            // order id captured at bind time.
            myholder.tvToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOrderListBtnClickListener.toPay(orderInfo);
                }
            });

            myholder.tvConfirmReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOrderListBtnClickListener.toConfirmReceive(orderId);
                }
            });

            myholder.tvCheckLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOrderListBtnClickListener.checkLogistics(orderInfo);
                }
            });

            myholder.tvCancleOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOrderListBtnClickListener.toCancleOrder(orderInfo);
                }
            });

            myholder.tvBuyMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOrderListBtnClickListener.toBuyMore(orderInfo);
                }
            });

            // Tapping the row opens the detail screen with the order id and the third name as
            // goods type, both captured at bind time.
            myholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到订单详情
                    Intent intent = new Intent(mContext, OldOrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("goodsType", goodsType);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding does not search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoodsPic;
        TextView tvGoodsType;
        TextView tvOrderStaus;
        TextView tvGoodsName;
        TextView tvTotalPrice;
        TextView tvNeedPay;
        TextView tvNum;
        TextView tvTotalNum;
        TextView tvPayNum;
        TextView tvCheckLogistics;
        TextView tvConfirmReceive;
        TextView tvToPay;
        TextView tvCancleOrder;
        TextView tvBuyMore;
        LinearLayout llBtns;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivGoodsPic = itemView.findViewById(R.id.iv_goods_pic);
            tvGoodsType = itemView.findViewById(R.id.tv_goods_type);
            tvOrderStaus = itemView.findViewById(R.id.tv_order_staus);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvTotalPrice = itemView.findViewById(R.id.tv_total_price);
            tvNeedPay = itemView.findViewById(R.id.tv_need_pay);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvTotalNum = itemView.findViewById(R.id.tv_total_num);
            tvPayNum = itemView.findViewById(R.id.tv_pay_num);
            tvCheckLogistics = itemView.findViewById(R.id.tv_check_logistics);
            tvConfirmReceive = itemView.findViewById(R.id.tv_confirm_receive);
            tvToPay = itemView.findViewById(R.id.tv_to_pay);
            tvCancleOrder = itemView.findViewById(R.id.tv_cancle_order);
            tvBuyMore = itemView.findViewById(R.id.tv_buy_more);

            llBtns = itemView.findViewById(R.id.ll_btns);
        }
    }
}
