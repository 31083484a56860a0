/*
 * Fetches test questions of a given type for OldISleepTestView. getTestData posts token, user_id
 * and type as a JSON body through addSubscription and, on code 200, passes the "result" text to
 * showTestData. Other codes are ignored and errors are only logged.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldISleepTestView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 睡眠测试: 取测试题
 */
public class OldSleepTestPresenter extends BasePresenter<OldISleepTestView> {
    public OldSleepTestPresenter(OldISleepTestView view) {
        super(view);
    }

    public void getTestData(String userId, String token, String type){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("token", token);
        parameter.put("user_id", userId);
        // type is sent as text unchanged, so this one request serves whatever type string the
        // caller passes.
        parameter.put("type", type);
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.getTestData(body), new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                // Unlike the order presenters, this one does not log the raw reply; a reply
                // without "code" reads as 0 and is ignored.
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code==200){
                    String result = jsonObject.getString("result");
                    mView.showTestData(result);
                }
            }
        });
    }
}
