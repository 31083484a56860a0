/*
 * Builds the paged news-list query shared by the news tab and news home presenters, and posts it
 * to one endpoint for first load, refresh and load more. The three methods send identical bodies
 * and differ only in what reaches the callback. The first load passes the result text, and only on
 * a 200 code. Refresh and load more pass the raw reply, whatever its code. In all three, a request
 * error is only logged and the callback is not run.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * The news list requests of the news tab and the news home: first page, refresh and load more.
 */
abstract class OldNewsListBasePresenter<V> extends BasePresenter<V> {

    OldNewsListBasePresenter(V view) {
        super(view);
    }

    //获取资讯列表
    protected void getNewsList(String category, String token, String userId, int pageNo, int pageSize, final Action1<String> done) {
        // The body carries category, token, user_id and the page as strings; a pageNo of 3 and a
        // pageSize of 10 go out as "3" and "10".
        Map<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("token", token);
        params.put("user_id", userId);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        String jsonStr = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getNewsList(body), new Subscriber<String>() {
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
                // A missing code reads as 0 through getIntValue, so a failed first load calls
                // nothing and shows no message.
                if (jsonObject.getIntValue("code") == 200) {
                    done.call(jsonObject.getString("result"));
                }
            }
        });
    }

    //刷新资讯列表
    protected void refreshData(String category, String token, String userId, int pageNo, int pageSize, final Action1<String> done) {
        Map<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("token", token);
        params.put("user_id", userId);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        String jsonStr = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        // Refresh uses the same getNewsList endpoint and body; only the pageNo the caller passes
        // tells it apart from a first load.
        addSubscription(mOldApiService.getNewsList(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                // The reply goes on unparsed, so the callback must check the code and read the
                // result itself.
                done.call(s);
            }
        });
    }

    //加载更多资讯
    protected void loadMoreData(String category, String token, String userId, int pageNo, int pageSize, final Action1<String> done) {
        Map<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("token", token);
        params.put("user_id", userId);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        String jsonStr = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getNewsList(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                // As with refresh, no code check happens here; a failing answer reaches the
                // callback too.
                done.call(s);
            }
        });
    }
}
