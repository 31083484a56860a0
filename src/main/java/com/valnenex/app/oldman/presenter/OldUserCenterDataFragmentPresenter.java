/*
 * Loads two pieces of the profile's data tab: the circles the user follows and the user's points.
 * Each method posts user_id and token as a JSON body, parses the reply and reaches the view only
 * when its code is 200. Any other code, and any request error, is logged and nothing is shown. The
 * two calls share no state and may run in any order.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIUserCenterDataView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 我的资料Presenter: the circles the user follows and the points balance.
 */
public class OldUserCenterDataFragmentPresenter extends BasePresenter<OldIUserCenterDataView> {

    public OldUserCenterDataFragmentPresenter(OldIUserCenterDataView view) {
        super(view);
    }

    //我关注的圈子
    public void getUserCircle(String uid, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getUserFocusCircle(body), new Subscriber<String>() {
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
                // fastjson's getIntValue yields 0 when "code" is absent, so such a reply falls
                // through the check like any other failure.
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code == 200) {
                    // The result is passed on as raw JSON text, and the view parses it into
                    // circles.
                    String result = jsonObject.getString("result");
                    mView.showUserCircles(result);
                }
            }
        });
    }

    //我的积分
    public void getuserIntegral(String uid, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getUserIntegral(body), new Subscriber<String>() {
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
                    // Here result is a nested object, so it is read as text and parsed again
                    // before its integral field is taken.
                    JSONObject result = JSON.parseObject(jsonObject.getString("result"));
                    // A reply without "integral" gives 0, which reaches the view as a zero
                    // balance.
                    mView.showUserIntegral(result.getIntValue("integral"));
                }
            }
        });
    }
}
