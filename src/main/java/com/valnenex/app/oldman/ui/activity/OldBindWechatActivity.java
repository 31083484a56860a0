/*
 * Links a WeChat account to an account identified by the id and token extras. Tapping the bind
 * label starts WeChat login. The authorization code returns as a sticky OldBindWXEvent, which is
 * received only while the screen is registered between onStart and onStop. The code goes to the
 * presenter with id and token. On success the returned profile and login flag are saved and the
 * main screen opens.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.LoginInfo3;
import com.valnenex.app.oldman.model.event.OldBWXLoginEvent;
import com.valnenex.app.oldman.model.event.OldBindWXEvent;
import com.valnenex.app.oldman.presenter.OldBindWechatPresenter;
import com.valnenex.app.oldman.presenter.view.OldIBindWechatView;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldBindWechatActivity extends BaseActivity<OldBindWechatPresenter> implements OldIBindWechatView {

    ImageView ivBack;
    TextView tvPhoneNum;
    TextView tvBindWx;

    private String id;
    private String token;
    private String phone;

    /**
     * Because the subscription is sticky, a code posted while this screen was stopped is delivered
     * when onStart registers again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void wxCodeEvent(OldBindWXEvent event) {
        Log.e("test000", "绑定界面收到授权code消息");
        //将粘性事件移除（成功消费）
        EventBus.getDefault().removeStickyEvent(event);
        // A pending sticky OldBWXLoginEvent is also discarded, so later subscribers to that class
        // do not receive it.
        EventBus.getDefault().removeStickyEvent(OldBWXLoginEvent.class);
        String wxCode = event.getWxCode();
        // bindSuccess closes this dialog.
        LoadingUtils.showDialog(OldBindWechatActivity.this);
        mPresenter.bindWX(id, token, wxCode);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bing_wechat_old;
    }

    @Override
    protected OldBindWechatPresenter createPresenter() {
        return new OldBindWechatPresenter(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        token = intent.getStringExtra("token");
        phone = intent.getStringExtra("phone");
        // Log.e rejects a null message, so the "id" and "phone" extras must be present.
        Log.e("test357", id);
        Log.e("test357", phone);
        tvPhoneNum.setText(phone);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //注册事件
        registerEventBus(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //注销事件
        unregisterEventBus(this);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bind_wx:
                // This only launches the authorization; the code this screen waits for arrives
                // through wxCodeEvent.
                WxShareAndLoginUtils.WxLogin(OldBindWechatActivity.this);
                break;
        }
    }

    @Override
    public void bindSuccess(String result) {
        Log.e("test357", "手机注册 绑定微信成功++++"+result);
        LoadingUtils.stop();
        // The response uses the same shape as phone binding: its "result" field is parsed into
        // LoginInfo3.
        String data = JSON.parseObject(result).getString("result");
        LoginInfo3 object = JSON.parseObject(data, LoginInfo3.class);
        SPUtils.put(OldBindWechatActivity.this, "user_id", object.getId());
        SPUtils.put(OldBindWechatActivity.this, "user_name", object.getName());
        SPUtils.put(OldBindWechatActivity.this, "user_phone", object.getPhone());
        SPUtils.put(OldBindWechatActivity.this, "user_photo", object.getPhoto());
        SPUtils.put(OldBindWechatActivity.this, "user_code", object.getCode());
        SPUtils.put(OldBindWechatActivity.this, "user_openid", object.getOpenid());
        SPUtils.put(OldBindWechatActivity.this, "user_unionid", object.getUnionid());
        SPUtils.put(OldBindWechatActivity.this, "user_children", object.getChildren());
        SPUtils.put(OldBindWechatActivity.this,"user_is_vip",object.getIsvip());
        SPUtils.put(OldBindWechatActivity.this, "user_follow_num", object.getFollowNum());
        SPUtils.put(OldBindWechatActivity.this, "user_like_num", object.getFollowNumByMe());
        SPUtils.put(OldBindWechatActivity.this,"user_follow_red",object.getFollowRed());
        SPUtils.put(OldBindWechatActivity.this,"user_message_red",object.getMessageRed());
        // The token saved here comes from the intent extras.
        SPUtils.put(OldBindWechatActivity.this, "user_token", token);
        SPUtils.put(OldBindWechatActivity.this, "login_state", true);
        Log.e("test357", result);
        startActivity(new Intent(OldBindWechatActivity.this, OldMainActivity.class));
        // Finishing keeps this screen out of the back stack once the main screen is open.
        finish();
    }
}
