/*
 * Form screen for adding a receiving address. Tapping the region row opens a picker, and its
 * result fills the province, city, country and optional street fields. Save validates the inputs
 * and passes them, with the stored user id and token, to the presenter. When addAddressSuccess is
 * called, the screen reloads the user's address list, caches the entry marked default and the raw
 * JSON in SPUtils, and closes. The default toggle keeps its state in staus and sends it as the
 * string "0" or "1".
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.OldAddressInfo;
import com.valnenex.app.oldman.presenter.OldAddAddressPresenter;
import com.valnenex.app.oldman.presenter.view.OldIAddAddressView;
import com.valnenex.app.oldman.ui.addresspicker.AddressPickerSimpleActivity;
import com.valnenex.app.oldman.ui.addresspicker.model.OldAddressBean;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.List;

public class OldAddAddressActivity extends BaseActivity<OldAddAddressPresenter> implements
        OldIAddAddressView {


    ImageView ivBack;
    EditText etUserName;
    EditText etUserPhoneNum;
    TextView tvAddress;

    EditText etAddressDetail;
    TextView tvSaveAddress;
    ImageView ivSetDefault;
    private int addWay;//0 注册成功 第一次注册 添加
    private String uid;
    private String token;


    /**
     * These four fields are set only from the picker's result; street may stay null, and save then
     * sends empty strings in its place.
     */
    private OldAddressBean province;
    private OldAddressBean city;
    private OldAddressBean country;
    private OldAddressBean street;
    /**
     * Default-address flag: 0 means off and 1 means on, toggled by ivSetDefault.
     */
    private int staus = 0;

    @Override
    protected OldAddAddressPresenter createPresenter() {
        return new OldAddAddressPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_address_old1;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initData() {
        // A missing extra falls back to 0, which after a successful save opens OldMainActivity
        // instead of just closing.
        addWay = getIntent().getIntExtra("addWay", 0);
        // uid and token are read once here, as an empty string when absent, and are passed to both
        // presenter calls.
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_set_default:
                // Flips between 0 and 1 and swaps the icon to match, e.g. 0 becomes 1 and icon_on
                // is shown.
                if (staus == 0) {
                    staus = 1;
                    ivSetDefault.setImageDrawable(getResources().getDrawable(R.mipmap.icon_on));

                } else {
                    staus = 0;
                    ivSetDefault.setImageDrawable(getResources().getDrawable(R.mipmap.icon_off));

                }
                break;

            case R.id.tv_address:
                // The picker's result is handled in onActivityResult, which accepts only
                // REQUEST_CODE with RESULT_OK.
                AddressPickerSimpleActivity.launch(this);
                break;
            case R.id.tv_save_address:
                // Name, phone and detail are trimmed, so whitespace-only input counts as empty;
                // the region text is checked exactly as displayed.
                String userName = etUserName.getText().toString().trim();
                String userPhone = etUserPhoneNum.getText().toString().trim();

                String detailAddress = etAddressDetail.getText().toString().trim();
                String tvAdd = tvAddress.getText().toString();
                // The checks run in order, and the first one that fails shows its toast and
                // returns without calling the presenter.
                if (TextUtils.isEmpty(userName)) {
                    UIUtils.showToast("收货人姓名不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(userPhone)) {
                    UIUtils.showToast("收货人手机号码不能为空！");
                    return;
                }
                // The phone must also pass RegexUtils.isMobileExact, not just be non-empty.
                if (!RegexUtils.isMobileExact(userPhone)) {
                    UIUtils.showToast("请输入正确的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(tvAdd)) {
                    UIUtils.showToast("请选择地区！");
                    return;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    UIUtils.showToast("收货人详细地址不能为空！");
                    return;
                }
                // Without a street level, the street name and id are sent as empty strings;
                // staus+"" turns 1 into "1".
                if (street == null) {
                    mPresenter.addAddressInfo1(uid, token, userName, userPhone,
                            province.getName(), province.getId(),city.getName(),city.getId(),country.getName(),country.getId(),
                            "", "", detailAddress,staus+"");

                } else {
                    mPresenter.addAddressInfo1(uid, token, userName, userPhone,
                            province.getName(), province.getId(),city.getName(),city.getId(),country.getName(),country.getId(),
                            street.getName(), street.getId(), detailAddress,staus+"");

                }

                break;
        }
    }


    @Override
    public void addAddressSuccess() {
        // Reloads the list so that showAddressListData can refresh the cached default address.
        mPresenter.getUserAddressList(uid,token);
        // An addWay of 0 opens the main screen before closing; any other value just closes.
        if (addWay == 0) {
            startActivity(new Intent(this, OldMainActivity.class));
            finish();
        } else {
            finish();
        }
    }
    @Override
    public void showAddressListData(String data) {
        // Empty data skips parsing and caching but still shows the success toast and finishes.
        if(!TextUtils.isEmpty(data)){
            List<OldAddressInfo> addressList = JSON.parseArray(data, OldAddressInfo.class);
            if(addressList!=null&&addressList.size()>0){
                for (int i = 0; i < addressList.size(); i++) {
                    OldAddressInfo oldAddressInfo = addressList.get(i);
                    // Each entry with status "1" overwrites the default keys, so when several
                    // match, the last one wins.
                    if(oldAddressInfo.getStatus().equals("1")){
                        SPUtils.put(this, "defaultAddressId", oldAddressInfo.getId());
                        SPUtils.put(this, "defaultAddressUserName", oldAddressInfo.getName());
                        SPUtils.put(this, "defaultAddressUserPhone", oldAddressInfo.getPhone());
                        // The parts are joined with no separator, e.g. province A, city B, county
                        // C, district D and detail E are stored as "ABCDE".
                        SPUtils.put(this, "defaultAddressName", oldAddressInfo.getProvince()+oldAddressInfo.getCity()+
                                oldAddressInfo.getCounty()+oldAddressInfo.getDistrict()+oldAddressInfo.getAddressDetail());

                    }
                }
            }

            // The raw JSON is cached as received, whether or not a default entry was found.
            SPUtils.put(this, "userAddressData", data);

        }
        UIUtils.showToast("添加成功");
        finish();

    }
    @Override
    public void onError() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled picker leaves the fields and the address text
        // unchanged.
        if (requestCode == AddressPickerSimpleActivity.REQUEST_CODE && resultCode == RESULT_OK) {

            province = (OldAddressBean) data.getSerializableExtra("province");
            city = (OldAddressBean) data.getSerializableExtra("city");
            country = (OldAddressBean) data.getSerializableExtra("country");
            street = (OldAddressBean) data.getSerializableExtra("street");


            // Joins the levels with single spaces, e.g. three levels give "P C D" and a street
            // adds a fourth part.
            if (street == null) {
                tvAddress.setText(province.getName() + " " + city.getName() + " " + country.getName());
            } else {
                tvAddress.setText(province.getName() + " " + city.getName() + " " + country.getName()+" "+street.getName());

            }

        }

    }
}
