/*
 * Shows the result of a finished order payment, taken from the JSON string in the "orderInfo"
 * extra. initData parses it once into PayStausCheckInfo and fills the text views. The same string
 * is kept in orderInfo so the buy-again button can pass it on.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.PayStausCheckInfo;
import com.valnenex.app.oldman.presenter.OldOrderPaySuccessPresenter;
import com.valnenex.app.oldman.presenter.view.OldIOrderPaySuccessView;

public class OldOrderPaySuccessActivity extends BaseActivity<OldOrderPaySuccessPresenter> implements OldIOrderPaySuccessView {

    ImageView ivBack;
    TextView tvOrderId;
    TextView tvPayNum;
    TextView tvPayWay;
    TextView tvUserName;
    TextView tvAddress;
    Button btnToOrderList;
    Button btnBuyMore;
    private String orderInfo;

    @Override
    protected OldOrderPaySuccessPresenter createPresenter() {
        return new OldOrderPaySuccessPresenter(this);
    }

    @Override
    public void initData() {
      Intent intent=getIntent();
        orderInfo = intent.getStringExtra("orderInfo");
        // A null payType would throw at the equals below. Without the extra (OldOrderPayZnActivity
        // sends none) the layout's texts stay.
        PayStausCheckInfo payStausCheckInfo = JSON.parseObject(orderInfo, PayStausCheckInfo.class);
        if (payStausCheckInfo == null) {
            return;
        }
        String orderId = payStausCheckInfo.getOrderId();
        String payMoney = payStausCheckInfo.getPayMoney();
        String payType = payStausCheckInfo.getPayType();
        String linkMan = payStausCheckInfo.getLinkMan();
        String address = payStausCheckInfo.getAddress();
        tvOrderId.setText(orderId);
        // The amount is shown as received with a unit added; for example, "12.5" becomes "12.5元".
        tvPayNum.setText(payMoney+"元");
        // Only "1" reads as WeChat; every other code, including "2", is shown as Alipay.
        if (payType.equals("1")){
            tvPayWay.setText("微信支付");
        }else {
            tvPayWay.setText("支付宝支付");
        }
        tvUserName.setText(linkMan);
        tvAddress.setText(address);

    }

    @Override
    public void initView() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_pay_success_old;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_to_order_list:
                Intent intent=new Intent(this, OldOrderListActivity.class);
                // The success screen is not finished here, so pressing back from the order list
                // returns to it.
                startActivity(intent);
                break;
            case R.id.btn_buy_more:
                Intent intent2=new Intent(this,OldOrderConfirmActivity1.class);
                // The raw JSON received from the pay screen is handed on unchanged under the same
                // key.
                intent2.putExtra("orderInfo",orderInfo);
                startActivity(intent2);
                // Unlike the order-list button, this one removes the success screen from the back
                // stack.
                finish();
                break;
        }
    }
}
