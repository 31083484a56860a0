/*
 * Runs the three order-confirm requests that the confirm-page presenters share: the user's points,
 * the freight for a goods id, address and quantity, and the order submission. Each method puts
 * string parameters into a map, turns the map into JSON with fastjson, wraps it in an OkHttp
 * request body and gets an Observable from mOldApiService. It then passes the Observable and a
 * Subscriber to addSubscription. On a reply whose code is 200, the "result" field goes as text to
 * the caller's Action1, which is how each subclass reaches its own view; other codes and errors
 * never reach that callback.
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
 * The requests of both order confirm pages: the user's points, the freight and submitting the order.
 */
abstract class OldOrderConfirmBasePresenter<V> extends BasePresenter<V> {

    /**
     * The constructor and the class are package-private, so only presenters in this package can
     * extend it; the view goes straight to BasePresenter.
     */
    OldOrderConfirmBasePresenter(V view) {
        super(view);
    }

    //获取用户积分
    protected void getUserIntegral(String uid,String token, final Action1<String> done){
        // The points request sends the user as "user_id", while freight uses "user" and submit
        // uses "uid", so each map keeps its own keys.
        Map<String,String> params = new HashMap<>();
        params.put("user_id",uid);
        params.put("token",token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.getUserIntegral(body);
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
                // getIntValue gives 0 when "code" is absent, so a reply without a code is treated
                // like any code other than 200: it is dropped and done is not called.
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    String message = jsonObject.getString("result");
                    done.call(message);
                }
            }
        });
    }

    //获取运费
    protected void getShipFee(String uid,String token,String addressId,String goodsId,int number, final Action1<String> done){
        Map<String,String> params = new HashMap<>();
        // Freight sends the goods as "id" and the user as "user"; the int number becomes its
        // decimal text, so a quantity of 3 is sent as "3".
        params.put("user",uid);
        params.put("token",token);
        params.put("addressId",addressId);
        params.put("id",goodsId);
        params.put("number",number+"");
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.getShipFee(body);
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
                if(code == 200){
                    String message = jsonObject.getString("result");
                    done.call(message);
                }
            }
        });
    }

    //提交订单
    protected void submitOrder(String uid,String token,String addressId,String goodsId,int number,String znguardType, final Action1<String> done){
        // Submission sends "uid" and "goodsId" plus znguardType, which differs from the keys the
        // freight request uses for the same goods.
        Map<String,String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("token",token);
        params.put("addressId",addressId);
        params.put("goodsId",goodsId);
        params.put("number",number+"");
        params.put("znguardType",znguardType);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.submitOrder(body);
        addSubscription(observable,new Subscriber<String>(){
            @Override
            public void onCompleted() {
                Log.e("test","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other two requests, a failure is also shown to the user;
                // concatenating with "" gives the text "null" when the throwable has no message.
                Log.e("test",""+e.getMessage());
                UIUtils.showToast(""+e.getMessage());
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    String message = jsonObject.getString("result");
                    done.call(message);
                }else {
                    // A non-200 reply shows the server's "message" field as a toast and does not
                    // call done, so the view method bound to success is not reached.
                    UIUtils.showToast(""+jsonObject.getString("message"));
                }
            }
        });
    }
}
