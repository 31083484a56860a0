/*
 * Posts a one-page query for a message type and passes its result text to a callback chosen by the
 * subclass. The like, comment and system message presenters each wrap it in a fetch method and a
 * load-more method that differ only in that callback. A non-200 reply and any request error are
 * only logged, so the list is left as it was.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * One page of the messages of a type, the same request for the like, comment and notice lists: a
 * 200 answer hands its result to the list.
 */
abstract class OldMessageListPresenter<V> extends BasePresenter<V> {

    OldMessageListPresenter(V view) {
        super(view);
    }

    protected void getMsgByType(String uid, String token, int pageNo, int pageSize, String type, final Action1<String> shown) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        // The page number and size are sent as strings; for example, pageNo 2 with pageSize 10
        // becomes "2" and "10" in the JSON.
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        map.put("type", type);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getMsgByType(body), new Subscriber<String>() {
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
                // A missing code reads as 0, so the callback runs on a 200 code only.
                if (code == 200) {
                    shown.call(jsonObject.getString("result"));
                }
            }
        });
    }
}
