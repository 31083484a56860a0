/*
 * Shows one product's order summary, lets the user pick a delivery address and a quantity, works
 * out the points deduction and the amount left to pay, and submits the order. initData reads the
 * product JSON and the address from the launching intent, fills the views, and asks the presenter
 * for the user's points and, for type "2" goods, the shipping fee. Those calls return
 * asynchronously through showUserIntegralData and showShipFee, and each of them re-runs
 * updataPrice. Quantity clicks and address changes also re-run it, either through a new fee
 * request or directly. A successful submission moves to the payment screen and closes this one.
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
import com.valnenex.app.oldman.model.entity.OldAddressInfo;
import com.valnenex.app.oldman.model.entity.OldGoodsDetailInfo;
import com.valnenex.app.oldman.model.entity.UserIntegralInfo;
import com.valnenex.app.oldman.presenter.OldOrderConfirmPresenter;
import com.valnenex.app.oldman.presenter.view.OldIOrderConfirmView;
import com.valnenex.app.oldman.utils.SPUtils;

import java.text.DecimalFormat;

public class OldOrderConfirmActivity extends BaseActivity<OldOrderConfirmPresenter> implements OldIOrderConfirmView {

    /**
     * These are filled by the generated ViewBinder when the view is bound and set back to null by
     * its unbind, so they are only usable in between.
     */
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
     * Every branch tests this with type.equals("2"), so it also decides whether a shipping fee is
     * fetched and which image host is used.
     */
    private String type;//商品类型, 2为京东
    private int totalIntegral;//总积分
    private int integral;//该商品需要积分
    /**
     * Stays 0 until showUserIntegralData runs, so any total computed before then applies no points
     * deduction.
     */
    private int discountNum;//积分可抵扣的商品数量
    /**
     * Subtracts the points count from the yuan price, for example 12.50 - 5 gives 7.50.
     */
    private double discountPrice;//积分抵扣待支付需要的钱

    private OldGoodsDetailInfo oldGoodsDetailInfo;
    private double goodsPrice;
    /**
     * Kept in step with tvCount: each plus or minus click reads it back from the label's text
     * before changing it.
     */
    private int goodsNum = 1;
    private String goodsId;
    private String uid;
    private String token;
    private String addressInfoId;//地址id
    /**
     * Boxed so that null can mean the fee has not arrived yet, which showUserIntegralData checks
     * for.
     */
    private Double shipFee;//配送费

    /**
     * Set by whichever order button was tapped ("1" or "2") and passed on to the payment screen.
     */
    private String znguardType;
    @Override
    protected OldOrderConfirmPresenter createPresenter() {
        return new OldOrderConfirmPresenter(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String oldGoodsDetail = intent.getStringExtra("goodsDetail");
        Log.e("test222", oldGoodsDetail + "+++++");
        addressInfoId = intent.getStringExtra("addressId");
        String addressName = intent.getStringExtra("addressName");
        String addressUserName = intent.getStringExtra("addressUserName");
        String addressUserPhone = intent.getStringExtra("addressUserPhone");

        Log.e("test425",oldGoodsDetail);
        // Parsing happens before any view is filled, since the id, picture, name and prices all
        // come from this object.
        oldGoodsDetailInfo = JSON.parseObject(oldGoodsDetail, OldGoodsDetailInfo.class);
        goodsId = oldGoodsDetailInfo.getId();
        String goodsPic = oldGoodsDetailInfo.getPicture();
        String goodsTitle = oldGoodsDetailInfo.getName();
        int price = oldGoodsDetailInfo.getIntegralPrice();
        //设置商品
        tvGoodsName.setText(goodsTitle);
        type = oldGoodsDetailInfo.getType();
        // Type "2" pictures are loaded from a fixed absolute image path; all other types are
        // prefixed with the app's API host.
        if (type.equals("2")){
            Glide.with(this).load("http://img13.360buyimg.com/n12/"+goodsPic).into(ivGoodsPic);
        }else{
            Glide.with(this).load(com.valnenex.app.oldman.app.OldApiConstant.HOST+goodsPic).into(ivGoodsPic);
        }
        integral = oldGoodsDetailInfo.getIntegral();
        // The price arrives in hundredths, for example 1250 becomes 12.5.
        goodsPrice = price/100.00;
        discountPrice = goodsPrice - integral;


        DecimalFormat df = new DecimalFormat("0.00");
        String dis_price = df.format(discountPrice);
        // With the example numbers above the label reads "5积分+￥7.50".
        tvGoodsPrice.setText(integral + "积分+" + "￥" + dis_price);

        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        //积分抵扣数量
        mPresenter.getUserIntegral(uid, token);


        tvName.setText(addressUserName);
        tvPhone.setText(addressUserPhone);
        tvAddressInfo.setText(addressName);

        // Type "2" waits for the server fee. Other types show fixed free-shipping text and draw
        // totals at once with a zero fee.
        if (type.equals("2")){
            mPresenter.getShipFee(uid, token, addressInfoId, goodsId, goodsNum);
        }else{
            tvShipFee.setText("德邦包邮");
            updataPrice(0.0);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_confirm_old;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_address:
            case R.id.ll_no_address:
                Intent intent = new Intent(this, OldAddressListActivity.class);
                intent.putExtra("addressFlag","1");
                // Request code 5 is sent, but onActivityResult checks only the result code.
                startActivityForResult(intent,5);
                break;
            case R.id.btn_minus://减数量
                //当前商品数量
                goodsNum = Integer.valueOf(tvCount.getText().toString());
                // The quantity never drops below 1. Totals are still refreshed when it is already
                // 1.
                if (goodsNum > 1){
                    goodsNum--;
                    tvCount.setText(String.valueOf(goodsNum));
                }
                if (type.equals("2")){
                    mPresenter.getShipFee(uid, token, addressInfoId, goodsId, goodsNum);
                }else{
                    updataPrice(0.0);
                }
                break;
            case R.id.btn_add://加数量
                goodsNum = Integer.valueOf(tvCount.getText().toString());
                goodsNum++;
                tvCount.setText(String.valueOf(goodsNum));
                if (type.equals("2")){
                    mPresenter.getShipFee(uid, token, addressInfoId, goodsId, goodsNum);
                }else{
                    updataPrice(0.0);
                }
                break;
            case R.id.btn_zn_guide:
                znguardType = "2";
                // Both order buttons check for an address first, because the order request needs
                // the address id.
                if (TextUtils.isEmpty(addressInfoId)){//判断地址是否选择
                    Toast.makeText(this, "请选择收货地址！", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.submitOrder(uid, token, addressInfoId, goodsId, goodsNum, znguardType);
                break;
            case R.id.btn_submit_order://提交订单
                znguardType = "1";
                if (TextUtils.isEmpty(addressInfoId)){//判断地址是否选择
                    Toast.makeText(this, "请选择收货地址！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("test999",uid);
                Log.e("test999",addressInfoId);
                Log.e("test999",goodsId);
                Log.e("test999",goodsNum+"");
                Log.e("test999",znguardType+"");

                mPresenter.submitOrder(uid, token, addressInfoId, goodsId, goodsNum, znguardType);
                break;
        }
    }

    @Override
    public void showAddress(String address) {
        llAddress.setVisibility(View.VISIBLE);
        llNoAddress.setVisibility(View.GONE);
        OldAddressInfo addressDetail = JSON.parseObject(address, OldAddressInfo.class);
        String name = addressDetail.getName();
        String phone = addressDetail.getPhone();
        String infoP = addressDetail.getProvince();
        String infoC = addressDetail.getCity();
        String infoT = addressDetail.getCounty();
        String infoD = addressDetail.getDistrict();
        String infoA = addressDetail.getAddressDetail();
        addressInfoId = addressDetail.getId();

        tvName.setText(name);
        tvPhone.setText(phone);
        // Province, city, county, district and detail are joined with no separators.
        tvAddressInfo.setText(infoP + infoC + infoT + infoD + infoA);

        //显示地址, 就获取配送费
        mPresenter.getShipFee(uid, token, addressInfoId, goodsId, goodsNum);
    }


    @Override
    public void showNoAddress() {
        llAddress.setVisibility(View.GONE);
        llNoAddress.setVisibility(View.VISIBLE);
    }

    /**
     * 获取订单运费成功
     * @param fee
     */
    @Override
    public void showShipFee(String fee) {
        // Double.valueOf throws NumberFormatException if fee is not numeric.
        shipFee = Double.valueOf(fee);
        tvShipFee.setText("￥" + fee);
        updataPrice(shipFee);
    }

    /**
     * Example with goodsPrice 12.5, integral 5, discountNum 2 and fee 6.0. For 3 items the partial
     * branch gives 6 + 37.5 - 2*5 = 33.50 to pay, a subtotal of 37.50 and points shown as -10. For
     * 2 items the full branch gives 6 + 25 - 10 = 21.00.
     */
    private void updataPrice(Double fee) {
        double needMoney = 0.00;//使用积分抵扣后还需要支付的钱
        int needInt = 0;//需要多少积分抵扣
        // Only the number of items whose points get subtracted differs: all goodsNum items here,
        // at most discountNum in the else branch.
        if (goodsNum <= discountNum){//全部积分抵扣
            needMoney = goodsNum * goodsPrice;
            needInt = goodsNum * integral;
            needMoney = fee + needMoney - needInt;
        }else{//部分积分抵扣
            needMoney = goodsNum * goodsPrice;
            needInt = discountNum * integral;
            needMoney = fee + needMoney - needInt;
        }
        DecimalFormat df = new DecimalFormat("0.00");
        String needPayStr = df.format(needMoney);
        // needMoney is reused for the goods subtotal without fee. needPayStr must be formatted before
        // this overwrite.
        needMoney = goodsNum * goodsPrice;
        String needMoneyStr = df.format(needMoney);
        tvNeedMoney.setText("￥" + needMoneyStr);
        tvNeedIntegral.setText("-" + needInt);
        tvNeedPay.setText("￥" + needPayStr);
    }

    /**
     * 获取用户积分成功
     *
     * @param userIntegral
     */
    @Override
    public void showUserIntegralData(String userIntegral) {
        if (!TextUtils.isEmpty(userIntegral)) {
            UserIntegralInfo userIntegralInfo = JSON.parseObject(userIntegral, UserIntegralInfo.class);
            totalIntegral = userIntegralInfo.getIntegral();
            // Integer division counts how many items the points fully cover, for example 23 / 5 =
            // 4. A zero per-item points value yields 0 and so avoids dividing by zero.
            discountNum = integral > 0 ? totalIntegral / integral : 0;

            if (type.equals("2")){
                //配送费可能尚未返回
                updataPrice(shipFee == null ? 0.0 : shipFee);
            }else{
                updataPrice(0.0);
            }
        }
    }

    /**
     * 提交订单成功
     * @param orderInfo
     */
    @Override
    public void submitNewOrder(String orderInfo) {
        // An empty response is ignored, leaving the user on this screen.
        if (!TextUtils.isEmpty(orderInfo)) {
            Log.e("test888",orderInfo);
            Intent payIntent = new Intent(this, OldOrderPayActivity.class);
            payIntent.putExtra("znguardType",znguardType);
            payIntent.putExtra("orderInfo", orderInfo);
            // znguardType still holds the value set by the button that started this submission.
            startActivity(payIntent);
            // Closing this screen keeps the back button from returning to an already-submitted
            // order.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 means an address was picked. Any other result, such as backing out, leaves
        // the current address unchanged.
        if (resultCode == 1){//地址信息
            addressInfoId = data.getStringExtra("address_id");
            String addressName = data.getStringExtra("name");
            String addressPhone = data.getStringExtra("phone");
            String addressInfoP = data.getStringExtra("province");
            String addressInfoC = data.getStringExtra("city");
            String addressInfoT = data.getStringExtra("county");
            String addressInfoD = data.getStringExtra("district");
            String addressInfoA = data.getStringExtra("detail");
            tvName.setText(addressName);
            tvPhone.setText(addressPhone);
            tvAddressInfo.setText(addressInfoP+addressInfoC+addressInfoT+addressInfoD+addressInfoA);
            llAddress.setVisibility(View.VISIBLE);
            llNoAddress.setVisibility(View.GONE);
            //显示地址, 就获取配送费
            if (type.equals("2")){
                mPresenter.getShipFee(uid, token, addressInfoId, goodsId, goodsNum);
            }
        }
    }
}
