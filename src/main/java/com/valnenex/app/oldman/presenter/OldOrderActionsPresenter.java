/*
 * Holds the two order actions shared by the order list and order detail presenters: confirming
 * receipt and cancelling. Each posts a JSON body and runs the caller's Runnable on a 200 code;
 * otherwise it toasts the server's message. A failed request toasts the exception text instead. A
 * subclass puts whatever should follow an accepted change inside that Runnable.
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

/**
 * The order actions of the order list and the order detail: confirm receipt and cancel.
 */
abstract class OldOrderActionsPresenter<V> extends BasePresenter<V> {

    OldOrderActionsPresenter(V view) {
        super(view);
    }

    //确认收货
    protected void confirmReceive(String orderId, final Runnable done){
        Map<String,String> params = new HashMap<>();
        // Confirming receipt sends only the order id, with no user id or token.
        params.put("orderId",orderId);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.confirmReceive(body);
        addSubscription(observable,new Subscriber<String>(){
            @Override
            public void onCompleted() {
                Log.e("test","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                UIUtils.showToast(""+e.getMessage());
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // A missing code reads as 0 and takes the toast branch.
                if(code == 200){
                    // done runs only after a 200 answer; a refused or failed request never runs
                    // it, so any view change that depends on success belongs inside it.
                    done.run();
                }else {
                    UIUtils.showToast(""+jsonObject.getString("message"));
                }
            }
        });
    }

    //取消订单
    protected void cancleOrder(String uid,String token,String orderId, final Runnable done){
        Map<String,String> params = new HashMap<>();
        // The cancel body names the user "uid", unlike the "user_id" key of the list requests.
        params.put("uid",uid);
        params.put("token",token);
        params.put("orderId",orderId);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.cancleOrder(body);
        addSubscription(observable,new Subscriber<String>(){
            @Override
            public void onCompleted() {
                Log.e("test","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // A failed cancel request only toasts and logs; done is not run.
                UIUtils.showToast(""+e.getMessage());
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    // As with confirmReceive, done runs only on a 200 code, and any other code
                    // toasts the server's message.
                    done.run();
                }else {
                    UIUtils.showToast(""+jsonObject.getString("message"));
                }
            }
        });
    }
}
