/*
 * Drives the daily sign-in screen with four independent requests: today's sign-in state, signing
 * in, this week's sign-in record and today's task list. Each posts only user_id and token as JSON.
 * On a 200 code each passes either the "result" text or a bare success call to the view. The class
 * keeps no state and imposes no order, so after signIn the caller must fetch the state and week
 * data again to see the change.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIDayTaskView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Daily sign-in and the daily tasks.
 */
public class OldDayTaskPresenter extends BasePresenter<OldIDayTaskView> {

    public OldDayTaskPresenter(OldIDayTaskView view) {
        super(view);
    }

    /**
     * Today's sign-in state: "0" when already signed.
     */
    public void checkSignState(String uid, String token) {
        // All four methods build the same two-field body; only the mOldApiService call and the
        // reply handling differ.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.checkSignState(body), new Subscriber<String>() {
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
                // getIntValue returns a primitive int, which is boxed here, so a reply without
                // "code" reads as 0 and fails the 200 test.
                if (code != null && code == 200) {
                    String result = jsonObject.getString("result");
                    // A missing "result" becomes an empty string, so the view never receives null
                    // here and must treat "" as a state of its own.
                    mView.showSignState(result == null ? "" : result);
                }
            }
        });
    }

    /**
     * Signs in for today.
     */
    public void signIn(String uid, String token) {
        // No date is sent, so which day gets signed is left to the server.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.signIn(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed sign-in is only logged. No view method is called, so the screen keeps
                // its old state.
                Log.e("test", "" + e.getMessage());
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // Only the code is read; any "result" in the sign-in reply is ignored.
                if (code != null && code == 200) {
                    mView.signInSuccess();
                }
            }
        });
    }

    /**
     * This week's sign-ins and the points total.
     */
    public void getSignWeekdays(String uid, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.getSignWeekdays(body), new Subscriber<String>() {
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
                if (code != null && code == 200) {
                    // Unlike checkSignState, this passes a missing "result" on as null.
                    mView.showWeekdaysSignData(jsonObject.getString("result"));
                }
            }
        });
    }

    /**
     * Today's tasks.
     */
    public void getDayTaskList(String uid, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.getDayTaskList(body), new Subscriber<String>() {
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
                if (code != null && code == 200) {
                    // The task list goes on as JSON text, possibly null, for the view to parse.
                    mView.showDayTaskListData(jsonObject.getString("result"));
                }
            }
        });
    }
}
