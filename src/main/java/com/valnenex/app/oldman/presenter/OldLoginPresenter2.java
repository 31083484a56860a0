/*
 * Drives the login screen: sending an SMS code, logging in by phone and code or by a WeChat code,
 * and loading the user's addresses. Each method posts its fields as a JSON body and subscribes
 * through addSubscription, so every result reaches the view asynchronously. The SMS request
 * reports both success and failure to the view. The two logins and the address list instead show
 * error texts or server messages as toasts. Both login callbacks receive the raw reply string
 * rather than a parsed object.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldILoginView2;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Login by phone and SMS code or by WeChat; the login callbacks get the whole reply, the view reads its result.
 */
public class OldLoginPresenter2 extends BasePresenter<OldILoginView2> {

    public OldLoginPresenter2(OldILoginView2 view) {
        super(view);
    }

    /**
     * Asks the server to send a verification code to this phone.
     */
    public void getSmsCode(String phone) {
        // Only the phone number is sent; this request carries no user id or token.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.getSmsCode(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", "" + e.getMessage());
                // A failed request counts as a failed send, so the view hears of every outcome,
                // network failure included.
                mView.getSmsFailed();
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                // A missing code reads as 0 through getIntValue and lands in the failure branch
                // below.
                Integer code = jsonObject.getIntValue("code");
                if (code != null && code == 200) {
                    mView.getSmsSuccess();
                } else {
                    // Any non-200 code, a missing one included, is reported as a plain failure
                    // without the server's message.
                    mView.getSmsFailed();
                }
            }
        });
    }

    /**
     * Logs in with the phone and its SMS code.
     */
    public void phoneLogin(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        // The SMS code goes under the key "code"; the code read from the answer below is a
        // separate field of the reply.
        params.put("phone", phone);
        params.put("code", code);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.phoneLogin(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", "" + e.getMessage());
                // Only a toast shows the exception text; the view itself is not told, so any
                // waiting state it set stays as it was.
                UIUtils.showToast("" + e.getMessage());
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code != null && code == 200) {
                    // The whole reply string, not just its result, is handed on.
                    mView.phoneLoginSuccess(s);
                } else {
                    // The server's message is toasted; if the reply has no message field, the
                    // concatenation shows the text "null".
                    UIUtils.showToast("" + jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Logs in with the code the WeChat app handed back.
     */
    public void wxLogin(String wxCode) {
        Map<String, String> params = new HashMap<>();
        // The code from the WeChat app goes under "code", the same key phoneLogin uses for the SMS
        // code.
        params.put("code", wxCode);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.weixinLogin(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", "" + e.getMessage());
                // As with phone login, failures reach the user only as a toast, and the view is
                // not called.
                UIUtils.showToast("" + e.getMessage());
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code != null && code == 200) {
                    // Again the raw reply is passed on, so the view extracts the user data from
                    // it.
                    mView.weixinSuccess(s);
                } else {
                    UIUtils.showToast("" + jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * The user's addresses; the view gets the result text ("" when there is none).
     */
    public void getAddressList(String uid, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.getAddressList(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", "" + e.getMessage());
                // Here a failed address request is shown as a toast, not only logged.
                UIUtils.showToast("" + e.getMessage());
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // A non-200 code does nothing: no toast and no view call.
                if (code != null && code == 200) {
                    mView.showAddressListData(jsonObject.getString("result"));
                }
            }
        });
    }
}
