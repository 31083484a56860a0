/*
 * Pages through the user's own videos the same way the album presenter pages photos. Both public
 * methods send user_id, token, pageNo and pageSize as a JSON object of strings to
 * getVideoListData. The first-page call hands the result to showVideos and the load-more call
 * hands it to showMoreVideos, so the method the view calls fixes which list operation runs. Only
 * code 200 reaches the view; failures are only logged.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIUserVideosView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 我的视频Presenter.
 */
public class OldUserVideosPresenter extends BasePresenter<OldIUserVideosView> {

    public OldUserVideosPresenter(OldIUserVideosView view) {
        super(view);
    }

    //我的视频
    public void getVideoListData(String uid, String token, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        // The caller counts the pages and the presenter keeps no page state, so page 3 with size
        // 15 is sent as "3" and "15" unchanged.
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getVideoListData(body), new Subscriber<String>() {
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
                // getIntValue gives 0 for a missing code, so such replies never reach the view.
                if (code == 200) {
                    // The result is forwarded as JSON text and is not parsed into entities here.
                    String result = jsonObject.getString("result");
                    mView.showVideos(result);
                }
            }
        });
    }

    //加载更多
    public void loadMoreListData(String uid, String token, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getVideoListData(body), new Subscriber<String>() {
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
                // A non-200 reply to a later page is dropped without a call, so the view cannot
                // tell it apart from a reply still pending.
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.showMoreVideos(result);
                }
            }
        });
    }
}
