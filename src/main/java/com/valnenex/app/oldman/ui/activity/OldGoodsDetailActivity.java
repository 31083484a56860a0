/*
 * Shows one product's details and lets the user share it, favorite it, choose a delivery address
 * and go on to order confirmation. initData reads the goods id from the intent, the user
 * credentials and a cached address from SPUtils, and then asks the presenter for the detail and
 * the shipping fee. The presenter answers through showGoodsDetail, showShipFee, collectResult and
 * showAddressListData. showGoodsDetail stores the raw detail JSON, the stock count and the type,
 * and later clicks and address changes read them. The address id, display name, recipient name and
 * phone are shared by initData, showAddressListData, updateAddressInfo and the buy click, which
 * forwards them to the next screen.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.OldAddressInfo;
import com.valnenex.app.oldman.model.entity.OldGoodsDetailInfo;
import com.valnenex.app.oldman.presenter.OldGoodsDetailPresenter;
import com.valnenex.app.oldman.presenter.view.OldIGoodsDetailView;
import com.valnenex.app.oldman.ui.pop.AddressListPop;
import com.valnenex.app.oldman.ui.pop.ShareInvitePop;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 商品详情页
 */
public class OldGoodsDetailActivity extends BaseActivity<OldGoodsDetailPresenter> implements OldIGoodsDetailView {

    /**
     * The view fields are package-private so that the binder in the same package can assign them
     * in bind and null them in unbind.
     */
    ImageView ivBack;
    ImageView ivShareGoods;
    WebView wvGoodsDetail;
    TextView tvGoodsName;
    TextView tvNowPrice;
    TextView tvOldPrice;
    TextView tvLeftNum;
    TextView tvCollectGoods;
    TextView tvBuyNow;

    ImageView ivGoodsPic;
    TextView tvBrandName;
    TextView tvTypeNum;
    TextView tvProductLocation;
    TextView tvClassfy;

    TextView tvAddress;
    TextView tvShipFee;

    LinearLayout llAddress;
    TextView tvAddIntegral;
    /**
     * This value comes from the intent extra "goodsId". It is sent with every presenter request
     * and is embedded in the shared link.
     */
    private String goodsId;
    /**
     * This can end up as the empty string when SPUtils has no stored default, because "" is the
     * default passed to the lookup.
     */
    private String addressId = "";
    /**
     * This is the stock from the last detail response; the buy click only checks it once
     * goodsDetailInfo is non-empty.
     */
    private int leftNumber;
    private String number = "1";
    /**
     * This holds the raw detail JSON, which is forwarded unchanged to order confirmation. It stays
     * null until a non-empty response arrives.
     */
    private String goodsDetailInfo;
    private String userId;
    private String userToken;
    private String addressName;
    private String addressUserName;
    private String addressUserPhone;
    private ShareInvitePop<com.valnenex.app.oldman.ui.activity.OldGoodsDetailActivity> sharePop;
    //分享图片
    private String picture;
    /**
     * A type of "2" selects the external image host and the introduction-based HTML; any other
     * value uses the app HOST and pictureDetail.
     */
    private String type;
    private String znguardType = "1";
    private AddressListPop addressListPop;
    private List<OldAddressInfo> listData = new ArrayList<>();
    /**
     * This is only ever set to true, so after one list that contains a status "1" entry, later
     * calls skip the first-entry fallback.
     */
    private boolean haveDefAddress = false;

