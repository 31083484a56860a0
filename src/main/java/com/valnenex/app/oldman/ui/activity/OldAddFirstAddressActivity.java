/*
 * Screen for entering a delivery address: recipient name, mobile number, a region picked through
 * the address picker, and a detail line. Save checks the fields in order and hands them, with the
 * picked region levels, to the presenter. When the add succeeds, the presenter is asked for the
 * full address list. showAddressListData then caches the default address and the list JSON in
 * shared preferences and goes to the main screen. The region beans are set only in
 * onActivityResult, which also writes the region text that save checks. Leaving with the back key
 * takes two presses within two seconds.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.JsonBean;
import com.valnenex.app.oldman.model.entity.OldAddressInfo;
import com.valnenex.app.oldman.presenter.OldAddAddressPresenter;
import com.valnenex.app.oldman.presenter.view.OldIAddAddressView;
import com.valnenex.app.oldman.ui.addresspicker.AddressPickerSimpleActivity;
import com.valnenex.app.oldman.ui.addresspicker.model.OldAddressBean;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class OldAddFirstAddressActivity extends BaseActivity<OldAddAddressPresenter> implements OldIAddAddressView {
    ImageView ivBack;
    EditText etUserName;
    EditText etUserPhoneNum;
    TextView tvAddress;
    EditText etAddressDetail;
    TextView tvSaveAddress;
    ImageView ivSetDefault;
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private String opt1tx, opt2tx, opt3tx;
    private int addWay;
    /**
     * Read once in initData from shared preferences and passed to every presenter call; an empty
     * string is the default given for a missing key.
     */
    private String uid, token;
    private int staus = 1;//address status sent with the new address; "1" marks the default address
    /**
     * Region levels returned by the picker; street can be null when the picker returns no street
     * level.
     */
    private OldAddressBean province;
    private OldAddressBean city;
    private OldAddressBean country;
    private OldAddressBean street;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 makes
     * the first press always show the hint.
     */
    private long firstTime = 0;

    @Override
    protected OldAddAddressPresenter createPresenter() {
        return new OldAddAddressPresenter(this);
    }

    @Override
    public void initData() {
        uid = (String) SPUtils.get(OldAddFirstAddressActivity.this, "user_id", "");
        token = (String) SPUtils.get(OldAddFirstAddressActivity.this, "user_token", "");
    }


    public void onViewClicked(View view) {
        String name, phone, detail, address;
        // One handler serves the three views the ViewBinder wires up; any other id falls through
        // with no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                // Back opens the main screen explicitly and finishes this one, rather than
                // returning to whatever started it.
                startActivity(new Intent(OldAddFirstAddressActivity.this, OldMainActivity.class));
                finish();
                break;
            case R.id.tv_save_address:
                // Typed fields are trimmed, so input of only spaces counts as empty; the region
                // text is built by onActivityResult and is read as is.
                name = etUserName.getText().toString().trim();
                phone = etUserPhoneNum.getText().toString().trim();
                detail = etAddressDetail.getText().toString().trim();
                address = tvAddress.getText().toString();
                // Checks run in a fixed order, and the first failure shows its toast and returns,
                // so one tap yields at most one message and no request.
                if (TextUtils.isEmpty(name)) {
                    UIUtils.showToast("\u6536\u8d27\u4eba\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a\uff01");
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    UIUtils.showToast("\u6536\u8d27\u4eba\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01");
                    return;
                } else if (!RegexUtils.isMobileExact(phone)) {
                    UIUtils.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\uff01");
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    UIUtils.showToast("\u8bf7\u9009\u62e9\u5730\u533a\uff01");
                    return;
                } else if (TextUtils.isEmpty(detail)) {
                    UIUtils.showToast("\u6536\u8d27\u4eba\u8be6\u7ec6\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a\uff01");
                    return;
                } else {
                    // With no street picked, empty strings go in the street name and id slots and
                    // every other argument stays the same.
                    if (street == null) {//no street level selected
                        // staus + "" sends the int as text, so the new address goes out with
                        // status "1".
                        mPresenter.addAddressInfo1(uid, token, name, phone, province.getName(),
                                province.getId(), city.getName(), city.getId(),
                                country.getName(), country.getId(), "", "", detail, staus + "");
                    } else {
                        mPresenter.addAddressInfo1(uid, token, name, phone, province.getName(),
                                province.getId(), city.getName(), city.getId(),
                                country.getName(), country.getId(), street.getName(),
                                street.getId(), detail, staus + "");
                    }
                }
                break;
            case R.id.tv_address:
                // The picker's choice comes back through onActivityResult under
                // AddressPickerSimpleActivity.REQUEST_CODE.
                AddressPickerSimpleActivity.launch(this);
                break;
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void addAddressSuccess() {
        // Navigation waits for the list reply, because showAddressListData is what caches the
        // default address and leaves the screen.
        mPresenter.getUserAddressList(uid, token);
    }

    @Override
    public void showAddressListData(String data) {
        // Empty data skips all caching but still toasts and goes to the main screen.
        if (!TextUtils.isEmpty(data)) {
            List<OldAddressInfo> dataList = JSON.parseArray(data, OldAddressInfo.class);
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    OldAddressInfo info = dataList.get(i);
                    String status = info.getStatus();
                    // Each entry with status "1" overwrites the four default keys, so if several
                    // qualify the last one wins. For statuses "0", "1", "1", the third entry is
                    // cached.
                    if (status.equals("1")) {
                        SPUtils.put(OldAddFirstAddressActivity.this, "defaultAddressId", info.getId());
                        SPUtils.put(OldAddFirstAddressActivity.this, "defaultAddressUserName", info.getName());
                        SPUtils.put(OldAddFirstAddressActivity.this, "defaultAddressUserPhone", info.getPhone());
                        // Parts are joined with no separator, unlike the space-separated region
                        // text shown on this screen.
                        SPUtils.put(OldAddFirstAddressActivity.this, "defaultAddressName", info.getProvince() +
                                info.getCity() + info.getCounty() + info.getDistrict() + info.getAddressDetail());
                    }
                }
            }
            // The raw JSON is stored under the same key the address list screen writes.
            SPUtils.put(OldAddFirstAddressActivity.this, "userAddressData", data);
        }
        UIUtils.showToast("\u6dfb\u52a0\u6210\u529f");
        startActivity(new Intent(OldAddFirstAddressActivity.this, OldMainActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled picker leave the earlier selection and text
        // unchanged.
        if (requestCode == AddressPickerSimpleActivity.REQUEST_CODE && resultCode ==
                RESULT_OK) {
            province = (OldAddressBean) data.getSerializableExtra("province");
            city = (OldAddressBean) data.getSerializableExtra("city");
            country = (OldAddressBean) data.getSerializableExtra("country");
            street = (OldAddressBean) data.getSerializableExtra("street");
            // Parts are joined with single spaces, giving three names without a street or four
            // with one.
            if (street == null) {
                tvAddress.setText(province.getName() + " " + city.getName() + " " +
                        country.getName());
            } else {
                tvAddress.setText(province.getName() + " " + city.getName() + " " +
                        country.getName() + " " + street.getName());
            }
        }
    }

    @Override
    public boolean enableSlideClose() {
        // Returns false to the base class's slide-close switch for this screen.
        return false;
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // With firstTime 0, a press at 10000 ms shows the hint and stores 10000. A press at 11500
        // ms (1500 apart) finishes. A press at 13000 ms instead (3000 apart) shows the hint again.
        if (secondTime - firstTime > 2000) {//a second back press within 2 seconds exits
            Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            finish();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_address_old2;
    }
}
