/*
 * Requests a user's test data of a given type and hands the reply's "result" string to the view.
 * getTestData serializes token, user_id and type into a JSON request body and submits it through
 * mOldApiService.getTestData via addSubscription. The subscriber then unwraps the reply's code and
 * result fields. Only a 200 code reaches showTestData; other codes get no callback and transport
 * errors are only logged.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIPsychologicalView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OldPsychologicalTestPresenter extends BasePresenter<OldIPsychologicalView> {
    public OldPsychologicalTestPresenter(OldIPsychologicalView view) {
        super(view);
    }

    public void getTestData(String userId, String token, String type){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("token", token);
        parameter.put("user_id", userId);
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
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // fastjson's getIntValue returns 0 when "code" is absent, so such a reply takes
                // the same no-callback path as any other non-200 code.
                if (code==200){
                    String result = jsonObject.getString("result");
                    mView.showTestData(result);
                }
            }
        });
    }
}
