/*
 * Shows an order passed in as JSON, lets the user choose WeChat or Alipay, and runs the payment.
 * initData fills the views from the intent and decides whether the pay row or the share row is
 * visible; onViewClicked records payType and asks the presenter for payment parameters, which come
 * back through toPayOrder and go to the SDK that matches payType. WeChat outcomes arrive as an
 * OldWxPaySuccessEvent on the event bus, and Alipay outcomes come from a worker thread through
 * mHandler; either success path asks the presenter to check the order status. checkPayOrderStaus
 * opens the success screen when that status is "5", and sharing instead of paying leads to
 * completeTask when an OldZinvbaguanEvent arrives.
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
import com.valnenex.app.oldman.model.entity.OldSubmitOrderInfo;
import com.valnenex.app.oldman.model.entity.PayStausCheckInfo;
import com.valnenex.app.oldman.model.event.OldWxPaySuccessEvent;
import com.valnenex.app.oldman.model.event.OldZinvbaguanEvent;
import com.valnenex.app.oldman.presenter.OldOrderPayPresenter;
import com.valnenex.app.oldman.presenter.view.OldIOrderPayView;
import com.valnenex.app.oldman.ui.pop.ShareWeatherPop;
import com.valnenex.app.oldman.ui.widget.CountTimerView;
import com.valnenex.app.oldman.utils.PayResult;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付订单页面
 */
public class OldOrderPayActivity extends BaseActivity<OldOrderPayPresenter> implements OldIOrderPayView {
    /**
     * Set by the view binder and nulled by its unbind, so these are only usable between the two.
     */
    ImageView ivBack;
    CountTimerView timerView;
    LinearLayout llNamePrice;
    LinearLayout llPay;
    LinearLayout llShare;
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
    TextView tvZnGuideIntroduce;
    TextView tvZnAgree;

    /**
     * Built anew on every share click.
     */
    private ShareWeatherPop<OldShareCalendarActivity> sharePop;

    /**
     * Kept from initData so the share handler can rebuild the product image address later.
     */
    private String picture;
    private String productType;
    /**
     * Used for the payment request, the status check, the share link and the success screen.
     */
    private String orderId;
    /**
     * "1" selects WeChat and "2" Alipay; it starts at "1", and toPayOrder branches on it when the
     * parameters return.
     */
    private String payType="1";

