/*
 * Registers an account by phone number and SMS code, together with the WeChatInfo passed in the
 * starting intent. The get-code button validates the phone and asks the presenter for a code, and
 * on success a resend countdown starts on that button. The submit button sends the WeChat info,
 * phone and code to the presenter. When registration succeeds, the returned user record is stored
 * in preferences, a login event is posted and the add-address screen replaces this one.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.constants.WeChatInfo;
import com.valnenex.app.oldman.model.entity.RegistInfo;
import com.valnenex.app.oldman.model.event.OldLoginSuccessEvent;
import com.valnenex.app.oldman.presenter.OldRegistPresenter;
import com.valnenex.app.oldman.presenter.view.OldIRegistView;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.TimeSendSmsUtils;

import org.greenrobot.eventbus.EventBus;

public class OldRegistActivity extends BaseActivity<OldRegistPresenter> implements OldIRegistView {

    EditText etUserPhoneNum;
    TextView tvGetSmsCode;
    EditText etUserSmsCode;
    TextView tvGoIn;
    private String userPhoneNum;
    /**
     * Read from the "weChatInfo" extra in initData. It is null when the starting intent has no
     * such extra, and it is passed as-is to registAccount.
     */
    private WeChatInfo weChatInfo;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_regist_old;
    }

    @Override
    protected OldRegistPresenter createPresenter() {
        return new OldRegistPresenter(this);
    }

    @Override
    public void initData() {
        weChatInfo = (WeChatInfo) getIntent().getSerializableExtra("weChatInfo");
    }

    /**
     * Presenter error callback. Nothing is shown here, so a failed request leaves the screen as it
     * was.
     */
    @Override
    public void onError() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_sms_code:
                // The phone number is captured when a code is requested. Registration reuses
                // this field, so edits to the phone box made afterwards are not sent.
                userPhoneNum = etUserPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(userPhoneNum)) {
                    Toast.makeText(this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the length is checked, so a 10-digit entry is rejected while any 11
                // characters pass.
                if (userPhoneNum.length() != 11) {
                    Toast.makeText(this, "请填写正确的手机号码！", Toast.LENGTH_SHORT).show();
                    return;
                }

                mPresenter.getSmsCode(userPhoneNum);

                break;
            case R.id.tv_go_in:
                String smsCode = etUserSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 校验验证码..
                if (TextUtils.isEmpty(userPhoneNum)) {
                    // When no code was requested in this session, the phone box is read now, and
                    // the empty and 11-character checks from the get-code path are not repeated.
                    userPhoneNum = etUserPhoneNum.getText().toString().trim();
                }
                mPresenter.registAccount(weChatInfo, userPhoneNum, smsCode);

                break;
        }
    }

    @Override
    public void getSmsSuccess() {
        // Moves the cursor to the code box, then hands the get-code text to TimeSendSmsUtils with
        // a resend label and starts its timer.
        etUserSmsCode.requestFocus();
        TimeSendSmsUtils timeSendSmsUtils = new TimeSendSmsUtils(this, tvGetSmsCode, "重新发送");
        timeSendSmsUtils.RunTimer();
    }

    /**
     * Also does nothing, so the button stays as it was and the user can tap it again.
     */
    @Override
    public void getSmsFailed() {

    }

    @Override
    public void registSuccess(String resultStr) {
        // 注册成功后，编辑本地的SP值。
        SPUtils.put(this,"login_state",true);// 保存登陆状态.
        // The login flag above is written before the reply is parsed. Each result field then goes
        // to its own key, and "user_id" and "user_token" are the keys
        // OldRecommentCircleListActivity reads later.
        RegistInfo registInfo = JSON.parseObject(resultStr,RegistInfo.class);
        RegistInfo.ResultBean  resultBean = registInfo.getResult();
        SPUtils.put(this,"user_id",resultBean.getId());
        SPUtils.put(this,"user_name",resultBean.getName());
        SPUtils.put(this,"user_phone",resultBean.getPhone());
        SPUtils.put(this,"user_photo",resultBean.getPhoto());
        SPUtils.put(this,"user_code",resultBean.getCode());
        SPUtils.put(this,"user_token",resultBean.getToken());
        SPUtils.put(this,"user_openid",resultBean.getOpenid());
        SPUtils.put(this,"user_unionid",resultBean.getUnionid());
        SPUtils.put(this,"user_children",resultBean.getChildren());
        SPUtils.put(this,"user_is_vip",resultBean.getIsvip());
        SPUtils.put(this,"user_follow_num",resultBean.getFollowNum());
        SPUtils.put(this,"user_like_num",resultBean.getLikeNum());
        SPUtils.put(this,"user_follow_red",resultBean.getFollowRed());
        SPUtils.put(this,"user_message_red",resultBean.getMessageRed());

        // 发送登陆成功事件.
        EventBus.getDefault().post(new OldLoginSuccessEvent());
        // 跳到添加地址页面.

        startActivity(new Intent(OldRegistActivity.this, OldAddAddressActivity.class));
        // Closing registration here means back from the address screen does not return to this
        // form.
        finish();

    }

    @Override
    public boolean enableSlideClose() {
        // Slide-to-close is turned off for this screen.
        return false;
    }
}
