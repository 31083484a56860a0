/*
 * Loads the list of users the current user follows and sends unfollow requests, reporting each
 * success to OldIFocusListView. Both methods build a token and user_id JSON body, to which the
 * unfollow call adds buser_id. Each passes the body to the inherited mOldApiService and subscribes
 * through addSubscription. Success is a reply whose "code" is 200; other codes and errors are
 * logged only. The class keeps no state, so an unfollow does not refresh the list; that needs a
 * separate getUserFocusPerson call.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIFocusListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

public class OldFocusListPresenter extends BasePresenter<OldIFocusListView> {

    public OldFocusListPresenter(OldIFocusListView OldIFocusListView) {
        super(OldIFocusListView);
    }

    public void getUserFocusPerson(String user_id,String token){
        Map<String,String> params = new HashMap<>();
        params.put("token",token);
        params.put("user_id",user_id);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> userFocusPerson = mOldApiService.getUserFocusPerson(body);
        addSubscription(userFocusPerson,new Subscriber<String>(){
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++关注的人++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    // The "result" field reaches the view as text, whether it holds an array or an
                    // object.
                    String message = jsonObject.getString("result");
                    mView.showUserFocusPersons(message);
                }
            }
        });
    }

    //取关
    public void cancleFocusPerson(String user_id,String token,String buser_id){
        // buser_id is sent next to user_id and token. Only the reply's code is checked; its result
        // is not read.
        Map<String,String> params = new HashMap<>();
        params.put("token",token);
        params.put("user_id",user_id);
        params.put("buser_id",buser_id);
        String data  = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.cancleFocusPerson(body);
        addSubscription(observable,new Subscriber<String>(){
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++关注的人++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    // Success carries no data to the view, and a non-200 reply leaves the view
                    // uninformed.
                    mView.showCancleResult();
                }
            }
        });
    }

}
