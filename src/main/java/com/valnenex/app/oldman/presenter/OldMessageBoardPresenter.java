/*
 * Backs a message board between the current user and one friend. getMessageRecord fetches the
 * record, getMoreMessageRecord fetches further entries, and sendMessage posts new text. Every
 * request is a JSON body that carries the current user as user_id and the friend as buser_id. Both
 * record methods call the same getMessageRecord endpoint, the second adding sendId, and route a
 * 200 result to showRecord or showMoreRecord. sendMessage shows the server's message as a toast
 * and then calls sendSuccess. Only code 200 leads to a view call; errors are just logged.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIMessageBoardView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 点击好友头像弹出留言板Presenter
 */
public class OldMessageBoardPresenter extends BasePresenter<OldIMessageBoardView> {
    public OldMessageBoardPresenter(OldIMessageBoardView view) {
        super(view);
    }

    //查询留言记录
    public void getMessageRecord(String myUid, String token, String friendUid, int more) {
        // The friend's id goes under buser_id and the caller's own id under user_id, the same
        // pairing that sendMessage uses.
        HashMap<String, String> map = new HashMap<>();
        map.put("buser_id", friendUid);
        map.put("user_id", myUid);
        map.put("token", token);
        // more is sent as a string, so 1 becomes "1".
        map.put("more", more + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getMessageRecord(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Concatenation turns a null exception message into the text "null" instead of
                // failing.
                Log.e("test999", e.getMessage() + "++++++++++留言记录");
            }

            @Override
            public void onNext(String s) {
                // The reply is parsed before either log line, so a reply that is not a JSON object
                // fails here and neither line is logged.
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                Log.e("test999", s + "++++++++++留言记录");
                Log.e("test999", s + "++++++++++留言记录" + code);
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.showRecord(result);
                }
            }
        });
    }

    //加载更多记录
    public void getMoreMessageRecord(String myUid, String token, String friendUid, int more, String sendId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("buser_id", friendUid);
        map.put("user_id", myUid);
        map.put("token", token);
        map.put("more", more + "");
        // Joining with "" turns a null sendId into the text "null", so the key is always present
        // in the body rather than dropped.
        map.put("sendId", sendId + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getMessageRecord(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test999", e.getMessage() + "++++++++++留言记录");
            }

            @Override
            public void onNext(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                Log.e("test999", s + "++++++++++留言记录");
                Log.e("test999", s + "++++++++++留言记录" + code);
                // Any code other than 200 leaves showMoreRecord uncalled, so the view receives no
                // callback for that page.
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.showMoreRecord(result);
                }
            }
        });
    }

    //发送留言
    public void sendMessage(String uid, String token, String buid, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        map.put("buser_id", buid);
        map.put("content", content);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // Posts to the sendMessage endpoint, separate from the record endpoint; the board is not
        // reloaded here.
        addSubscription(mOldApiService.sendMessage(body), new Subscriber<String>() {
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
                Log.e("test", s + "+++++++++私信++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code == 200) {
                    // The toast shows the server's own message text before the view is told the
                    // send succeeded. A non-200 reply produces neither the toast nor the callback.
                    ToastUtils.showShort(jsonObject.getString("message"));
                    mView.sendSuccess();
                }
            }
        });
    }
}
