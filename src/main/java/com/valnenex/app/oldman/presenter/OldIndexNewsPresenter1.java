/*
 * Loads the news home's banners and drives its news list through the shared list requests of the
 * base presenter. getBanners builds its own JSON POST body and gives the view the banner result
 * text only on a 200 code. Other codes are dropped, and a failed request is only logged. The three
 * list methods build no request themselves; they differ only in which view callback receives the
 * answer.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.presenter.view.OldIIndexNewsFragmentView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 资讯首页: 轮播图和资讯列表. 首次加载只交 result; 刷新和加载更多交整个回复.
 */
public class OldIndexNewsPresenter1 extends OldNewsListBasePresenter<OldIIndexNewsFragmentView> {
    public OldIndexNewsPresenter1(OldIIndexNewsFragmentView view) {
        super(view);
    }

    //获取banner
    public void getBanners(String user, String token, String type) {
        // The banner request names the user under the key "user", unlike the "user_id" key of the
        // list requests.
        Map<String, String> params = new HashMap<>();
        params.put("user", user);
        params.put("token", token);
        params.put("type", type);
        String jsonStr = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getBanners(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Passing the throwable too puts its stack trace in the log; String.valueOf turns
                // a null message into the text "null".
                Log.e("test", String.valueOf(e.getMessage()), e);
            }

            @Override
            public void onNext(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // getIntValue yields 0 when the code is absent, so a reply without a code is
                // treated like any other failure and the view is not called.
                if (jsonObject.getIntValue("code") == 200) {
                    mView.showBanners(jsonObject.getString("result"));
                }
            }
        });
    }

    //获取资讯列表
    public void getNewsList(String category, String token, String userId, int pageNo, int pageSize) {
        // First load: the base calls back with only the result text, and only for a 200 code.
        getNewsList(category, token, userId, pageNo, pageSize, result -> mView.showNewsList(result));
    }

    //刷新资讯列表
    public void refreshData(String category, String token, String userId, int pageNo, int pageSize) {
        // Refresh hands over the whole reply unchecked, so refreshDataList must test the code
        // itself.
        refreshData(category, token, userId, pageNo, pageSize, s -> mView.refreshDataList(s));
    }

    //加载更多资讯
    public void loadMoreData(String category, String token, String userId, int pageNo, int pageSize) {
        // As with refresh, loadMoreDataList receives the raw reply, whatever its code.
        loadMoreData(category, token, userId, pageNo, pageSize, s -> mView.loadMoreDataList(s));
    }
}
