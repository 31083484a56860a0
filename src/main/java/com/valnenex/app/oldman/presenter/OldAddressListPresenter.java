/*
 * Posts user_id and token as a UTF-8 JSON body to mOldApiService.getAddressList, and hands the
 * reply's result text to the view when code is 200. The request is registered through
 * addSubscription with an anonymous Subscriber whose onCompleted and onError only log.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIAddressListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter for the address list.
 */
public class OldAddressListPresenter extends BasePresenter<OldIAddressListView> {

    public OldAddressListPresenter(OldIAddressListView view) {
        super(view);
    }

    //获取用户的地址列表
    public void getAddressList(String userId,String token){
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("token",token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.getAddressList(body);
        addSubscription(observable,new Subscriber<String>(){
            @Override
            public void onCompleted() {
                Log.e("test","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // The view gets no call on failure or on a non-200 code, so it keeps showing
                // whatever it had.
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                // A reply without code reads 0 through getIntValue and is ignored, like any other
                // non-200 value.
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    // result is forwarded as unparsed text, and it is null when the field is
                    // absent.
                    String message = jsonObject.getString("result");
                    mView.showAddressListData(message);
                }
            }
        });
    }
}
