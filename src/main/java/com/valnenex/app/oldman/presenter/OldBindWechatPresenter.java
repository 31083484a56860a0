/*
 * Sends a WeChat authorisation code with the account id and token to bind WeChat, and calls the
 * view only when the reply's code is 200. On both failure paths, a transport error or another
 * code, the loading dialog is closed through LoadingUtils.stop instead, and a rejected reply also
 * toasts the server's message.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIBindWechatView;
import com.valnenex.app.oldman.utils.UIUtils;
import com.valnenex.app.oldman.utils.LoadingUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Binds WeChat to an account that logged in by phone.
 */
public class OldBindWechatPresenter extends BasePresenter<OldIBindWechatView> {

    public OldBindWechatPresenter(OldIBindWechatView view) {
        super(view);
    }

    /**
     * Binds the WeChat of wxCode to the account id; the view gets the whole reply. The view has no failure
     * callback, so the loading dialog is stopped here.
     */
    public void bindWX(String id, String token, String wxCode) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token", token);
        // The WeChat code travels under the key "code", the same key bindPhone uses for the SMS
        // code.
        params.put("code", wxCode);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.bindWX(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", "" + e.getMessage());
                // Nothing reaches the view on an error, so without this stop the dialog would stay
                // up.
                LoadingUtils.stop();
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code != null && code == 200) {
                    // LoadingUtils.stop is not called on this branch, so closing any dialog falls
                    // to the view's bindSuccess.
                    mView.bindSuccess(s);
                } else {
                    LoadingUtils.stop();
                    UIUtils.showToast("" + jsonObject.getString("message"));
                }
            }
        });
    }
}
