/*
 * Shows an order's product, amounts and freight read from a JSON extra, lets the user pick one of
 * two payment methods, and starts the chosen payment. A pay tap asks the presenter for payment
 * data, which arrives in toPayOrder. toPayOrder hands it either to the WeChat SDK or to the Alipay
 * SDK; the Alipay call runs on a background thread and posts its result back to mHandler. Either
 * success path asks for the order status, and checkPayOrderStaus opens the success screen when the
 * status is "5".
 */
package com.valnenex.app.oldman.ui.activity;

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

/**
 * mPresenter comes from BaseActivity through createPresenter. Every presenter call passes uid,
 * token and orderId, so initData must have set them before any button or event leads to a request.
 */
public class OldOrderPayActivity1 extends BaseActivity<OldOrderPayPresenter1> implements OldIOrderPayView1{


    // Views are bound in OldOrderPayActivity1$$ViewBinder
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


    /**
     * orderId is filled from the orderInfo extra in initData and is still null if parsing throws
     * before it is read.
     */
    private String orderId;
    private String uid;
    private String token;
    /**
     * payType "1" means WeChat and "2" means Alipay. It starts at "1", so WeChat is the default
     * method, and toPayOrder treats any value other than "1" as Alipay.
     */
    private String payType = "1";

    @Override
    protected OldOrderPayPresenter1 createPresenter() {
        return new OldOrderPayPresenter1(this);
    }

