/*
 * Fetches the result of a test for OldITestResultView from its type and score. getTestResult posts
 * user_id, token, type and score as a JSON body and, on code 200, passes the "result" text to
 * showTestResultData. Other codes are ignored and errors are only logged.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldITestResultView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 测试结果: 按类型和总分取结果
 */
public class OldTestResultPresenter extends BasePresenter<OldITestResultView> {
    public OldTestResultPresenter(OldITestResultView view) {
        super(view);
    }

    //得到测试结果
    public void getTestResult(String userId, String token, String type, String score) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("token", token);
        params.put("type", type);
        // score travels as a string, so the caller must turn a total such as 42 into "42".
        params.put("score", score);
        String jsonStr = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getTestResultData(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // getIntValue is compared directly: a missing code yields 0 and the reply is
                // dropped, and this handler does not log the raw reply.
                if (jsonObject.getIntValue("code") == 200) {
                    mView.showTestResultData(jsonObject.getString("result"));
                }
            }
        });
    }
}
