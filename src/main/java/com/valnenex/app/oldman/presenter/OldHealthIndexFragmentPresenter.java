/*
 * Feeds the health home screen with a paged news list and the current day's data, both passed as
 * text to OldIHealthIndexFragmentView. Each method sends a UTF-8 JSON body through the inherited
 * mOldApiService and registers an anonymous Subscriber with addSubscription. getTodayData also
 * reacts to a code of 100 by asking the view to show its login screen. In getIndexNewsList any
 * non-200 code is dropped without notice.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIHealthIndexFragmentView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

/**
 * Description: 健康首页的数据表示层提供
 */
public class OldHealthIndexFragmentPresenter extends BasePresenter<OldIHealthIndexFragmentView> {

    public OldHealthIndexFragmentPresenter(OldIHealthIndexFragmentView OldIHealthIndexFragmentView) {
        super(OldIHealthIndexFragmentView);
    }

    /**
     * The parameter order is token then user_id, the reverse of getTodayData. pageNo and pageSize
     * are sent as decimal text, for example 1 and 10 become "1" and "10".
     */
    public void getIndexNewsList(String token,String user_id,int pageNo,int pageSize){
        Map<String,String> params = new HashMap<>();
        params.put("token",token);
        params.put("user_id",user_id);
        params.put("pageNo",""+pageNo);
        params.put("pageSize",""+pageSize);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> healthNewsList = mOldApiService.getHealthNewsList(body);
        addSubscription(healthNewsList,new Subscriber<String>(){
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test111",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // Only code 200 is handled here; unlike getTodayData, a code of 100 does not
                // trigger the login view.
                if(code == 200){
                    String message = jsonObject.getString("result");
                    mView.showHealthNewsList(message);
                }
            }
        });
    }
    //获取当天的数据
    public void getTodayData(String user_id,String token){
        Map<String,String> params = new HashMap<>();
        params.put("user_id",user_id);
        params.put("token",token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> todayData = mOldApiService.getTodayData(body);
        addSubscription(todayData,new Subscriber<String>(){
            @Override
            public void onCompleted() {
                Log.e("test","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // For example, {"code":100} calls showLoginView, while a reply without "code"
                // reads as 0 and does nothing.
                if(code == 200){
                    String message = jsonObject.getString("result");
                    mView.showTodayData(message);
                }else if(code == 100){
                    mView.showLoginView();
                }
            }
        });
    }


}
