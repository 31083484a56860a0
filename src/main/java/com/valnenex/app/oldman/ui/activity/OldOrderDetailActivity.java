/*
 * Shows one order's details and lets the user act on it: pay, cancel, confirm receipt, view
 * logistics or reorder. initData reads the order id and category from the Intent and the stored
 * user id and token, and onResume asks the presenter for the order each time the screen comes
 * forward. The presenter answers through the view callbacks. showOrderDetailData parses the order
 * JSON, fills the labels and uses orderStatus to choose which sections and buttons are visible,
 * and for statuses 1 and 5 it also requests shipping data, which showShipInfoData renders. Button
 * taps arrive at onViewClicked; cancelSuccess and receiveSuccess redraw the buttons after those
 * actions.
 */
package com.valnenex.app.oldman.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.OldShipInfo;
import com.valnenex.app.oldman.model.event.OldTaskToCompleteEvent;
import com.valnenex.app.oldman.presenter.OldOrderDetailPresenter;
import com.valnenex.app.oldman.presenter.view.OldIOrderDetailView;
import com.valnenex.app.oldman.ui.widget.CustomDialog;
import com.valnenex.app.oldman.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OldOrderDetailActivity extends BaseActivity<OldOrderDetailPresenter> implements OldIOrderDetailView {
    ImageView ivBack;
    TextView tvWaitPay;
    TextView tvWaitPayDesc;
    LinearLayout llNoPay;
    RelativeLayout rlAlreadyCancle;
    TextView tvOrderStaus;
    TextView tvLatestShipInfo;
    TextView tvShipInfoTime;
    LinearLayout llPayComplete;
    TextView tvName;
    TextView tvPhone;
    TextView tvAddress;
    ImageView ivGoodsPic;
    TextView tvGoodsName;
    TextView tvGoodsNum;
    TextView tvPayNum;
    TextView tvTotalPrice;
    TextView tvShipFee;
    TextView tvOrderId;
    TextView tvPayWay;
    TextView tvCreateTime;
    TextView tvPayTime;
    TextView tvCheckLogistics;
    TextView tvConfirmReceive;
    TextView tvCancleOrder;
    TextView tvToPay;
    TextView tvBuyOnceMore;
    TextView tvBuyMore;
    TextView tvClassfy;
    /**
     * Category text taken from the Intent extra and shown as-is in tvClassfy.
     */
    private String goodsType;
    /**
     * The order id passed in by the Intent. It is sent with the detail, cancel and confirm
     * requests and the logistics screen.
     */
    private String orderId;
    private String uid;
    private String token;
    private String productType;
    private String productPic;
    private String productName;
    private String productId;
    /**
     * The raw order JSON from the last non-empty detail response, handed unparsed to the pay
     * screen.
     */
    private String orderInfo;
    private PopupWindow mPopWindow;
    /**
     * Set from the order response and forwarded to the logistics screen as text.
     */
    private int orderType;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_detail_old;
    }

    @Override
    protected OldOrderDetailPresenter createPresenter() {
        return new OldOrderDetailPresenter(this);
    }

    //返回false 关闭滑动返回功能
    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // uid and token fall back to an empty string when nothing is stored, so the detail request
        // in onResume is still sent with empty credentials.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        goodsType = intent.getStringExtra("goodsType");
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        tvClassfy.setText(goodsType);
    }

    @Override
    protected void onResume() {
        // The detail is fetched again on every resume, not only once, so returning from the pay or
        // logistics screen redraws the page from fresh server data.
        super.onResume();
        mPresenter.getOrderDetail(uid,token,orderId);
    }

    @Override
    public void showOrderDetailData(String s) {
        // A null or empty response is ignored, and the views keep whatever the last successful
        // response set.
        if (!TextUtils.isEmpty(s)) {
            // The raw string is saved before parsing, so the pay button gets it even if a later
            // key is missing and parsing stops.
            orderInfo=s;
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Each getJSONObject, getInt and getString call throws when its key is absent. The
                // catch below then ends the method, and only the views set before the missing key
                // are updated.
                JSONObject orderData = jsonObject.getJSONObject("orderData");
                int orderStatus = orderData.getInt("orderStatus");
                orderType = orderData.getInt("orderType");
                int childrenType = orderData.getInt("childrenType");
                String linkMan = orderData.getString("linkMan");
                String phone = orderData.getString("phone");
                String address = orderData.getString("address");

                tvName.setText(linkMan);
                tvPhone.setText(phone);
                tvAddress.setText(address);

                //商品信息
                JSONObject productData = jsonObject.getJSONObject("productData");
                productName = productData.getString("productName");
                productPic = productData.getString("productPic");
                productId = productData.getString("productId");
                productType = productData.getString("productType");
                // Quantity, amounts and the order id come from orderData, not productData, even
                // though they are shown in the product block.
                String productNumber = orderData.getString("productNumber");
                String orderMoney = orderData.getString("orderMoney");
                String payMoney = orderData.getString("payMoney");
                String useIntegral = orderData.getString("useIntegral");
                String freightMoney = orderData.getString("freightMoney");
                // This local hides the orderId field for the rest of the method, so the shipping
                // request below uses the id from the response rather than the one from the Intent.
                String orderId = orderData.getString("orderId");
                String createDate = orderData.getString("createDate");
                tvGoodsName.setText(productName);
                tvGoodsNum.setText("X" + productNumber);
                // Worked example: payMoney "9.90" and useIntegral "100" display as "￥9.90+100积分",
                // cash plus points.
                tvPayNum.setText("￥" + payMoney + "+" + useIntegral + "积分");
                tvTotalPrice.setText("￥" + orderMoney);
                tvShipFee.setText("￥" + freightMoney);
                tvOrderId.setText("订单编号：" + orderId);
                tvCreateTime.setText("创建时间：" + createDate);
                // productType "1" loads the picture path relative to the app's own HOST constant.
                // Any other type prefixes a fixed external image base URL. onViewClicked builds
                // the logistics picture URL by the same rule.
                if (productType.equals("1")) {
                    Glide.with(this)
                            .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + productPic)
                            .into(ivGoodsPic);
                } else {
                    Glide.with(this)
                            .load("http://img13.360buyimg.com/n12/" + productPic)
                            .into(ivGoodsPic);
                }
                //已完成或已发货时，再请求最新物流数据
                if (orderStatus == 1 || orderStatus == 5) {
                    // The shipping request is sent before the switch, so it goes out for statuses
                    // 1 and 5 even if a later getString in those cases throws.
                    mPresenter.getShipInfoData(orderId);
                }
                // Each handled status sets visibility for every section and button it uses. Status
                // 2 and any unlisted value change nothing, so the layout's defaults or the
                // previous response's state remain on screen.
                switch (orderStatus) {
                    case 1:
                        //已完成
                        llPayComplete.setVisibility(View.VISIBLE);
                        llNoPay.setVisibility(View.GONE);
                        rlAlreadyCancle.setVisibility(View.GONE);
                        tvOrderStaus.setText("已完成");
                        // payType "1" selects the first payment label. Every other value,
                        // including unexpected ones, falls to the second label.
                        String payType = orderData.getString("payType");
                        tvPayWay.setVisibility(View.VISIBLE);
                        tvPayTime.setVisibility(View.VISIBLE);
                        if (payType.equals("1")) {
                            tvPayWay.setText("支付方式：微信支付");
                        } else {
                            tvPayWay.setText("支付方式：支付宝支付");
                        }
                        // payDate is read as epoch milliseconds and formatted by getDateToString.
                        // If it is missing, the exception skips the button updates that follow.
                        long payDate = orderData.getLong("payDate");
                        String date = getDateToString(payDate);
                        tvPayTime.setText("支付时间：" + date);
                        tvToPay.setVisibility(View.GONE);
                        tvCancleOrder.setVisibility(View.GONE);
                        tvCheckLogistics.setVisibility(View.VISIBLE);
                        tvConfirmReceive.setVisibility(View.GONE);
                        tvBuyMore.setVisibility(View.GONE);
                        tvBuyOnceMore.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        break;
                    case 3:
                        //已取消
                        llPayComplete.setVisibility(View.GONE);
                        llNoPay.setVisibility(View.GONE);
                        rlAlreadyCancle.setVisibility(View.VISIBLE);
                        tvPayWay.setVisibility(View.GONE);
                        tvPayTime.setVisibility(View.GONE);
                        tvToPay.setVisibility(View.GONE);
                        tvCancleOrder.setVisibility(View.GONE);
                        tvCheckLogistics.setVisibility(View.GONE);
                        tvConfirmReceive.setVisibility(View.GONE);
                        tvBuyMore.setVisibility(View.GONE);
                        tvBuyOnceMore.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        //待付款
                        llPayComplete.setVisibility(View.GONE);
                        llNoPay.setVisibility(View.VISIBLE);
                        rlAlreadyCancle.setVisibility(View.GONE);
                        // Only childrenType 1 writes the amount line. Types 2 and 3 change just
                        // the headline, and any other value leaves both texts as they were.
                        if (childrenType == 1) {
                            tvWaitPay.setText("等待付款");
                            tvWaitPayDesc.setText("需付款"+payMoney+"元");
                        } else if (childrenType == 2) {
                            tvWaitPay.setText("子女把关，正在申请中");
                        } else if (childrenType == 3) {
                            tvWaitPay.setText("子女已同意，等待付款");
                        }
                        tvPayWay.setVisibility(View.GONE);
                        tvPayTime.setVisibility(View.GONE);
                        tvToPay.setVisibility(View.VISIBLE);
                        tvCancleOrder.setVisibility(View.VISIBLE);
                        tvCheckLogistics.setVisibility(View.GONE);
                        tvConfirmReceive.setVisibility(View.GONE);
                        tvBuyMore.setVisibility(View.GONE);
                        tvBuyOnceMore.setVisibility(View.GONE);
                        break;
                    case 5:
                        //已发货
                        llPayComplete.setVisibility(View.VISIBLE);
                        llNoPay.setVisibility(View.GONE);
                        rlAlreadyCancle.setVisibility(View.GONE);
                        tvOrderStaus.setText("已发货");
                        String payType1 = orderData.getString("payType");
                        tvPayWay.setVisibility(View.VISIBLE);
                        tvPayTime.setVisibility(View.VISIBLE);
                        if (payType1.equals("1")) {
                            tvPayWay.setText("支付方式：微信支付");
                        } else {
                            tvPayWay.setText("支付方式：支付宝支付");
                        }
                        long payDate1 = orderData.getLong("payDate");
                        String date1 = getDateToString(payDate1);
                        tvPayTime.setText("支付时间：" + date1);
                        tvToPay.setVisibility(View.GONE);
                        tvCancleOrder.setVisibility(View.GONE);
                        tvCheckLogistics.setVisibility(View.VISIBLE);
                        tvConfirmReceive.setVisibility(View.VISIBLE);
                        tvBuyMore.setVisibility(View.GONE);
                        tvBuyOnceMore.setVisibility(View.GONE);
                        break;
                }
            } catch (JSONException e) {
                // Parse errors are only printed. The user sees a partly filled page and no error
                // message.
                e.printStackTrace();
            }
        }
    }

    /**
     * After a successful cancel, the page is set to the same visibility as status 3, so it matches
     * what the next detail fetch will show.
     */
    @Override
    public void cancleSuccess() {
        //订单详情取消后按钮变化
        llPayComplete.setVisibility(View.GONE);
        llNoPay.setVisibility(View.GONE);
        rlAlreadyCancle.setVisibility(View.VISIBLE);
        tvPayWay.setVisibility(View.GONE);
        tvPayTime.setVisibility(View.GONE);
        tvToPay.setVisibility(View.GONE);
        tvCancleOrder.setVisibility(View.GONE);
        tvCheckLogistics.setVisibility(View.GONE);
        tvConfirmReceive.setVisibility(View.GONE);
        tvBuyMore.setVisibility(View.GONE);
        tvBuyOnceMore.setVisibility(View.VISIBLE);
    }

    /**
     * Only the status text and buttons change. The payment rows and logistics block stay as set
     * for the shipped status, which this action is reached from.
     */
    @Override
    public void receiveSuccess() {
        //订单详情确认收货后按钮变化与已完成一致
        tvOrderStaus.setText("已完成");
        tvToPay.setVisibility(View.GONE);
        tvCancleOrder.setVisibility(View.GONE);
        tvCheckLogistics.setVisibility(View.VISIBLE);
        tvConfirmReceive.setVisibility(View.GONE);
        tvBuyMore.setVisibility(View.GONE);
        tvBuyOnceMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShipInfoData(String s) {
        // The response's own orderType decides how the tracking list is read, not the orderType
        // field.
        try {
            JSONObject jsonObject = new JSONObject(s);
            int orderType = jsonObject.getInt("orderType");
            String wlData = jsonObject.getString("wlData");
            if(!TextUtils.isEmpty(wlData)){
                // fastjson maps each element of the wlData array onto OldShipInfo. An empty wlData
                // string or an empty list leaves the two tracking labels untouched.
                List<OldShipInfo> shipInfoList = JSON.parseArray(wlData, OldShipInfo.class);
                if (shipInfoList == null || shipInfoList.isEmpty()) {
                    return;
                }
                // For type 3 the newest entry is taken as the last one, using msgTime and content.
                // Other types take the first entry with its preformatted time and description.
                // With four entries, type 3 reads index 3 and other types read index 0.
                if (orderType == 3) {
                    OldShipInfo shipInfo = shipInfoList.get(shipInfoList.size() - 1);
                    long msgTime = shipInfo.getMsgTime();
                    String time = getDateToString(msgTime);
                    String content = shipInfo.getContent();
                    tvLatestShipInfo.setText(content);
                    tvShipInfoTime.setText(time);
                } else {
                    OldShipInfo shipInfo = shipInfoList.get(0);
                    String description = shipInfo.getDescription();
                    String time = shipInfo.getTime();
                    tvLatestShipInfo.setText(description);
                    tvShipInfoTime.setText(time);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves every listener installed by the view binder and switches on the clicked
     * view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_logistics:
                String picUrl;
                // productType is only set once a detail response has been parsed, so this branch
                // depends on showOrderDetailData having run first.
                if(productType.equals("1")){
                    picUrl = com.valnenex.app.oldman.app.OldApiConstant.HOST+productPic;
                }else{
                    picUrl = "http://img13.360buyimg.com/n12/"+productPic;
                }
                Intent intent1 = new Intent(this, OldShipInfoListActivity1.class);
                intent1.putExtra("orderId", orderId);
                intent1.putExtra("productName", productName);
                intent1.putExtra("picUrl", picUrl);
                // orderType is sent as a String extra; for example, 3 becomes "3".
                intent1.putExtra("orderType", orderType+"");
                Log.e("test231", orderType + "+++++++000+++++ORDERtYPE");
                startActivity(intent1);
                break;
            case R.id.tv_confirm_receive:
                //确认收货
                CustomDialog customDialog = new CustomDialog(this, R.style.dialog1, "是否确认收货?", new CustomDialog.OnMyClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean sure) {
                        if (sure) {
                            mPresenter.confirmReceive(orderId);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                customDialog.show();
                break;
            case R.id.tv_cancle_order:
                showCanclePop();
                break;
            case R.id.tv_to_pay:
                // The pay screen gets the whole stored order JSON rather than single fields.
                Intent intent = new Intent(this, OldOrderPayActivity1.class);
                intent.putExtra("orderInfo", orderInfo);
                startActivity(intent);
                break;
            case R.id.tv_buy_once_more:
                Intent intent2 = new Intent(this, OldGoodsDetailActivity.class);
                intent2.putExtra("goodsId", productId);
                startActivity(intent2);
                break;
            case R.id.tv_buy_more:
                // A sticky post is kept by EventBus and delivered to a subscriber that registers
                // later, so the main screen can receive it even when it subscribes after starting.
                EventBus.getDefault().postSticky(new OldTaskToCompleteEvent(5));
                startActivity(new Intent(this,OldMainActivity.class));
                break;
        }
    }

    /**
     * Shows a full-screen, focusable confirmation popup each time it is called; mPopWindow holds
     * the newest one so its own buttons can dismiss it.
     */
    private void showCanclePop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_cancle_order, null);
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(view);
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvThink = (TextView) view.findViewById(R.id.tv_think);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the cancel request is sent, so it cannot be tapped
                // again while the request runs.
                mPopWindow.dismiss();
                mPresenter.cancleOrder(uid, token, orderId);
            }
        });
        tvThink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        mPopWindow.setFocusable(true);
        // A newly inflated copy of the activity layout serves as the anchor view, and the popup is
        // placed at the bottom with no offset.
        final View parent = LayoutInflater.from(this).inflate(R.layout.activity_order_detail_old, null);
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Formats epoch milliseconds in the device's default time zone. For example, 1000 in a UTC
     * zone gives "1970-01-01 00:00:01". A new formatter is built on each call.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }
}
