/*
 * Two requests bind a phone to the current account: getSmsCode asks the server to text a code, and
 * bindPhone later sends that code with the account id, token and phone. Each one turns a string
 * map into a JSON body, hands the call to addSubscription from BasePresenter, and maps the reply's
 * code field onto the view's success or failure callback. A transport error and any code other
 * than 200 both end on the failure callback, so the view hears back on either path.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIBindPhoneView;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Binds a phone to an account that logged in by WeChat.
 */
public class OldBindPhonePresenter extends BasePresenter<OldIBindPhoneView> {

    public OldBindPhonePresenter(OldIBindPhoneView view) {
        super(view);
    }

    /**
     * Asks the server to send a verification code to this phone.
     */
    public void getSmsCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        String data = JSON.toJSONString(params);
        // The content type names UTF-8, so a body such as {"phone":"..."} goes out as a UTF-8 JSON
        // object; with several keys, the HashMap sets their order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.getSmsCode(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", "" + e.getMessage());
                mView.getSmsFailed();
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                // getIntValue yields 0 when the reply has no code field, so such a reply counts as
                // failure; only exactly 200 counts as sent.
                Integer code = jsonObject.getIntValue("code");
                if (code != null && code == 200) {
                    mView.getSmsSuccess();
                } else {
                    mView.getSmsFailed();
                }
            }
        });
    }

    /**
     * Binds the phone (checked with its SMS code) to the account id; the view gets the whole reply.
     */
    public void bindPhone(String id, String token, String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token", token);
        params.put("phone", phone);
        params.put("code", code);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.bindPhone(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", "" + e.getMessage());
                mView.bindFail();
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code != null && code == 200) {
                    // The raw reply string is handed on, so the view reads any fields it needs
                    // from it itself.
                    mView.bindSuccess(s);
                } else {
                    // A reply without a message field shows the text "null", since the
                    // concatenation turns a null into that string.
                    UIUtils.showToast("" + jsonObject.getString("message"));
                    mView.bindFail();
                }
            }
        });
    }
}
