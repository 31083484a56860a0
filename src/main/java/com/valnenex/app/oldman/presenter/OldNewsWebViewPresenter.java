/*
 * Requests one news item by id for the detail screen, posting user_id, token and the id as JSON.
 * The view gets the result text on a 200 code. Other codes and request errors are only logged,
 * leaving the view unchanged.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldINewsWebvView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 资讯详情: 记录阅读
 */
public class OldNewsWebViewPresenter extends BasePresenter<OldINewsWebvView> {
    public OldNewsWebViewPresenter(OldINewsWebvView view) {
        super(view);
    }

    //根据新闻id得到信息
    public void getNewDetail(String userId, String token, String newsId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("token", token);
        // The news id goes under the plain key "id".
        params.put("id", newsId);
        String jsonStr = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getNewDetail(body), new Subscriber<String>() {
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
                // A missing code reads as 0 through getIntValue, so only a 200 reply reaches
                // showNewsDetail.
                if (jsonObject.getIntValue("code") == 200) {
                    mView.showNewsDetail(jsonObject.getString("result"));
                }
            }
        });
    }
}
