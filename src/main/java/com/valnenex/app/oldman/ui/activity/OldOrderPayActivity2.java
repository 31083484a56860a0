/*
 * Pays for one order passed in by the previous screen. initData shows the order and loads the
 * stored user id and token. The pay button asks the presenter for payment parameters for the
 * chosen method, and the reply arrives in toPayOrder, which starts either a WeChat request or an
 * Alipay task on a worker thread. Both paths then call checkOrderStaus: WeChat's through
 * onPaySuccessEvent and Alipay's through mHandler. When checkPayOrderStaus receives status "5", it
 * opens the success screen with the raw reply.
 */
package com.valnenex.app.oldman.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.OldOrderInfo;
import com.valnenex.app.oldman.model.entity.PayStausCheckInfo;
import com.valnenex.app.oldman.model.event.OldWxPaySuccessEvent;
import com.valnenex.app.oldman.presenter.OldOrderPayPresenter1;
import com.valnenex.app.oldman.presenter.view.OldIOrderPayView1;
import com.valnenex.app.oldman.utils.PayResult;
import com.valnenex.app.oldman.utils.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OldOrderPayActivity2 extends BaseActivity<OldOrderPayPresenter1> implements OldIOrderPayView1 {

    /**
     * OldOrderPayActivity2$$ViewBinder assigns these fields during binding and nulls them in
     * unbind, which is why they are package-visible rather than private.
     */
    ImageView ivBack;
    LinearLayout llNamePrice;
    LinearLayout llPay;
    ImageView ivGoodsPic;
    TextView tvGoodsName;
    TextView tvNeedMoney;
    TextView tvGoodsNum;
    TextView tvNeedIntegral;
    TextView tvShipFee;
    ImageView ivWechatPaySelect;
    LinearLayout llWechatPay;
    ImageView ivAliPaySelect;
    LinearLayout llAliPay;
    TextView tvNeedPay;
    private String uid;
    private String token;
    private String orderId;
    /**
     * Pay method code: onViewClicked sets "1" for the WeChat row and "2" for the Alipay row, and
     * the "1" default means pressing pay without picking a row requests WeChat parameters.
     */
    private String payType="1";
    /** Payment method that the latest pay-parameter request was sent for. */
    private String requestedPayType;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected OldOrderPayPresenter1 createPresenter() {
        return new OldOrderPayPresenter1(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(OldWxPaySuccessEvent event) {
        // A WeChat status of 1 is not treated as final. The server is asked for the order's
        // status, and only its reply, in checkPayOrderStaus, moves on to the success screen.
        if (event.getStatus()==1){
            mPresenter.checkOrderStaus(uid, token,orderId);
        }else {
            Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start, before any pay tap, so this activity can receive the
        // OldWxPaySuccessEvent handled by onPaySuccessEvent.
        registerEventBus(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Requires the "orderInfo" extra holding an OldOrderInfo; the orderId taken here is reused
        // for the pay-parameter request and for every status check.
        OldOrderInfo orderInfo = (OldOrderInfo) intent.getSerializableExtra("orderInfo");
        orderId= orderInfo.getOrderId();
        String orderMoney = orderInfo.getOrderMoney();
        String useIntegral = orderInfo.getUseIntegral();
        String payMoney = orderInfo.getPayMoney();
        String productNumber = orderInfo.getProductNumber();
        String productName = orderInfo.getProductName();
        String productPicture = orderInfo.getProductPicture();
        String productType = orderInfo.getProductType();
        String freightMoney = orderInfo.getFreightMoney();
        tvGoodsName.setText(productName);
        tvGoodsNum.setText("X"+productNumber);
        tvNeedMoney.setText("￥"+orderMoney);
        tvNeedIntegral.setText("积分抵扣 -¥"+useIntegral);
        tvNeedPay.setText("￥"+payMoney);
        tvShipFee.setText("运费  ￥"+freightMoney);
        // Type "1" pictures are relative paths on the app's API host, so a productPicture of
        // "a.jpg" loads from OldApiConstant.HOST + "a.jpg"; any other type is joined to a fixed
        // external image host. productType must not be null here.
        if (productType.equals("1")){
            Glide.with(this).load(com.valnenex.app.oldman.app.OldApiConstant.HOST+productPicture).into(ivGoodsPic);
        }else {
            Glide.with(this).load("http://img13.360buyimg.com/n12/"+productPicture).into(ivGoodsPic);
        }
        // Both default to an empty string when nothing is stored, and they are sent as-is with
        // every presenter request.
        uid = (String) SPUtils.get(this,"user_id","");
        token = (String)SPUtils.get(this,"user_token","");
    }

    @Override
    public void initView() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_pay_old1;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wechat_pay:
                payType="1";
                ivWechatPaySelect.setImageResource(R.mipmap.icon_pay_selected);
                ivAliPaySelect.setImageResource(R.mipmap.icon_pay_unselect);
                break;
            case R.id.ll_ali_pay:
                payType="2";
                ivWechatPaySelect.setImageResource(R.mipmap.icon_pay_unselect);
                ivAliPaySelect.setImageResource(R.mipmap.icon_pay_selected);
                break;
            case R.id.ll_pay:
                if (TextUtils.isEmpty(payType)){
                    Toast.makeText(this,"请选择支付方式！",Toast.LENGTH_SHORT).show();
                }else {
                    requestedPayType=payType;
                    mPresenter.getPayInfo(uid, token,orderId,payType);
                }
                break;
        }
    }

    @Override
    public void toPayOrder(String payInfo) {
        // The method selected when the request was sent decides how the reply is parsed, even if
        // the selection changed while the request was pending.
        if ("1".equals(requestedPayType)){
            Log.e("test999",payInfo);
            try {
                // For WeChat the reply must be a JSON object; if it does not parse, the exception
                // is only printed and no payment starts.
                JSONObject json = new JSONObject(payInfo);
                weixinPay(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else {
            alipay(payInfo);
        }


    }

    @Override
    public void checkPayOrderStaus(String result) {
      // An empty reply is ignored, and so is any status other than "5", which leaves the user on
      // this screen.
      if (!TextUtils.isEmpty(result)){
          PayStausCheckInfo payStausCheckInfo = JSON.parseObject(result, PayStausCheckInfo.class);
          String orderStatus = payStausCheckInfo.getOrderStatus();
          if (orderStatus.equals("5")){
              Intent intent=new Intent(this, OldOrderPaySuccessActivity.class);
              // The raw reply is forwarded rather than the parsed object, so
              // OldOrderPaySuccessActivity parses the same JSON into PayStausCheckInfo itself.
              intent.putExtra("orderInfo",result);
              startActivity(intent);
              finish();
          }
      }
    }
    // 微信支付
    private void weixinPay(JSONObject json) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        Log.e("test", "wxzhifu++++++++++++++++++++1");
        // minimum WeChat API level that supports payment
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            Toast.makeText(this, "你没有安装微信或者您的微信版本太低", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every key read below must be in the reply. A missing key throws JSONException, which is
        // printed and ends the method without any message to the user.
        if (null != json ) {
            PayReq req = new PayReq();
            try {
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                // WeChat returns extData in its pay response.
                req.extData = "orderPay";
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            api.sendReq(req);
        } else {
            Log.e("PAY_GET", "返回错误");
            Toast.makeText(this, "返回错误", Toast.LENGTH_SHORT).show();
        }
    }
    // 支付宝支付
    private void  alipay(final String payInfo ){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OldOrderPayActivity2.this);
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on this
                // worker thread and not on the main one.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes back through mHandler because the toasts and the presenter
                // call that follow must run on the main thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("test","支付宝结果状态"+resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(OldOrderPayActivity2.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // This is the same follow-up as the WeChat path, so both methods reach the
                        // success screen only through checkPayOrderStaus.
                        mPresenter.checkOrderStaus(uid, token,orderId);
                    } else {
                        // "8000" only shows that confirmation is pending; no status check is made,
                        // so the user stays on this screen.
                        if (TextUtils.equals("8000",resultStatus)) {
                            Toast.makeText(OldOrderPayActivity2.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(OldOrderPayActivity2.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    break;
                }
                default:
                    break;
            }
        }
    };

}
