/*
 * Binds a phone number to an account identified by the id and token extras. The user first
 * requests an SMS code, then submits the number and code. The presenter answers through
 * getSmsSuccess/getSmsFailed and bindSuccess/bindFail. On success the returned profile is saved to
 * preferences with a login flag, and the main screen replaces this one.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.LoginInfo3;
import com.valnenex.app.oldman.presenter.OldBindPhonePresenter;
import com.valnenex.app.oldman.presenter.view.OldIBindPhoneView;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.TimeSendSmsUtils;

public class OldBindPhoneActivity extends BaseActivity<OldBindPhonePresenter> implements OldIBindPhoneView {

    ImageView ivBack;
    EditText etBindPhoneNum;
    EditText etSmsCode;
    TextView tvGetSmsCode;
    Button btnBind;

    /**
     * Read in initData and passed unchanged to bindPhone. The token is also the value saved as
     * user_token after binding.
     */
    private String id;
    private String token;
    /**
     * Set only when a code is requested; the bind step reads the field again instead.
     */
    private String userPhoneNum;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bing_phone_old;
    }

    @Override
    protected OldBindPhonePresenter createPresenter() {
        return new OldBindPhonePresenter(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        token = intent.getStringExtra("token");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_sms_code:
                // Surrounding spaces are trimmed before both the empty check and the pattern
                // check.
                userPhoneNum = etBindPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(userPhoneNum)) {
                    Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a number that RegexUtils.isMobileExact accepts triggers an SMS request; any
                // other input gets a toast.
                if (RegexUtils.isMobileExact(userPhoneNum)) {
                    mPresenter.getSmsCode(userPhoneNum);
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;
            case R.id.btn_bind:
                String bindPhoneNum = etBindPhoneNum.getText().toString().trim();
                String smsCode = etSmsCode.getText().toString().trim();
                // The bind check needs only a non-empty value of exactly 11 characters. For
                // example, a 10-digit entry stops here with a toast.
                if (TextUtils.isEmpty(bindPhoneNum) || bindPhoneNum.length() != 11) {
                    Toast.makeText(this, "请填写正确的手机号码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    Toast.makeText(this, "请填写验证码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog opened here is closed by both bindSuccess and bindFail.
                LoadingUtils.showDialog(this);
                mPresenter.bindPhone(id, token, bindPhoneNum, smsCode);
                break;
        }
    }

    @Override
    public void getSmsSuccess() {
        // Focus moves to the code field, and a timer runs on the get-code label with the resend
        // text.
        etSmsCode.requestFocus();
        new TimeSendSmsUtils(OldBindPhoneActivity.this, tvGetSmsCode, "重新发送").RunTimer();
    }

    @Override
    public void getSmsFailed() {
        // No loading dialog was opened for the SMS request, so there is none to stop.
        Toast.makeText(OldBindPhoneActivity.this, "验证码获取失败，请检查手机号是否有误！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void bindSuccess(String data) {
        Log.e("test357", data);
        LoadingUtils.stop();
        // The response is a JSON object whose "result" field holds the profile, and that field is
        // parsed into LoginInfo3.
        String result = JSON.parseObject(data).getString("result");
        LoginInfo3 object = JSON.parseObject(result, LoginInfo3.class);
        SPUtils.put(OldBindPhoneActivity.this, "user_id", object.getId());
        SPUtils.put(OldBindPhoneActivity.this, "user_name", object.getName());
        SPUtils.put(OldBindPhoneActivity.this, "user_phone", object.getPhone());
        SPUtils.put(OldBindPhoneActivity.this, "user_photo", object.getPhoto());
        SPUtils.put(OldBindPhoneActivity.this, "user_code", object.getCode());
        // The saved token is the one from the intent, not one from the response.
        SPUtils.put(OldBindPhoneActivity.this, "user_token", token);
        SPUtils.put(OldBindPhoneActivity.this, "user_openid", object.getOpenid());
        SPUtils.put(OldBindPhoneActivity.this, "user_unionid", object.getUnionid());
        SPUtils.put(OldBindPhoneActivity.this, "user_children", object.getChildren());
        SPUtils.put(OldBindPhoneActivity.this,"user_is_vip",object.getIsvip());
        SPUtils.put(OldBindPhoneActivity.this, "user_follow_num", object.getFollowNum());
        // user_like_num is filled from followNumByMe.
        SPUtils.put(OldBindPhoneActivity.this, "user_like_num", object.getFollowNumByMe());
        SPUtils.put(OldBindPhoneActivity.this,"user_follow_red",object.getFollowRed());
        SPUtils.put(OldBindPhoneActivity.this,"user_message_red",object.getMessageRed());
        // The login flag is written after every profile field.
        SPUtils.put(OldBindPhoneActivity.this, "login_state", true);
        startActivity(new Intent(OldBindPhoneActivity.this, OldMainActivity.class));
        // Finishing means the back button does not return to this screen from the main screen.
        finish();
    }

    @Override
    public void bindFail() {
        LoadingUtils.stop();
        ToastUtils.showShort("绑定失败！");
    }

}
