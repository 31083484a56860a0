/*
 * Shows another user's profile and lets the viewer follow that user. Both requests post the
 * viewer's user_id and token with the viewed user's buser_id. getDarenDataInfo unwraps a 200 reply
 * two levels before passing it on. foucsDaren passes the whole reply, whatever its code, to
 * mView.foucsSuccess.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIDarenCenterView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 达人中心Presenter: another user's profile, and following them.
 */
public class OldDarenCenterPresenter extends BasePresenter<OldIDarenCenterView> {

    public OldDarenCenterPresenter(OldIDarenCenterView view) {
        super(view);
    }

    //达人信息
    public void getDarenDataInfo(String id, String uid, String token) {
        // The argument order is id, uid, token, but id is the viewed user and becomes buser_id.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        map.put("buser_id", id);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getDarenDataInfo(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code == 200) {
                    // The profile sits one level deeper: {"result":{"result":{...}}}.
                    JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                    // The inner "result" text goes to the view still unparsed.
                    mView.showDarenInfo(result.getString("result"));
                }
            }
        });
    }

    //关注达人
    public void foucsDaren(String id, String uid, String token) {
        // This sends the same three fields as the profile request, but to a different
        // mOldApiService call.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        map.put("buser_id", id);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.foucsDaren(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged. foucsSuccess is not called, so the view hears nothing.
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                // The view gets the raw reply even when the code is not 200, so it must check
                // "code" before treating the follow as done.
                mView.foucsSuccess(s);
            }
        });
    }
}
