/*
 * Fetches a paged health news list for a fragment view and passes the server reply to it. All
 * three public methods build the same JSON body from the same five arguments and call the same
 * getHealthNewsList service. They differ only in what happens to the reply. refreshData and
 * loadMoreData hand the raw reply string to two separate view callbacks, while getNewsList unwraps
 * the code/result envelope first. Errors are only logged, so the view gets no callback when a
 * request fails.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIHealthNewsFragmentView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class OldHealthNewsPresenter1 extends BasePresenter<OldIHealthNewsFragmentView> {
    public OldHealthNewsPresenter1(OldIHealthNewsFragmentView view) {
        super(view);
    }

    //刷新推荐内容
    public void refreshData(String healthid, String token, String user_id,int pageNo, int pageSize) {
        HashMap<String,String> params = new HashMap<>();
        params.put("healthid", healthid);
        params.put("token", token);
        params.put("user_id", user_id);
        // pageNo and pageSize are sent as strings, so a pageNo of 2 appears as "pageNo":"2" in the
        // JSON, not as a number.
        params.put("pageNo", pageNo+"");
        params.put("pageSize", pageSize+"");
        // fastjson turns the map into one flat JSON object such as
        // {"healthid":"5","token":"t","user_id":"9","pageNo":"1","pageSize":"10"}; a null argument
        // drops its key, since fastjson skips null map values by default.
        String jsonStr = JSON.toJSONString(params);
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getHealthNewsList(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null exception message into the text null, so Log.e is
                // never handed a null message.
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                Log.e("test", result + "+++++++++刷新推荐内容++++++++++++");
                // The whole reply, envelope included, goes to the view unchecked, so a non-200
                // code still arrives at refreshDataList.
                mView.refreshDataList(result);
            }
        });
    }

    //加载更多推荐内容
    public void loadMoreData(String healthid, String token, String user_id,int pageNo, int pageSize) {
        HashMap<String,String> params = new HashMap<>();
        params.put("healthid", healthid);
        params.put("token", token);
        params.put("user_id", user_id);
        params.put("pageNo", pageNo+"");
        params.put("pageSize", pageSize+"");
        String jsonStr = JSON.toJSONString(params);
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getHealthNewsList(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                Log.e("test", result + "+++++++++加载更多推荐内容++++++++++++");
                // Same request and same raw reply as refreshData, but routed to the view's
                // load-more callback instead.
                mView.loadMoreDataList(result);
            }
        });
    }

    //获取动态列表
    public void getNewsList(String healthid, String token, String user_id,int pageNo, int pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("healthid", healthid);
        params.put("token", token);
        params.put("user_id", user_id);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        String jsonStr = JSON.toJSONString(params);
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getHealthNewsList(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                Log.e("test", result + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(result);
                // Only a code of 200 reaches the view, and only the "result" part; any other code
                // is dropped silently, as is a reply with no "code".
                if (jsonObject.getIntValue("code") == 200) {
                    // getString gives the result value as JSON text, so an array result reaches
                    // showHealthNewsList as a string like [{...}] for the view to parse.
                    String resultData = jsonObject.getString("result");
                    mView.showHealthNewsList(resultData);
                }
            }
        });
    }
}
