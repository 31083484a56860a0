/*
 * Lets the user edit or delete one saved delivery address that arrives through the intent.
 * initData copies the address into the form and into the province, city, county and district name
 * and id fields. The region picker overwrites those fields in onActivityResult, and save validates
 * the form and sends every field plus the default flag to the presenter. After an edit or delete
 * succeeds, the address list is requested and the screen finishes. showAddressListData rewrites
 * the cached default address and the cached list in shared preferences.
 */
package com.valnenex.app.oldman.ui.activity;

import android.app.Activity;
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
import com.valnenex.app.oldman.model.entity.JsonBean;
import com.valnenex.app.oldman.model.entity.OldAddressInfo;
import com.valnenex.app.oldman.presenter.OldEditAddressPresenter1;
import com.valnenex.app.oldman.presenter.view.OldIEditAddressView1;
import com.valnenex.app.oldman.ui.addresspicker.AddressPickerSimpleActivity;
import com.valnenex.app.oldman.ui.addresspicker.model.OldAddressBean;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class OldEditAddressActivity1 extends BaseActivity<OldEditAddressPresenter1> implements OldIEditAddressView1 {

    ImageView ivBack;
    EditText etUserName;
    EditText etUserPhoneNum;
    TextView tvAddress;
    EditText etAddressDetail;
    TextView tvSaveAddress;
    ImageView ivSetDefault;
    TextView tvDelAddress;
    /**
     * Ids and names of the chosen region levels; save sends these rather than the text shown in
     * tvAddress, so they must stay in step with what the picker or the incoming address supplied.
     */
    private String addressInfoId;
    private String provinceId;
    private String cityId;
    private String countyId;
    private String districtId;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String districtName;
    private OldAddressBean province;
    private OldAddressBean city;
    private OldAddressBean country;
    private OldAddressBean street;
    private String uid;
    private String token;

    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Default-address flag, 0 for off and 1 for on, sent to the server as its decimal string.
     */
    private int staus = 0;

    @Override
    protected OldEditAddressPresenter1 createPresenter() {
        return new OldEditAddressPresenter1(this);
    }

    @Override
    public void initData() {
        // The caller must put an OldAddressInfo under the key "addressInfo"; its values seed both
        // the form and the region fields.
        OldAddressInfo addressInfo = (OldAddressInfo) getIntent().getSerializableExtra("addressInfo");
        addressInfoId = addressInfo.getId();
        String name = addressInfo.getName();
        String phoneNum = addressInfo.getPhone();
        provinceName = addressInfo.getProvince();
        provinceId = addressInfo.getProvinceId();
        cityName = addressInfo.getCity();
        cityId = addressInfo.getCityId();
        countyName = addressInfo.getCounty();
        countyId = addressInfo.getCountyId();
        districtName = addressInfo.getDistrict();
        districtId = addressInfo.getDistrictId();
        String addressDetail = addressInfo.getAddressDetail();
        String status = addressInfo.getStatus();
        // Read from shared preferences with an empty-string default; both values go with every
        // presenter call.
        uid = ((String) SPUtils.get(this, "user_id", ""));
        token = ((String) SPUtils.get(this, "user_token", ""));
        etUserName.setText(name);
        etUserPhoneNum.setText(phoneNum);
        // Unlike the picker result, this text is not trimmed, so an empty district leaves a
        // trailing space.
        tvAddress.setText(provinceName + " " + cityName + " " + countyName + " " + districtName);
        etAddressDetail.setText(addressDetail);
        // Any status other than "0" counts as default, so staus starts at 1; for example "1" shows
        // icon_on, and a later save sends "1" unless the user toggles it.
        if(status.equals("0")){
            ivSetDefault.setImageDrawable(getResources().getDrawable(R.mipmap.icon_off));
        }else{
            staus = 1;
            ivSetDefault.setImageDrawable(getResources().getDrawable(R.mipmap.icon_on));
        }


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_set_default:
                // The flag and the icon flip together, so the icon always shows what save will
                // send.
                if (staus == 0) {
                    staus = 1;
                    ivSetDefault.setImageDrawable(getResources().getDrawable(R.mipmap.icon_on));
                } else {
                    staus = 0;
                    ivSetDefault.setImageDrawable(getResources().getDrawable(R.mipmap.icon_off));
                }
                break;
            case R.id.tv_address:
                // The chosen region is handled in onActivityResult, which acts only on results
                // carrying AddressPickerSimpleActivity.REQUEST_CODE.
                AddressPickerSimpleActivity.launch(OldEditAddressActivity1.this);
                break;
            case R.id.tv_del_address:
                // Deleting needs only the address id and the credentials; the form contents are
                // ignored.
                mPresenter.delAddress(uid, token, addressInfoId);
                break;
            case R.id.tv_save_address:
                // Name, phone and detail are trimmed, so input made only of whitespace counts as
                // empty.
                String receiverName = etUserName.getText().toString().trim();
                String receiverPhone = etUserPhoneNum.getText().toString().trim();
                String addressDetail = etAddressDetail.getText().toString().trim();
                String address = tvAddress.getText().toString();
                // Checks run in order and stop at the first failure with a toast, so one tap
                // reports only one problem.
                if (TextUtils.isEmpty(receiverName)) {
                    UIUtils.showToast("收货人姓名不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(receiverPhone)) {
                    UIUtils.showToast("收货人手机号码不能为空！");
                    return;
                }
                // Beyond being non-empty, the phone must match RegexUtils' exact mobile pattern.
                if (!RegexUtils.isMobileExact(receiverPhone)) {
                    UIUtils.showToast("请输入正确的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    UIUtils.showToast("请选择地区！");
                    return;
                }
                if (TextUtils.isEmpty(addressDetail)) {
                    UIUtils.showToast("收货人详细地址不能为空！");
                    return;
                }
                // staus + "" turns the flag into "0" or "1"; the region values come from the
                // fields, so an unchanged region resends the ids that came with the incoming
                // address.
                mPresenter.editAddressInfo1(addressInfoId, uid, token, receiverName, receiverPhone,
                        provinceName, provinceId, cityName, cityId, countyName, countyId, districtName, districtId, addressDetail, staus + "");
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves every region field as it was.
        if (requestCode == AddressPickerSimpleActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                // The picker returns the selected province, city, county and street with their ids
                province = (OldAddressBean) data.getSerializableExtra("province");
                city = (OldAddressBean) data.getSerializableExtra("city");
                country = (OldAddressBean) data.getSerializableExtra("country");
                street = (OldAddressBean) data.getSerializableExtra("street");
                // The one read from "country" fills the county fields, and "street" fills the
                // district fields; the picker gives no street for a county without towns.
                provinceName = province.getName();
                provinceId = province.getId();
                cityName = city.getName();
                cityId = city.getId();
                countyName = country.getName();
                countyId = country.getId();
                districtName = street == null ? "" : street.getName();
                districtId = street == null ? "" : street.getId();
                // Trimming drops the trailing space when there is no street, so "P C X " becomes
                // "P C X".
                tvAddress.setText((provinceName + " " + cityName + " " + countyName + " " + districtName).trim());
            }
        }
    }

    @Override
    public void editAddressSuccess() {
        // Requests the user's address list and finishes at once, without waiting for the reply.
        mPresenter.getUserAddressList(uid, token);
        finish();
    }

    @Override
    public void delAddressSuccess() {
        // Same flow as after an edit: the list is requested so the cached default can be rebuilt,
        // then the screen closes.
        mPresenter.getUserAddressList(uid, token);
        finish();
    }

    @Override
    public void showAddressListData(String result) {
        // An empty reply (no address left) clears the cached default and address data; the
        // success toast shows either way.
        boolean hasDefault = false;
        if (!TextUtils.isEmpty(result)) {
            List<OldAddressInfo> list = JSON.parseArray(result, OldAddressInfo.class);
            if (list != null && list.size() > 0) {
                // Each entry with status "1" overwrites the four default keys, so if several are
                // marked the last one wins; statuses 0, 1, 0 store the second entry.
                for (int i = 0; i < list.size(); i++) {
                    OldAddressInfo addressInfo = list.get(i);
                    if (addressInfo.getStatus().equals("1")) {
                        hasDefault = true;
                        SPUtils.put(this, "defaultAddressId", addressInfo.getId());
                        SPUtils.put(this, "defaultAddressUserName", addressInfo.getName());
                        SPUtils.put(this, "defaultAddressUserPhone", addressInfo.getPhone());
                        // The stored name joins province, city, county, district and detail with
                        // no separators.
                        SPUtils.put(this, "defaultAddressName", addressInfo.getProvince() + addressInfo.getCity() +
                                addressInfo.getCounty() + addressInfo.getDistrict() + addressInfo.getAddressDetail());
                    }
                }
            }
        }
        if (!hasDefault) {
            SPUtils.put(this, "defaultAddressId", "");
            SPUtils.put(this, "defaultAddressUserName", "");
            SPUtils.put(this, "defaultAddressUserPhone", "");
            SPUtils.put(this, "defaultAddressName", "");
        }
        // The raw reply is cached even when it is empty.
        SPUtils.put(this, "userAddressData", result);
        UIUtils.showToast("操作成功！");
        finish();
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit_address_old1;
    }
}
