/*
 * At start-up, asks the server for the user's addresses with the stored uid and token, and uses
 * the reply code to steer OldISplashView. Code 200 passes the "result" text to showAddressListData
 * and code 100 calls showLoginView. Any other code, or a network error, leads to no view call.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldISplashView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Start-up: checks the stored session by loading the user's addresses.
 */
public class OldSplashPresenter extends BasePresenter<OldISplashView> {

    public OldSplashPresenter(OldISplashView view) {
        super(view);
    }

    /**
     * The user's addresses; code 100 (session no longer valid) sends the view to login.
     */
    public void getAddressList(String uid, String token) {
        Map<String, String> params = new HashMap<>();
        // The user is sent under "user_id", the same key the points request uses.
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
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // Example: {"code":100} skips this branch and reaches showLoginView, while a reply
                // with no code reads as 0 and matches neither branch, so no view method runs.
                if (code != null && code == 200) {
                    mView.showAddressListData(jsonObject.getString("result"));
                } else {
                    if (code != null && code == 100) {
                        mView.showLoginView();
                    }
                }
            }
        });
    }
}