    /**
     * Read from preferences at the end of initData, with an empty string when nothing is stored.
     */
    private String uid, token;
    /**
     * Tags messages that carry an Alipay result map so mHandler can recognise them.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected OldOrderPayPresenter createPresenter() {
        return new OldOrderPayPresenter(this);
    }

    //分享后接受发送过来的任务标识请求服务接口，完成任务
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(OldZinvbaguanEvent event) {
        // The event's contents are not read; its arrival alone triggers the task completion with
        // the stored credentials.
        mPresenter.completeTask(uid, token);
    }

    //支付成功后查询订单状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(OldWxPaySuccessEvent event) {
        //支付回调结果
        if (event.getStatus() == 1) {
            //支付成功
            mPresenter.checkOrderStaus(uid,token,orderId);
        }else {
            //支付失败
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here lets both @Subscribe methods receive events while the screen is
        // started; both run on the main thread.
        registerEventBus(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String znguardType = intent.getStringExtra("znguardType");
        String orderInfo = intent.getStringExtra("orderInfo");
        // The whole order, including the nested product data, comes from one fastjson parse of the
        // orderInfo extra.
        OldSubmitOrderInfo oldSubmitOrderInfo = JSON.parseObject(orderInfo, OldSubmitOrderInfo.class);
        orderId = oldSubmitOrderInfo.getOrderId();
        String needMoney = oldSubmitOrderInfo.getOrderPrice();
        String payIntegral = oldSubmitOrderInfo.getPayIntegral();
        String payPrice = oldSubmitOrderInfo.getPayPrice();

        OldSubmitOrderInfo.ProductDataBean productData = oldSubmitOrderInfo.getProductData();
        String name = productData.getName();
        String number = productData.getNumber();
         picture = productData.getPicture();
         productType = productData.getProductType();

        String childrenType = oldSubmitOrderInfo.getChildrenType();
        String freight = oldSubmitOrderInfo.getFreight();

        tvGoodsName.setText(name);
        // Quantity is shown with an X prefix, for example a number of "2" displays as "X2".
        tvGoodsNum.setText("X"+number);
        tvNeedMoney.setText("￥"+needMoney);
        tvNeedIntegral.setText("积分抵扣 -¥"+payIntegral);
        tvNeedPay.setText("￥"+payPrice);
        tvShipFee.setText("运费  ￥"+freight);


        // Product type "1" images are relative to the app's own API host; other types use a path
        // on an external image host.
        if (productType.equals("1")){
            Glide.with(this).load(com.valnenex.app.oldman.app.OldApiConstant.HOST+picture).into(ivGoodsPic);
        }else {
            Glide.with(this).load("http://img13.360buyimg.com/n12/"+picture).into(ivGoodsPic);
        }

        // With znguardType "1" only payment is offered; otherwise the guide link appears, and
        // childrenType "1" adds the agreement text with the pay row, while any other childrenType
        // shows only the share row.
        if (znguardType.equals("1")){
            llPay.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
        }else {
            tvZnGuideIntroduce.setVisibility(View.VISIBLE);
            if (childrenType.equals("1")){
               tvZnAgree.setVisibility(View.VISIBLE);
                llPay.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.GONE);
            }else {
                llPay.setVisibility(View.GONE);
                llShare.setVisibility(View.VISIBLE);
            }
        }

        // SPUtils returns the stored value or the given default, cast here to String.
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");


    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_pay_old;
    }


    /**
     * Shared click handler for the six views the binder wires; it dispatches on the clicked view's
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pay:
                if (TextUtils.isEmpty(payType)){
                    Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    Log.e("test1111",uid);
                    Log.e("test1111",orderId);
                    Log.e("test1111",payType);
                    // The presenter's answer is expected through toPayOrder, which reads payType
                    // again to pick the SDK.
                    mPresenter.getPayInfo(uid,token,orderId,payType);
                }
                break;
            case R.id.ll_share:
                // The chosen share target's position is passed straight through to the WeChat
                // share call.
                sharePop = new ShareWeatherPop<>(this);
                sharePop.setOnSelectListener(new ShareWeatherPop.OnShareSelectListerer() {
                    @Override
                    public void onShareToPosition(int position) {
                        String shareUrl;
                        if (productType.equals("1")){
                             shareUrl = com.valnenex.app.oldman.app.OldApiConstant.HOST + picture ;
                        }else {
                             shareUrl = "http://img13.360buyimg.com/n12/" + picture;
                        }

                        SPUtils.put(OldOrderPayActivity.this, "sharePosition", 9);
                        // The shared page identifies the order and the sharing user through query
                        // parameters built from orderId and uid.
                        WxShareAndLoginUtils.WxUrlShare(OldOrderPayActivity.this, "http://service.example/checks.html?goodsId=" +orderId+"&userId="+uid,
                                "子女把关！", "这件商品怎么样？", "", position);
                    }
                });
                sharePop.showPopupWindow();
                break;
            case R.id.ll_wechat_pay:
                // Choosing a method updates payType and swaps both icons so exactly one shows as
                // selected.
                payType="1";
                ivWechatPaySelect.setImageResource(R.mipmap.icon_pay_selected);
                ivAliPaySelect.setImageResource(R.mipmap.icon_pay_unselect);
                break;
            case R.id.ll_ali_pay:
               payType="2";
                ivWechatPaySelect.setImageResource(R.mipmap.icon_pay_unselect);
                ivAliPaySelect.setImageResource(R.mipmap.icon_pay_selected);
                break;
            case R.id.tv_zn_guide_introduce:
                startActivity(new Intent(this,OldGuideZinvActivity.class));
                break;
        }
    }


    @Override
    public void toPayOrder(String data) {
        // WeChat needs the parameters as a JSON object of fields; for Alipay the raw string is
        // passed on unchanged as the order info.
        if (payType.equals("1")){
            Log.e("test999",data);
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
            weixinPay(jsonObject);
        }else {
            alipay(data);
        }
    }

    /**
     * 跳转支付成功页面
     */
    @Override
    public void checkPayOrderStaus( String data) {
        // An empty response is ignored and the user stays on this screen.
        if (TextUtils.isEmpty(data)){
            return;
        }
        PayStausCheckInfo payStausCheckInfo = JSON.parseObject(data, PayStausCheckInfo.class);
        String orderStatus = payStausCheckInfo.getOrderStatus();
        // Only status "5" leads on; any other status leaves the screen as it is.
        if (orderStatus.equals("5")){//支付成功
            Intent payIntent = new Intent(this, OldOrderPaySuccessActivity.class);
            payIntent.putExtra("orderInfo",data);
            payIntent.putExtra("goodsId",orderId);
            startActivity(payIntent);
            // Finishing means back from the success screen does not return to this payment page.
            finish();
        }
    }

    private void weixinPay(com.alibaba.fastjson.JSONObject result) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");

        Log.e("test", "wxzhifu++++++++++++++++++++1");
        // A client that is missing or too old reports a support level below the payment minimum,
        // so no request is sent.
        boolean isPaySupported = msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported) {
            Toast.makeText(this, "你没有安装微信或者您的微信版本太低", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result != null) {
            // Each request field is copied from the lower-case keys of the server's parameters;
            // sendReq returns before payment finishes, so no result is read here.
            PayReq request = new PayReq();
            request.appId = result.getString("appid");
            request.partnerId = result.getString("partnerid");//微信支付分配的商户号
            request.prepayId = result.getString("prepayid");//微信返回的支付交易会话ID
            request.nonceStr = result.getString("noncestr");//随机字符串，不长于32位，防重发
            request.timeStamp = result.getString("timestamp");//时间戳
            request.packageValue = result.getString("package");
            request.sign = result.getString("sign");//签名
            // extData is carried through to the payment response and tags this request as an order
            // payment.
            request.extData = "orderPay"; // optional
            msgApi.sendReq(request);
        } else {
            Log.e("PAY_GET", "返回错误");

        }

    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread; true asks
     * the SDK to show its loading view.
     */
    private void alipay(String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OldOrderPayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                // The result map travels to mHandler, because the Toasts and presenter calls that
                // follow belong on the main thread.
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
     * Created with the activity, this Handler is tied to the main looper, so handleMessage runs on
     * the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    // "9000" counts as success, "8000" as still being confirmed, and any other
                    // status as failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("test","支付宝结果状态"+resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(OldOrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        // Even on "9000" the success screen is opened only after the server
                        // reports status "5" through checkPayOrderStaus.
                        mPresenter.checkOrderStaus(uid, token, orderId);
                    } else if (TextUtils.equals(resultStatus, "8000")) {

                        Toast.makeText(OldOrderPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(OldOrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
