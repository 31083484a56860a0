/*
 * Loads recommended circles for a user and submits the circles the user chooses to follow. Both
 * methods post a JSON body of token and user_id through mOldApiService and addSubscription, and
 * foucsCircles adds labelIds. Neither subscriber reads the reply's code: the raw response string
 * goes to the view whatever it contains, so the view has to check it. Transport errors are only
 * logged and produce no view callback.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIRecommentCircleListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OldRecommentCircleListPresenter extends BasePresenter<OldIRecommentCircleListView> {
    public OldRecommentCircleListPresenter(OldIRecommentCircleListView view) {
        super(view);
    }

    public void getRecommandCircle(String userId, String token){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("token", token);
        parameter.put("user_id", userId);
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.getRecommandCircle(body), new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                // Error replies from the server arrive here too and reach
                // getRecommandCircleDataList unparsed, the same as successful ones.
                mView.getRecommandCircleDataList(s);
            }
        });
    }

    public void foucsCircles(String userId, String token, String labelIds){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("token", token);
        parameter.put("user_id", userId);
        // labelIds is sent as one string exactly as passed; no splitting or joining of several ids
        // happens here.
        parameter.put("labelIds", labelIds);
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.foucsCircles(body), new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                // As with the recommendation call, addFoucsCircles receives the raw reply, success
                // or not.
                mView.addFoucsCircles(s);
            }
        });
    }
}
