/*
 * Shows an order confirmation screen prefilled from a JSON order extra, loads the goods' detail
 * and the user's points through the presenter, and recomputes money, points deduction and amount
 * to pay whenever quantity, shipping fee or points change. The calls run in order: initData asks
 * for the detail, and showGoodsDetail stores price, points per item and type, then requests the
 * shipping fee (type "2" only) and the user's points. showShipFee and showUserIntegralData each
 * feed updataPrice, and their replies may arrive in either order. An address picked on the address
 * list returns through onActivityResult, and a successful submission passes the returned order
 * data to the pay screen and closes this one.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.OldGoodsDetailInfo;
import com.valnenex.app.oldman.model.entity.PayStausCheckInfo;
import com.valnenex.app.oldman.model.entity.UserIntegralInfo;
import com.valnenex.app.oldman.presenter.OldOrderConfirmPresenter1;
import com.valnenex.app.oldman.presenter.view.OldIOrderConfirmView1;
import com.valnenex.app.oldman.utils.SPUtils;

import java.text.DecimalFormat;

public class OldOrderConfirmActivity1 extends BaseActivity<OldOrderConfirmPresenter1> implements OldIOrderConfirmView1 {

    // Views are bound by OldOrderConfirmActivity1$$ViewBinder
    ImageView ivBack;
    TextView tvName;
    TextView tvPhone;
    TextView tvAddressInfo;
    LinearLayout llAddress;
    ImageView ivGoodsPic;
    TextView tvGoodsName;
    TextView tvGoodsPrice;
    Button btnMinus;
    TextView tvCount;
    Button btnAdd;
    TextView tvNeedPay;
    Button btnZnGuide;
    Button btnSubmitOrder;
    LinearLayout llNoAddress;
    TextView tvShipFee;
    TextView tvNeedMoney;
    TextView tvNeedIntegral;

    /**
     * Price in currency units, made from the detail's integer price divided by 100, e.g. 1999
     * becomes 19.99.
     */
    private double goodsPrice;

    private String uid;
    private String token;
    private String goodsId;
    private String addressInfoId;
    private String type;
    private String znguardType;
    /**
     * Points needed per item, the user's point balance, and how many items that balance covers,
     * set in showGoodsDetail and showUserIntegralData.
     */
    private int integral;
    private int totalIntegral;
    /**
     * Boxed so it can stay null until the first showShipFee reply. showUserIntegralData uses 0.0
     * while it is still null.
     */
    private Double shipFee;
    /**
     * Only used to build the unit price text, never the totals.
     */
    private double discountPrice;
    private int discountNum;
    /**
     * Starts at 1, but initData overwrites it from the order data, and the plus and minus handlers
     * reread it from tvCount.
     */
    private int goodsNum = 1;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String orderInfo = getIntent().getStringExtra("orderInfo");
        PayStausCheckInfo info = JSON.parseObject(orderInfo, PayStausCheckInfo.class);
        addressInfoId = info.getAddressId();
        goodsId = info.getProductId();
        tvName.setText(info.getLinkMan());
        tvPhone.setText(info.getPhone());
        tvAddressInfo.setText(info.getAddress());
        // Integer.parseInt throws NumberFormatException when the product number is not a plain
        // integer.
        goodsNum = Integer.parseInt(info.getProductNumber());
        tvCount.setText(goodsNum + "");

        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        // The points are asked for once the goods detail is in (showGoodsDetail): their share
        // is divided by the goods' integral.
        mPresenter.getGoodsDetail(uid, token, goodsId, addressInfoId);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_confirm_old;
    }

    @Override
    protected OldOrderConfirmPresenter1 createPresenter() {
        return new OldOrderConfirmPresenter1(this);
    }

    /**
     * Dispatches by view id for the seven views the binder wires up. Both address rows open the
     * address list with request code 5, and the choice comes back in onActivityResult.
     */
    public void onViewClicked(View view) {
        Double zero = 0.0;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //地址
            case R.id.ll_address:
                Intent addressIntent = new Intent(this, OldAddressListActivity.class);
                addressIntent.putExtra("addressFlag", "1");
                startActivityForResult(addressIntent, 5);
                break;
            case R.id.ll_no_address:
                Intent addressIntent1 = new Intent(this, OldAddressListActivity.class);
                addressIntent1.putExtra("addressFlag", "1");
                startActivityForResult(addressIntent1, 5);
                break;
            //数量增减
            case R.id.btn_minus:
                //减号
                goodsNum = Integer.valueOf(tvCount.getText().toString());
                if (goodsNum > 1){
                    goodsNum--;
                    tvCount.setText(String.valueOf(goodsNum));
                }
                // For type "2" the fee depends on quantity, so it is fetched again and showShipFee
                // reprices. Other types reprice at once with zero fee.
                if ("2".equals(type)){
                    mPresenter.getShipFee(uid, token, addressInfoId, goodsId, goodsNum);
                }else {
                    updataPrice(zero);
                }
                break;
            case R.id.btn_add:
                //加号
                goodsNum = Integer.valueOf(tvCount.getText().toString());
                goodsNum++;
                tvCount.setText(String.valueOf(goodsNum));
                if ("2".equals(type)){
                    mPresenter.getShipFee(uid, token, addressInfoId, goodsId, goodsNum);
                }else {
                    updataPrice(zero);
                }

                break;
            case R.id.btn_zn_guide:
            // "2" and "1" tell the two order buttons apart. The value is stored before the address
            // check, and submitNewOrder forwards it to the pay screen.
            znguardType = "2";
            // Without an address a toast is shown and the presenter is not called.
            if (TextUtils.isEmpty(addressInfoId)) {
                    Toast.makeText(this, "请选择收货地址！", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.submitOrder(uid, token, addressInfoId, goodsId, goodsNum, znguardType);
                break;
            case R.id.btn_submit_order:
            znguardType = "1";
            if (TextUtils.isEmpty(addressInfoId)) {
                    Toast.makeText(this, "请选择收货地址！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("test999", uid);
                Log.e("test999", addressInfoId);
                Log.e("test999", goodsId);
                Log.e("test999", "" + goodsNum);
                Log.e("test999", "" + znguardType);
                mPresenter.submitOrder(uid, token, addressInfoId, goodsId, goodsNum, znguardType);
                break;
            default:
                break;
        }
    }

    @Override
    public void showShipFee(String data) {
        // Double.valueOf throws on non-numeric text. The raw text is displayed while the parsed
        // value feeds the totals.
        shipFee = Double.valueOf(data);
        tvShipFee.setText("￥" + data);
        updataPrice(shipFee);
    }

    /**
     * Example: goodsNum 3, discountNum 2, goodsPrice 10.0, integral 5, fee 8.0 gives needMoney
     * 30.0, needIntegral 10 and needPay 30 + 8 - 10 = 28, shown as "￥30.00", "-10" and "￥28.00".
     */
    private void updataPrice(Double shipFee){
        double needMoney;
        int needIntegral;
        double needPay;
        // The points deduction covers at most discountNum items. Both branches charge money for
        // every item.
        if (goodsNum <= discountNum){
            needMoney = goodsNum * goodsPrice;
            needIntegral = goodsNum * integral;
            needPay = needMoney + shipFee - needIntegral;
        }else {
            needMoney = goodsNum * goodsPrice;
            needIntegral = discountNum * integral;
            needPay = needMoney + shipFee - needIntegral;
        }

        // The "0.00" pattern always shows two decimals, so 28 becomes "28.00".
        DecimalFormat df = new DecimalFormat("0.00");
        String needMoneyStr = df.format(needMoney);
        String needPayStr = df.format(needPay);
        tvNeedMoney.setText("￥" + needMoneyStr);
        tvNeedIntegral.setText("-" + needIntegral);
        tvNeedPay.setText("￥" + needPayStr);

    }

    @Override
    public void showUserIntegralData(String data) {
        if (!TextUtils.isEmpty(data)){
            UserIntegralInfo integralInfo = JSON.parseObject(data, UserIntegralInfo.class);
            totalIntegral = integralInfo.getIntegral();
            // Integer division rounds down, so 23 points at 5 per item cover 4 items. Points per
            // item of 0 yield 0 rather than dividing by zero.
            discountNum = integral == 0 ? 0 : totalIntegral / integral;
            // type is set by showGoodsDetail, and that is the only place points are requested, so
            // type is filled by the time this runs.
            if (type.equals("2")){
                //配送费可能尚未返回
                updataPrice(shipFee == null ? 0.0 : shipFee);
            }else {
                Double shipFee = 0.0;
                updataPrice(shipFee);
            }
        }
    }

    @Override
    public void submitNewOrder(String data) {
        // Empty data leaves the user on this screen.
        if (!TextUtils.isEmpty(data)){
            Log.e("test888", data);
            Intent intent = new Intent(this, OldOrderPayActivity.class);
            intent.putExtra("znguardType", znguardType);
            intent.putExtra("orderInfo", data);
            startActivity(intent);
            // Finishing here means back from the pay screen does not return to this confirmation.
            finish();
        }
    }

    @Override
    public void showGoodsDetail(String data) {
        Log.e("test123", data);
        if (!TextUtils.isEmpty(data)){
            OldGoodsDetailInfo info = JSON.parseObject(data, OldGoodsDetailInfo.class);
            // Integer price in hundredths of the currency unit, converted further down.
            int price = info.getIntegralPrice();
            String pic_url = info.getPicture();
            String name = info.getName();
            tvGoodsName.setText(name);
            type = info.getType();
            // The picture path gets a different image host depending on the goods type.
            if (type.equals("2")){
                String url = "http://img13.360buyimg.com/n12/" + pic_url;
                Glide.with(this).load(url).into(ivGoodsPic);
            }else {
                String url = com.valnenex.app.oldman.app.OldApiConstant.HOST + pic_url;
                Glide.with(this).load(url).into(ivGoodsPic);
            }
            integral = info.getIntegral();
            goodsPrice = (double) price / 100;
            // Unit price text subtracts the points count from the money price, e.g. 19.99 and 5
            // points give "14.99" next to the points.
            discountPrice = goodsPrice - integral;
            DecimalFormat df = new DecimalFormat("0.00");
            String result = df.format(discountPrice);
            tvGoodsPrice.setText(integral + "积分+" + "￥" + result);
            // Type "2" waits for the fee request. Other types show fixed shipping text and reprice
            // immediately with zero fee.
            if (type.equals("2")){
                mPresenter.getShipFee(uid, token, addressInfoId, goodsId, goodsNum);
            }else {
                tvShipFee.setText("德邦包邮");
                Double shipFee = 0.00;
                updataPrice(shipFee);
            }
            // Requested only after integral is stored, so the reply can divide the balance by the
            // points per item.
            mPresenter.getUserIntegral(uid, token);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, whatever the request code. Any other result leaves the
        // current address untouched.
        if (resultCode == 1){
            addressInfoId = data.getStringExtra("address_id");
            String strName = data.getStringExtra("name");
            String strPhone = data.getStringExtra("phone");
            String strProvince = data.getStringExtra("province");
            String strCity = data.getStringExtra("city");
            String strCounty = data.getStringExtra("county");
            String strDistrict = data.getStringExtra("district");
            String strDetail = data.getStringExtra("detail");
            tvName.setText(strName);
            tvPhone.setText(strPhone);
            // The parts are joined without separators.
            tvAddressInfo.setText(strProvince + strCity + strCounty + strDistrict + strDetail);
            // Shows the filled address row and hides the prompt row.
            llAddress.setVisibility(View.VISIBLE);
            llNoAddress.setVisibility(View.GONE);

            // For type "2" an address change re-requests the fee, and showShipFee then refreshes the fee text
            // and the totals.
            if ("2".equals(type)){
                mPresenter.getShipFee(uid, token, addressInfoId, goodsId, goodsNum);
            }

        }
    }

}
