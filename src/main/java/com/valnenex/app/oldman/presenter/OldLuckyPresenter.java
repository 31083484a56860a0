/*
 * Loads the lucky-draw screen's data and performs draws. Each of its five requests posts a JSON
 * body and, on a 200 code, passes the reply's result text to a matching view method. Only the draw
 * also toasts the server's message when the code is anything else. Request errors are only logged,
 * so the view is left unchanged. The prize list and the draw both identify the draw by luckyId,
 * while the recent-winners request sends no user.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldILuckyView;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * The lucky-draw wheel: prizes, points, recent winners, a draw and the user's prizes.
 */
public class OldLuckyPresenter extends BasePresenter<OldILuckyView> {

    public OldLuckyPresenter(OldILuckyView view) {
        super(view);
    }

    /**
     * The prizes of the draw.
     */
    public void getLuckyInfoData(String uid, String token, String luckyId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        // luckyId selects which draw's prizes come back; getLuckyResult sends the same key to draw
        // from it.
        params.put("luckyId", luckyId);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.getLuckyInfoData(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed prize request is only logged, so the view gets no prizes and no error.
                Log.e("test", "" + e.getMessage());
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                // A missing code reads as 0 through getIntValue and is dropped silently, as in
                // every read here.
                Integer code = jsonObject.getIntValue("code");
                if (code != null && code == 200) {
                    mView.showLuckyDraw(jsonObject.getString("result"));
                }
            }
        });
    }

    /**
     * The user's points balance.
     */
    public void getUserIntegral(String uid, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.getUserIntegral(body), new Subscriber<String>() {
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
                    // The balance is passed as the raw result text, with no parsing in this class.
                    mView.showUserIntegralData(jsonObject.getString("result"));
                }
            }
        });
    }

    /**
     * The recent winners.
     */
    public void getLuckyInfo() {
        // An empty map serializes to "{}", so the recent-winners request carries no user id or
        // token.
        Map<String, String> params = new HashMap<>();
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.getLuckyInfo(body), new Subscriber<String>() {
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
                    mView.showLuckyInfo(jsonObject.getString("result"));
                }
            }
        });
    }

    /**
     * Draws once: the server takes the points and picks the prize.
     */
    public void getLuckyResult(String uid, String token, String luckyId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        // The draw sends the same three fields as the prize request: user, token and the draw's
        // luckyId.
        params.put("luckyId", luckyId);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.getLuckyResult(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed draw request is only logged: the user sees no toast and the view is not
                // told.
                Log.e("test", "" + e.getMessage());
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code != null && code == 200) {
                    // The drawn prize's result text goes to the view unparsed.
                    mView.showLuckyResult(jsonObject.getString("result"));
                } else {
                    // The draw is the one request here that shows a refusal; the server's message
                    // is toasted, or "null" when the reply has none.
                    UIUtils.showToast("" + jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * The prizes this user has won.
     */
    public void getUserPrizeListData(String uid, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        addSubscription(mOldApiService.getUserPrizeListData(body), new Subscriber<String>() {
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
                    // Other codes leave the prize list as it was, with nothing shown.
                    mView.showUserPrizeListData(jsonObject.getString("result"));
                }
            }
        });
    }
}
