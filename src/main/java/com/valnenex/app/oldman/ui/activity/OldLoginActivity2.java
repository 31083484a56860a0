/*
 * Runs the login and registration screen, which signs a user in either with a phone number plus
 * SMS code or through WeChat. Clicks arrive in onViewClicked, which checks the inputs and hands
 * requests to OldLoginPresenter2; the presenter answers through the OldILoginView2 callbacks in
 * this class. A WeChat authorization code comes back as a sticky OldBWXLoginEvent and is turned
 * into a presenter login. Both login responses pick the next screen from isBangDing: value 3 saves
 * the profile to SPUtils and then either opens the main screen or fetches addresses, whose
 * callback finishes the flow.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.LoginInfo3;
import com.valnenex.app.oldman.model.entity.OldAddressInfo;
import com.valnenex.app.oldman.model.event.OldBWXLoginEvent;
import com.valnenex.app.oldman.model.event.OldBindWXEvent;
import com.valnenex.app.oldman.presenter.OldLoginPresenter2;
import com.valnenex.app.oldman.presenter.view.OldILoginView2;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.TimeSendSmsUtils;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldLoginActivity2 extends BaseActivity<OldLoginPresenter2> implements OldILoginView2 {
    /**
     * These view fields stay package-private because the binder in this package assigns them and
     * unbind nulls them.
     */
    EditText etUserPhoneNum;
    TextView tvGetSmsCode;
    EditText etUserSmsCode;
    TextView tvGoIn;
    RelativeLayout rlWechatLogin;
    TextView tvFuwuxieyi;
    TextView tvYinsitiaokuan;
    /**
     * Trimmed phone input, read again on every SMS request and every login click.
     */
    private String userPhoneNum;
    @Override
    public void initData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_regist_old1;
    }

    @Override
    protected OldLoginPresenter2 createPresenter() {
        // The presenter receives this activity as its view, so its results come back through
        // getSmsSuccess, phoneLoginSuccess, weixinSuccess and the other overrides.
        return new OldLoginPresenter2(this);
    }

    /**
     * The event bus is registered only between onStart and onStop. The WeChat code event is
     * sticky, so a code posted while this screen is stopped is delivered on onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterEventBus(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void wxLoginEvent(OldBWXLoginEvent event) {
        Log.e("test000", "登录界面界面收到授权code消息");
        // consumed here, the bind screen's copy too
        EventBus.getDefault().removeStickyEvent(event);
        EventBus.getDefault().removeStickyEvent(OldBindWXEvent.class);
        String wxCode = event.getWxCode();
        // The login result returns in weixinSuccess; removing the sticky events first stops a
        // later registration from receiving the same code again.
        mPresenter.wxLogin(wxCode);

    }


    /**
     * Shared click handler for the views wired by the binder, chosen by view id. For the SMS
     * button, an empty phone number shows one toast and a number rejected by
     * RegexUtils.isMobileExact shows another. Only an exact mobile number reaches the presenter.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fuwuxieyi:
                startActivity(new Intent(this, OldFuwuxieyiActivity.class));
                break;
            case R.id.tv_yinsitiaokuan:
                startActivity(new Intent(this, OldYisitiaokuanActivity.class));
                break;
            case R.id.rl_wechat_login:
                // Only starts WeChat authorization; the code comes back later through
                // wxLoginEvent.
                WxShareAndLoginUtils.WxLogin(this);
                break;
            case R.id.tv_get_sms_code:
                userPhoneNum = etUserPhoneNum.getText().toString().trim();

                if (TextUtils.isEmpty(userPhoneNum)) {
                    Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    return;
                }

                if (RegexUtils.isMobileExact(userPhoneNum)) {
                    mPresenter.getSmsCode(userPhoneNum);

                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;
            case R.id.tv_go_in:
                String smsCode = etUserSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone number is read again at login, so a number edited after the SMS
                // request is the one sent; only the SMS code is checked for emptiness here, not
                // the phone.
                userPhoneNum = etUserPhoneNum.getText().toString().trim();
                mPresenter.phoneLogin(userPhoneNum, smsCode);

                break;
        }
    }


    @Override
    public void getSmsSuccess() {
        // Moves the cursor to the code field and starts TimeSendSmsUtils on the SMS button, with
        // the text shown for resending.
        etUserSmsCode.requestFocus();
        new TimeSendSmsUtils(this, tvGetSmsCode, "重新发送").RunTimer();

    }

    @Override
    public void getSmsFailed() {
        Toast.makeText(this, "验证码获取失败，请检查手机号是否有误！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void phoneLoginSuccess(String jsonInfo) {
        if (!TextUtils.isEmpty(jsonInfo)) {
            Log.e("test357", "手机注册成功结果");
            LoginInfo3 loginInfo1=null;
            String resultStrData = JSON.parseObject(jsonInfo).getString("result");
            loginInfo1 = JSON.parseObject(resultStrData, LoginInfo3.class);
            String isBangDing = loginInfo1.getIsBangDing();

            if (isBangDing.equals("3")) {
                Log.e("test000", "登录成功+++++++++++++++" + isBangDing);
                // These SPUtils keys form the stored session; OldMessageBoardActivity, for one,
                // reads user_id and user_token back.
                SPUtils.put(this, "user_id", loginInfo1.getId());
                SPUtils.put(this, "user_name", loginInfo1.getName());
                SPUtils.put(this, "user_phone", loginInfo1.getPhone());
                SPUtils.put(this, "user_photo", loginInfo1.getPhoto());
                SPUtils.put(this, "user_code", loginInfo1.getCode());
                SPUtils.put(this, "user_token", loginInfo1.getToken());
                SPUtils.put(this, "user_children", loginInfo1.getChildren());
                String isvip =loginInfo1.getIsvip();

                SPUtils.put(this, "user_is_vip", isvip);
                SPUtils.put(this, "user_follow_num", loginInfo1.getFollowNum());
                SPUtils.put(this, "user_like_num", loginInfo1.getFollowNumByMe());
                SPUtils.put(this, "user_follow_red", loginInfo1.getFollowRed());
                SPUtils.put(this, "user_message_red", loginInfo1.getMessageRed());
                SPUtils.put(this, "user_sign", loginInfo1.getSign());
                String sex=loginInfo1.getSex();
                // An empty sex is not written, so any user_sex already stored stays as it was.
                if (!TextUtils.isEmpty(sex)){
                    SPUtils.put(this, "user_sex", sex);
                }
                // login_state is set only after all profile fields above have been written.
                SPUtils.put(this, "login_state", true);

                // isvip 0 goes straight to the main screen and closes this one. Any other value
                // first asks for the address list, and showAddressListData then chooses the screen
                // and finishes.
                if (isvip.equals("0")) {
                    startActivity(new Intent(OldLoginActivity2.this, OldMainActivity.class));
                    finish();
                } else {
                    mPresenter.getAddressList(loginInfo1.getId(), loginInfo1.getToken());
                }


            } else if (isBangDing.equals("1")) {

                Intent intent = new Intent(OldLoginActivity2.this, OldBindWechatActivity.class);
                intent.putExtra("id", loginInfo1.getId());
                intent.putExtra("token", loginInfo1.getToken());
                intent.putExtra("phone", loginInfo1.getPhone());
                startActivity(intent);
                finish();
            }
        }
    }


    @Override
    public void weixinSuccess(String jsonInfo) {
        if(!TextUtils.isEmpty(jsonInfo)){
            LoginInfo3 loginInfo1=null;
            String resultStrData = JSON.parseObject(jsonInfo).getString("result");
            loginInfo1 = JSON.parseObject(resultStrData, LoginInfo3.class);
            String isBangDing = loginInfo1.getIsBangDing();
            Log.e("test333", "isBangDing++++++++++" + isBangDing);
            Log.e("test000", "isBangDing+++++++++++++++" + isBangDing);

            if (isBangDing.equals("3")) {
                Log.e("test000", "登录成功+++++++++++++++" + isBangDing);
                SPUtils.put(this, "user_id", loginInfo1.getId());
                SPUtils.put(this, "user_name", loginInfo1.getName());
                SPUtils.put(this, "user_phone", loginInfo1.getPhone());
                SPUtils.put(this, "user_photo", loginInfo1.getPhoto());
                SPUtils.put(this, "user_code", loginInfo1.getCode());
                SPUtils.put(this, "user_token", loginInfo1.getToken());
                SPUtils.put(this, "user_openid", loginInfo1.getOpenid());
                SPUtils.put(this, "user_unionid", loginInfo1.getUnionid());
                SPUtils.put(this, "user_children", loginInfo1.getChildren());
                String isvip =loginInfo1.getIsvip();
                SPUtils.put(this, "user_is_vip", isvip);
                SPUtils.put(this, "user_follow_num", loginInfo1.getFollowNum());
                SPUtils.put(this, "user_like_num", loginInfo1.getFollowNumByMe());
                SPUtils.put(this, "user_follow_red", loginInfo1.getFollowRed());
                SPUtils.put(this, "user_message_red", loginInfo1.getMessageRed());
                SPUtils.put(this, "user_sign", loginInfo1.getSign());
                String sex=loginInfo1.getSex();
                if (!TextUtils.isEmpty(sex)){
                    SPUtils.put(this, "user_sex", sex);
                }
                SPUtils.put(this, "login_state", true);


                if (isvip.equals("0")) {
                    startActivity(new Intent(OldLoginActivity2.this, OldMainActivity.class));
                    finish();
                } else {
                    mPresenter.getAddressList(loginInfo1.getId(), loginInfo1.getToken());
                }


            } else if (isBangDing.equals("2")) {
                Log.e("test000", "去绑定手机号+++++++++++++++" + isBangDing);
                Intent intent = new Intent(OldLoginActivity2.this, OldBindPhoneActivity.class);
                intent.putExtra("id", loginInfo1.getId());
                intent.putExtra("token", loginInfo1.getToken());
                startActivity(intent);
                finish();
            }
        }

    }


    @Override
    public void showAddressListData(String addressJsonData) {

        if (!TextUtils.isEmpty(addressJsonData)) {
            List<OldAddressInfo> addressInfos = JSON.parseArray(addressJsonData, OldAddressInfo.class);
            if (addressInfos != null && addressInfos.size() > 0) {
                // Each entry with status 1 overwrites the default address keys, so the last such
                // entry wins; with none, no default keys are written. For example, entries with
                // statuses 0, 1, 1 leave the third entry as the default.
                for (int i = 0; i < addressInfos.size(); i++) {
                    OldAddressInfo info = addressInfos.get(i);
                    String status = info.getStatus();
                    if (!TextUtils.isEmpty(status) && status.equals("1")) {
                        SPUtils.put(this, "defaultAddressId", info.getId());
                        // The display name joins province, city, county, district and detail with
                        // no separator between them.
                        SPUtils.put(this, "defaultAddressName", info.getProvince() + info.getCity() + info.getCounty() +
                                info.getDistrict() + info.getAddressDetail());
                        //默认地址姓名
                        String userName = info.getName();
                        //默认地址手机号
                        String userPhone = info.getPhone();
                        SPUtils.put(this, "defaultAddressUserName", userName);
                        SPUtils.put(this, "defaultAddressUserPhone", userPhone);
                    }
                }
            }
            SPUtils.put(this, "userAddressData", addressJsonData);
            startActivity(new Intent(OldLoginActivity2.this, OldMainActivity.class));
        } else {
            startActivity(new Intent(OldLoginActivity2.this, OldAddFirstAddressActivity.class));
        }

        finish();
    }

}
