/*
 * Runs the two payment requests that the order pay presenters share: fetching the payment data for
 * an order and a pay type, and asking for the order's pay state. Both turn a uid/token/orderId map
 * into a JSON body and subscribe through addSubscription. On code 200 both pass the "result" text
 * to the caller's Action1, through which each subclass reaches its own view.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * The requests of both order pay pages: the payment order and the order state after paying.
 */
abstract class OldOrderPayBasePresenter<V> extends BasePresenter<V> {

    /**
     * The constructor and the class are package-private, so only presenters in this package extend
     * it.
     */
    OldOrderPayBasePresenter(V view) {
        super(view);
    }

    //获取支付信息
    protected void getPayInfo(String uid,String token,String orderId,String payType, final Action1<String> done){
        Map<String,String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("token",token);
        params.put("orderId",orderId);
        // payType is sent as text exactly as given; this key is the only difference between this
        // body and the state query's body.
        params.put("payType",payType);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.getPayInfo(body);
        addSubscription(observable,new Subscriber<String>(){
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
                // On code 200 the caller gets the result text. Any other code, including 0 when
                // "code" is missing, shows the server's "message" as a toast instead, and done is
                // not called.
                if(code == 200){
                    String message = jsonObject.getString("result");
                    done.call(message);
                }else {
                    UIUtils.showToast(""+jsonObject.getString("message"));
                }
            }
        });
    }

    //查询订单支付状态
    protected void checkOrderStaus(String uid,String token,String orderId, final Action1<String> done){
        Map<String,String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("token",token);
        params.put("orderId",orderId);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.checkOrderStaus(body);
        addSubscription(observable,new Subscriber<String>(){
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
                // Unlike getPayInfo, a non-200 state reply is dropped without a toast, so a caller
                // waiting on done hears nothing; network errors are only logged.
                if(code == 200){
                    String message = jsonObject.getString("result");
                    done.call(message);
                }
            }
        });
    }
}
