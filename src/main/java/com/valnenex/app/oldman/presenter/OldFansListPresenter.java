/*
 * Requests the current user's fan list and passes the "result" field of a successful reply to
 * OldIFansListView as text. getUserFansList posts token and user_id as a UTF-8 JSON body through
 * the inherited service and subscribes through addSubscription. A code other than 200, or a
 * transport error, is only logged, so the view receives nothing in those cases.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIFansListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

public class OldFansListPresenter extends BasePresenter<OldIFansListView> {

    public OldFansListPresenter(OldIFansListView OldIFansListView) {
        super(OldIFansListView);
    }


    public void getUserFansList(String user_id,String token){
        Map<String,String> params = new HashMap<>();
        params.put("token",token);
        params.put("user_id",user_id);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> userFocusPerson = mOldApiService.getUserFansList(body);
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
                Log.e("test",s+"+++++++++粉丝++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // getIntValue returns 0 for a missing "code", so such a reply is ignored like any
                // other non-200 code.
                if(code == 200){
                    String message = jsonObject.getString("result");
                    mView.showFansList(message);
                }
            }
        });
    }
}
