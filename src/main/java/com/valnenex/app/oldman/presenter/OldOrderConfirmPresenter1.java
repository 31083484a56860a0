/*
 * Offers the same confirm-page requests as OldOrderConfirmPresenter, bound to
 * OldIOrderConfirmView1, plus a goods detail request. The points, freight and submit calls forward
 * to the base class with callbacks to the view. The goods detail request is built here and, on
 * code 200, hands the "result" text straight to showGoodsDetail.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.presenter.view.OldIOrderConfirmView1;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter for buying again from the pay success page: the goods detail, points, freight and submitting the order.
 */
public class OldOrderConfirmPresenter1 extends OldOrderConfirmBasePresenter<OldIOrderConfirmView1> {

    public OldOrderConfirmPresenter1(OldIOrderConfirmView1 view) {
        super(view);
    }

    //获取商品详情
    public void getGoodsDetail(String uid,String token,String goodsId,String addressId){
        // Sends the same keys as the base freight request ("user", "token", "id", "addressId",
        // "number"), with the quantity fixed at "1".
        Map<String,String> params = new HashMap<>();
        params.put("user",uid);
        params.put("token",token);
        params.put("id",goodsId);
        params.put("addressId",addressId);
        params.put("number","1");
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.getGoodsDetail(body);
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
                // A code other than 200, or a missing code read as 0, leaves the view unchanged;
                // errors are only logged.
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    String message = jsonObject.getString("result");
                    mView.showGoodsDetail(message);
                }
            }
        });
    }

    //获取用户积分
    public void getUserIntegral(String uid,String token){
        // Forwards to the base overload; the lambda reads mView only when a reply with code 200
        // arrives.
        getUserIntegral(uid, token, message -> mView.showUserIntegralData(message));
    }

    //获取运费
    public void getShipFee(String uid,String token,String addressId,String goodsId,int number){
        getShipFee(uid, token, addressId, goodsId, number, message -> mView.showShipFee(message));
    }

    //提交订单
    public void submitOrder(String uid,String token,String addressId,String goodsId,int number,String znguardType){
        // The base method toasts errors and non-200 replies; only a successful submission reaches
        // submitNewOrder.
        submitOrder(uid, token, addressId, goodsId, number, znguardType, message -> mView.submitNewOrder(message));
    }
}