    /**
     * Runs on the main thread because it may show a Toast. Status 1 triggers the order-status
     * check, and any other value shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(OldWxPaySuccessEvent event) {

        if (event.getStatus() == 1) {

            // Success is confirmed by asking for the order status; the screen only moves on once
            // checkPayOrderStaus gets a matching status.
            mPresenter.checkOrderStaus(uid, token, orderId);

        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_pay_old1;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscriber is registered only between onStart and onStop. Because onPaySuccessEvent
        // is not sticky, an event posted while the activity is stopped never reaches it.
        registerEventBus(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterEventBus(this);
    }

    @Override
    public void initData() {

        // orderInfo must be a JSON object holding orderData and productData objects. getString
        // throws on any missing key, and the catch then leaves every view after that point
        // unfilled.
        String string = getIntent().getStringExtra("orderInfo");
        try {
            JSONObject jsonObject = new JSONObject(string);
            JSONObject jsonObjectOrderData = jsonObject.getJSONObject("orderData");
            JSONObject jsonObjectProductData = jsonObject.getJSONObject("productData");

            orderId = jsonObjectOrderData.getString("orderId");
            String orderMoney = jsonObjectOrderData.getString("orderMoney");
            String useIntegral = jsonObjectOrderData.getString("useIntegral");
            String payMoney = jsonObjectOrderData.getString("payMoney");
            String productNumber = jsonObjectOrderData.getString("productNumber");
            String freightMoney = jsonObjectOrderData.getString("freightMoney");
            String productName = jsonObjectProductData.getString("productName");
            String productPic = jsonObjectProductData.getString("productPic");
            String productType = jsonObjectProductData.getString("productType");

            tvGoodsName.setText(productName);
            // For example, productNumber "2" is shown as X2.
            tvGoodsNum.setText("X" + productNumber);
            tvNeedMoney.setText("￥" + orderMoney);
            tvNeedIntegral.setText("积分抵扣 -¥" + useIntegral);
            tvNeedPay.setText("￥" + payMoney);
            tvShipFee.setText("运费  ￥" + freightMoney);
            // Pictures for productType "1" are paths relative to the app's API host. Pictures for
            // any other type are appended to a fixed external image prefix.
            if (productType.equals("1")) {
                Glide.with(this).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + productPic).into(ivGoodsPic);
            } else {
                Glide.with(this).load("http://img13.360buyimg.com/n12/" + productPic).into(ivGoodsPic);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Credentials are read from SharedPreferences via SPUtils and default to empty strings.
        // They sit outside the try, so they are set even when the JSON fails to parse.
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
    }

    @Override
    public void initView() {

    }

    /**
     * This is the one target of all four binder listeners, and it dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pay:

                if (TextUtils.isEmpty(payType)) {
                    Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The reply is handled in toPayOrder, which reads payType again at that moment.
                // Switching method before the reply arrives would send the data to the other SDK.
                mPresenter.getPayInfo(uid, token, orderId, payType);

                break;
            case R.id.ll_wechat_pay:
                // Each method row sets payType and swaps the two icons, so exactly one of them
                // shows as selected.
                payType = "1";

                ivWechatPaySelect.setImageResource(R.mipmap.icon_pay_selected);
                ivAliPaySelect.setImageResource(R.mipmap.icon_pay_unselect);

                break;
            case R.id.ll_ali_pay:
                payType = "2";
                ivWechatPaySelect.setImageResource(R.mipmap.icon_pay_unselect);
                ivAliPaySelect.setImageResource(R.mipmap.icon_pay_selected);

                break;
        }
    }

    @Override
    public void toPayOrder(String pay_info) {

        // For WeChat the data must be a JSON object whose fields fill a PayReq. For Alipay it is
        // passed unchanged as the order string to PayTask.payV2.
        if (payType.equals("1")) {
            Log.e("test999", pay_info);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(pay_info);
                weixinPay(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            alipay(pay_info);
        }

    }

    @Override
    public void checkPayOrderStaus(String status) {

        // An empty reply is ignored. Otherwise fastjson parses it, and for order status "5" the
        // raw string becomes the orderInfo extra of the success screen before this activity
        // finishes. Any other status keeps the user here with no message.
        if (!TextUtils.isEmpty(status)) {

            PayStausCheckInfo payStausCheckInfo = JSON.parseObject(status, PayStausCheckInfo.class);
            if (payStausCheckInfo.getOrderStatus().equals("5")) {

                Intent intent = new Intent(this, OldOrderPaySuccessActivity.class);
                intent.putExtra("orderInfo", status);
                startActivity(intent);
                finish();

            }
        }

    }

    private void weixinPay(JSONObject payInfoObj) {
        // The app is registered with the WeChat API before the version check and before sending
        // the request.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        Log.e("test", "wxzhifu++++++++++++++++++++1");
        // 判断是否有安装微信
        boolean isWXAppInstalled = api.getWXAppSupportAPI() >= 0x22000001;
        // When WeChat is absent or too old for payment, the method returns without sending
        // anything.
        if (!isWXAppInstalled) {
            Toast.makeText(this, "你没有安装微信或者您的微信版本太低", Toast.LENGTH_SHORT).show();
            return;
        }

        if (payInfoObj != null) {
            PayReq request = new PayReq();
            try {
                request.appId = payInfoObj.getString("appid");
                request.partnerId = payInfoObj.getString("partnerid");
                request.prepayId = payInfoObj.getString("prepayid");
                request.nonceStr = payInfoObj.getString("noncestr");
                request.timeStamp = payInfoObj.getString("timestamp");
                request.packageValue = payInfoObj.getString("package");
                request.sign = payInfoObj.getString("sign");
                request.extData = "orderPay";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // sendReq only hands the request to WeChat; the payment outcome is not its return
            // value.
            api.sendReq(request);

        } else {

            Log.e("PAY_GET", "返回错误");
            Toast.makeText(this,"返回错误",Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * SDK_PAY_FLAG tags Alipay results so that mHandler can tell them apart.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    private void alipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a new thread.
                // Passing true asks the SDK to show its loading UI.
                PayTask alipay = new PayTask(OldOrderPayActivity1.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                // The result map goes back through mHandler because the Toasts and the presenter
                // call that follow must run on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The handler is created while the activity is constructed on the main thread and uses that
     * thread's Looper, so handleMessage runs there.
     */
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
                    // Only resultStatus decides what happens next.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("test", "支付宝结果状态" + resultStatus);

                    // Status 9000 leads to the same order-status check as a WeChat success. Status
                    // 8000 only shows a pending toast, and any other code shows a failure toast;
                    // neither of them checks the order.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(OldOrderPayActivity1.this, "支付成功", Toast.LENGTH_SHORT).show();
                        mPresenter.checkOrderStaus(uid, token, orderId);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(OldOrderPayActivity1.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(OldOrderPayActivity1.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
