package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldINewsFragmentView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 资讯列表 (按频道分页). 首次加载只交 result; 刷新和加载更多交整个回复, 由界面判断 code.
 */
public class OldNewsPresenter1 extends BasePresenter<OldINewsFragmentView> {
    public OldNewsPresenter1(OldINewsFragmentView view) {
        super(view);
    }

    //获取资讯列表
    public void getNewsList(String category, String token, String userId, int pageNo, int pageSize) {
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
                Log.e("test", e.getMessage());
            }

            @Override
            public void onNext(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("code") == 200) {
                    mView.showNewsList(jsonObject.getString("result"));
                }
            }
        });
    }

    //刷新资讯列表
    public void refreshData(String category, String token, String userId, int pageNo, int pageSize) {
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
                Log.e("test", e.getMessage());
            }

            @Override
            public void onNext(String s) {
                mView.refreshDataList(s);
            }
        });
    }

    //加载更多资讯
    public void loadMoreData(String category, String token, String userId, int pageNo, int pageSize) {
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
                Log.e("test", e.getMessage());
            }

            @Override
            public void onNext(String s) {
                mView.loadMoreDataList(s);
            }
        });
    }
}
