/*
 * On each resume, decides where the app starts. It needs a network connection and a stored user id
 * and token. With both credentials present it asks OldSplashPresenter for the address list;
 * otherwise it opens OldLoginActivity2. The presenter answers through showAddressListData,
 * showTodayData or showLoginView. Each of these starts the next screen and finishes this one, so
 * Back never returns to the splash. The address callback caches the default address and the raw
 * address JSON in SPUtils preferences for later screens.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.OldAddressInfo;
import com.valnenex.app.oldman.presenter.OldSplashPresenter;
import com.valnenex.app.oldman.presenter.view.OldISplashView;
import com.valnenex.app.oldman.ui.uikit.statusbar.Eyes;
import com.valnenex.app.oldman.utils.NetCheckUtil;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.List;

public class OldSplashActivity extends BaseActivity<OldSplashPresenter> implements OldISplashView {


    @Override
    protected OldSplashPresenter createPresenter() {
        return new OldSplashPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash_old;
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this, false);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * The check runs in onResume rather than once at creation, so it repeats when the user comes
     * back. For example, after turning the network on, the flow continues. Without a network only
     * a toast appears and the splash stays open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetCheckUtil.checkNet(this)) {
            String userId = (String) SPUtils.get(this, "user_id", "");
            String userToken = (String) SPUtils.get(this, "user_token", "");
            Log.e("test999", "userId++++++++++" + userId);
            // Both values default to an empty string when the key is missing, so a missing id or a
            // missing token sends the user to login.
            if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken)){
                mPresenter.getAddressList(userId, userToken);
            }else{
                startActivity(new Intent(this, OldLoginActivity2.class));
                finish();
            }
        } else {
            ToastUtils.showShort("请检查网络！");
        }
    }

    /**
     * Stores the presenter's string under "todayData" before opening the main screen.
     */
    @Override
    public void showTodayData(String code) {
        SPUtils.put(this, "todayData", code);
        startActivity(new Intent(this, OldMainActivity.class));
        finish();
    }


    @Override
    public void showLoginView() {
        startActivity(new Intent(this, OldLoginActivity2.class));
        finish();
    }

    @Override
    public void showAddressListData(String code) {
        // An empty response is read as "no addresses yet", so the user goes to
        // OldAddFirstAddressActivity to create one.
        if (!TextUtils.isEmpty(code)) {
            List<OldAddressInfo> list = JSON.parseArray(code, OldAddressInfo.class);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    OldAddressInfo info = list.get(i);
                    // Status "1" marks the default address. The loop does not stop at the first
                    // match, so if several entries carry "1", the last one's values are the ones
                    // left in preferences. If none match, the previously stored default keys stay
                    // as they were.
                    if (info.getStatus().equals("1")) {
                        SPUtils.put(this, "defaultAddressId", info.getId());
                        // The parts are joined with no separator, so the stored name is one
                        // continuous string.
                        SPUtils.put(this, "defaultAddressName", info.getProvince() + info.getCity() + info.getCounty() + info.getDistrict() + info.getAddressDetail());
                        String name = info.getName();
                        String phone = info.getPhone();

                        SPUtils.put(this, "defaultAddressUserName", name);
                        SPUtils.put(this, "defaultAddressUserPhone", phone);
                    }
                }
            }
            // The raw JSON is saved whenever the response is non-empty, even if it parsed to an
            // empty list.
            SPUtils.put(this, "userAddressData", code);
            startActivity(new Intent(this, OldMainActivity.class));
        } else {
            startActivity(new Intent(this, OldAddFirstAddressActivity.class));
        }
        // Runs in both branches, so the splash is always closed once the address result arrives.
        finish();
    }
}