    @Override
    protected OldGoodsDetailPresenter createPresenter() {
        return new OldGoodsDetailPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_goods_detail_old;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {

    }

    /**
     * The address is resolved in this order: first the cached default id, then the first entry of
     * the cached address list. If both are missing, the screen closes without requesting anything.
     */
    @Override
    public void initData() {
        goodsId = getIntent().getStringExtra("goodsId");
        Log.e("test777", "goodsId++++++++" + goodsId);
        userId = (String) SPUtils.get(OldGoodsDetailActivity.this, "user_id", "");
        userToken = (String) SPUtils.get(OldGoodsDetailActivity.this, "user_token", "");
        //获取地址列表
        String addressData = (String) SPUtils.get(OldGoodsDetailActivity.this, "userAddressData", "");

        addressId = (String) SPUtils.get(OldGoodsDetailActivity.this, "defaultAddressId", "");
        addressName = (String) SPUtils.get(OldGoodsDetailActivity.this, "defaultAddressName", "");
        addressUserName = (String) SPUtils.get(OldGoodsDetailActivity.this, "defaultAddressUserName", "");
        addressUserPhone = (String) SPUtils.get(OldGoodsDetailActivity.this, "defaultAddressUserPhone", "");

        // The cached name is shown even when the id is empty, before any fallback replaces it.
        if (!TextUtils.isEmpty(addressName)) {
            tvAddress.setText(addressName);
        }
        if (TextUtils.isEmpty(addressId)) {
            if (TextUtils.isEmpty(addressData)) {
                ToastUtils.showShort("没有地址，无法获取该地区商品信息！");
                // finish only schedules closing the activity; the rest of this method still runs,
                // and with addressData empty no pop is built.
                finish();
            } else {
                // This local list shadows the field of the same name, so the field stays empty.
                List<OldAddressInfo> listData = JSON.parseArray(addressData, OldAddressInfo.class);
                // If the cached list parses to nothing, no detail or fee request is sent and the
                // address text stays as it was.
                if (listData != null && listData.size() > 0) {
                    OldAddressInfo addressInfo = listData.get(0);
                    addressUserName = addressInfo.getName();
                    addressUserPhone = addressInfo.getPhone();
                    addressId = addressInfo.getId();
                    // The address parts are joined with no separators, e.g. province "A", city
                    // "B", county "C", district "D" and detail "E" display as "ABCDE".
                    addressName = addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getCounty() + addressInfo.getDistrict() + addressInfo.getAddressDetail();
                    tvAddress.setText(addressName);
                    //获取商品详情
                    mPresenter.getGoodsDetail(userId, userToken, goodsId, addressId);
                    //获取运费
                    mPresenter.getShipFee(userId, userToken, addressId, goodsId, 1);
                }
            }
        } else {
            //获取商品详情
            mPresenter.getGoodsDetail(userId, userToken, goodsId, addressId);
            //获取运费
            mPresenter.getShipFee(userId, userToken, addressId, goodsId, 1);
        }
        Log.e("test909", addressId);
        Log.e("test909", addressName);

        // The pop is built from the cache whenever a cached list exists, whichever branch picked
        // the address above.
        if (!TextUtils.isEmpty(addressData)) {
            List<OldAddressInfo> listData = JSON.parseArray(addressData, OldAddressInfo.class);
            addressListPop = new AddressListPop(this, listData);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This is the single click dispatcher for the five listeners the binder installs; it is chosen
     * by the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share_goods:
                // A new pop is created on every share click, replacing any earlier one held in
                // sharePop.
                sharePop = new ShareInvitePop<>(this);
                //传入回调函数
                sharePop.setOnSelectListener(new ShareInvitePop.OnShareSelectListerer() {
                    @Override
                    public void onShareToPosition(final int position) {
                        String url = "";
                        if ("1".equals(type)) {
                            url = com.valnenex.app.oldman.app.OldApiConstant.HOST + picture;
                        } else {
                            url = "http://img13.360buyimg.com/n12/" + picture;
                        }

                        SPUtils.put(OldGoodsDetailActivity.this, "sharePosition", 0);
                        // The shared link carries only goodsId, with a fixed title and
                        // description; position is whatever target the pop reports and is passed
                        // straight through.
                        WxShareAndLoginUtils.WxUrlShare(OldGoodsDetailActivity.this,
                                "http://shop.example/goodsShare.html?gsId=" + goodsId
                                , "快来看看，这件商品很不错！",
                                "优选好商品", "", position);

                    }

                });

                //显示窗口
                sharePop.showPopupWindow();
                break;
            case R.id.tv_collect_goods:
                //收藏商品
                mPresenter.collectGoods(userId, userToken, goodsId);
                break;
            case R.id.tv_buy_now:
                // Buying requires that a detail response has arrived, since its raw JSON is what
                // the order screen receives.
                if (addressId == null || TextUtils.isEmpty(goodsDetailInfo)) {
                    return;
                }
                if (leftNumber > 0) {
                    // The order screen gets the detail JSON plus every address field, so whichever
                    // address was last chosen here is used.
                    Intent intent = new Intent(this, OldOrderConfirmActivity.class);
                    intent.putExtra("goodsDetail", goodsDetailInfo);
                    intent.putExtra("addressId", addressId);
                    intent.putExtra("addressName", addressName);
                    intent.putExtra("addressUserName", addressUserName);
                    intent.putExtra("addressUserPhone", addressUserPhone);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("该商品已售完！");
                }
                break;
            case R.id.ll_address:
                Log.e("test", "点击了++++++++++");
                // The pop is null when there was no cached list and no server list has arrived
                // yet, so the tap does nothing.
                if (addressListPop != null) {
                    Log.e("test", "点击了++++++++++000");
                    addressListPop.showPopupWindow();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showGoodsDetail(String goodsDetailInfo) {
        Log.e("test123", goodsDetailInfo);
        if (!TextUtils.isEmpty(goodsDetailInfo)) {
            this.goodsDetailInfo = goodsDetailInfo;
            OldGoodsDetailInfo goodsDetailInfo1 = JSON.parseObject(goodsDetailInfo, OldGoodsDetailInfo.class);
            String name = goodsDetailInfo1.getName();
            String brandname = goodsDetailInfo1.getBrandname();
            String classifyName = goodsDetailInfo1.getClassifyName();
            String showPrice = goodsDetailInfo1.getShowPrice();
            int integralPrice = goodsDetailInfo1.getIntegralPrice();
            picture = goodsDetailInfo1.getPicture();
            int collectionType = goodsDetailInfo1.getCollectionType();
            leftNumber = goodsDetailInfo1.getNumber();
            tvLeftNum.setText("剩余数量：" + leftNumber);
            type = goodsDetailInfo1.getType();
            // A collectionType of 0 shows the not-yet-favorited label; any other value shows the
            // favorited label.
            if (collectionType == 0) {
                tvCollectGoods.setText("收藏");
            } else {
                tvCollectGoods.setText("已收藏");
            }

            tvGoodsName.setText(name);
            tvBrandName.setText("品牌：" + brandname);
            // The split uses a literal "+" (escaped because split takes a regex). For example,
            // "59+100" gives ["59","100"], which displays as "￥59" and "+100积分".
            String[] priceArr = showPrice.split("\\+");
            tvNowPrice.setText("￥" + priceArr[0]);
            //赠送积分
            tvAddIntegral.setText("+" + priceArr[1] + "积分");
            // Division by 100.0 gives a double, so 12900 displays as "129.0" followed by the unit.
            tvOldPrice.setText("原价：" + integralPrice / 100.0 + "元");
            // setFlags replaces every paint flag, leaving only strike-through and anti-aliasing.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvClassfy.setText("类别：" + classifyName);

            if (type.equals("2")) {
                //请求网络图片
                Glide.with(this)
                        .load("http://img13.360buyimg.com/n12/" + picture)
                        .into(ivGoodsPic);
            } else {
                Glide.with(this)
                        .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + picture)
                        .into(ivGoodsPic);
            }
            String html = "";
            if (type.equals("2")) {
                String introduction = goodsDetailInfo1.getIntroduction();
                String str = introduction.replace("//", "http://");
                String str2 = str.replace("http:http:", "http:").replace("https:http:", "https:");
                Log.e("test951", introduction);
                // The wrapper centers the content, stretches every image to full width and forces
                // all text to 36px.
                html = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "\t<style type=\"text/css\">\n" +
                        "\t\t.img-ks-lazyload{\n" +
                        "\t\t\ttext-align: center;\n" +
                        "\t\t}\n" +
                        "\t\t.img-ks-lazyload img{\n" +
                        "\t\t\twidth: 100% !important;\n" +
                        "\t\t}\n" +
                        "\t\t* {\n" +
                        "\t\t\tfont-size: 36px !important;\n" +
                        "\t\t}\n" +
                        "\t</style>\n" +
                        "</head>\n" +
                        "<body><div class=\"img-ks-lazyload\">" + str2 + "</div></body>\n" +
                        "</html>";
                Log.e("test951", html);
            } else {
                String pictureDetail = goodsDetailInfo1.getPictureDetail();
                // Each image path is made absolute by prefixing HOST, e.g. src="/up/1.jpg" becomes
                // src=" followed by HOST and then /up/1.jpg.
                String str = pictureDetail.replace("src=\"", "src=\"" + com.valnenex.app.oldman.app.OldApiConstant.HOST);
                Log.e("test951", pictureDetail);
                html = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "\t<style type=\"text/css\">\n" +
                        "\t\t.img-ks-lazyload{\n" +
                        "\t\t\ttext-align: center;\n" +
                        "\t\t}\n" +
                        "\t\t.img-ks-lazyload img{\n" +
                        "\t\t\twidth: 100% !important;\n" +
                        "\t\t}\n" +
                        "\t\t.img-ks-lazyload{\n" +
                        "\t\t\tfont-size: 30px;\n" +
                        "\t\t}\n" +
                        "\t\t* {\n" +
                        "\t\t\tfont-size: 36px !important;\n" +
                        "\t\t}\n" +
                        "\t</style>\n" +
                        "</head>\n" +
                        "<body><div class=\"img-ks-lazyload\">" + str + "</div></body>\n" +
                        "</html>";
                Log.e("test951", html);
            }
            // A wide viewport together with overview mode scales the page to fit the WebView's
            // width.
            WebSettings settings = wvGoodsDetail.getSettings();
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // With a null base URL, relative links would not resolve to the server, which is why
            // absolute image URLs are built above.
            wvGoodsDetail.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void collectResult(Integer collectionType) {
        if (collectionType == 0) {
            Toast.makeText(this, "取消收藏！", Toast.LENGTH_SHORT).show();
            tvCollectGoods.setText("收藏");
        } else {
            Toast.makeText(this, "收藏成功！", Toast.LENGTH_SHORT).show();
            tvCollectGoods.setText("已收藏");
        }
    }

    @Override
    public void showAddressListData(String listData) {
        Log.e("test", "地址列表");
        if (!TextUtils.isEmpty(listData)) {
            List<OldAddressInfo> addressInfoList = JSON.parseArray(listData, OldAddressInfo.class);
            for (int i = 0; i < addressInfoList.size(); i++) {
                OldAddressInfo addressInfo = addressInfoList.get(i);
                String status = addressInfo.getStatus();
                if (status.equals("1")) {
                    haveDefAddress = true;//有默认地址
                    addressId = addressInfo.getId();
                    addressUserName = addressInfo.getName();
                    addressUserPhone = addressInfo.getPhone();
                    addressName = addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getCounty() + addressInfo.getDistrict() + addressInfo.getAddressDetail();
                    tvAddress.setText(addressName);
                    // For type "2" goods a fee is requested for this address; other goods get a
                    // fixed free-shipping label with no request.
                    if (type.equals("2")) {
                        mPresenter.getShipFee(userId, userToken, addressId, goodsId, 1);
                    } else {
                        tvShipFee.setText("德邦包邮");
                    }
                }
            }
            if (!haveDefAddress && !addressInfoList.isEmpty()) {
                //没有默认地址
                OldAddressInfo addressInfo = addressInfoList.get(0);
                addressId = addressInfo.getId();
                addressUserName = addressInfo.getName();
                addressUserPhone = addressInfo.getPhone();
                addressName = addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getCounty() + addressInfo.getDistrict() + addressInfo.getAddressDetail();
                tvAddress.setText(addressName);
                if (type.equals("2")) {
                    mPresenter.getShipFee(userId, userToken, addressId, goodsId, 1);
                } else {
                    tvShipFee.setText("德邦包邮");
                }
            }
            //添加列表到pop
            addressListPop = new AddressListPop(this, addressInfoList);
        }
    }

    @Override
    public void showShipFee(String shipFee) {
        Log.e("test", "++++++++++运费++++" + shipFee);
        tvShipFee.setText("运费 ￥" + shipFee);
    }

    /**
     * Also refreshes the recipient name and phone, which the buy intent forwards to order
     * confirmation.
     */
    public void updateAddressInfo(OldAddressInfo addressInfo) {
        addressId = addressInfo.getId();
        addressUserName = addressInfo.getName();
        addressUserPhone = addressInfo.getPhone();
        addressName = addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getCounty() + addressInfo.getDistrict() + addressInfo.getAddressDetail();
        tvAddress.setText(addressName);
        // "2".equals(type) still works while type is null, before any detail has loaded, and falls
        // through to the fixed label.
        if ("2".equals(type)) {
            mPresenter.getShipFee(userId, userToken, addressId, goodsId, 1);
        } else {
            tvShipFee.setText("德邦包邮");
        }
    }
}
