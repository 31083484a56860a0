/*
 * Loads the order list for one orderType into OldIOrderListView, and forwards cancelling and
 * receipt confirmation to the inherited OldOrderActionsPresenter overloads with callbacks to the
 * view. The list request posts uid, token and orderType as JSON and passes the "result" text on
 * when the code is 200.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.presenter.view.OldIOrderListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter for the order list: the orders of one tab, cancelling and confirming receipt.
 */
public class OldOrderListPresenter extends OldOrderActionsPresenter<OldIOrderListView> {

    public OldOrderListPresenter(OldIOrderListView view) {
        super(view);
    }

    //获取订单列表
    public void getOrderlistData(String uid,String token,String orderType){
        Map<String,String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("token",token);
        // orderType is sent exactly as given; this presenter neither checks nor maps it.
        params.put("orderType",orderType);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.getOrderlistData(body);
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
                // Non-200 codes, including 0 when "code" is absent, are ignored and errors are
                // only logged, so the view gets no callback on failure.
                if(code == 200){
                    String message = jsonObject.getString("result");
                    mView.showOrderListData(message);
                }
            }
        });
    }

    //确认收货
    public void confirmReceive(String orderId){
        // mView is read inside the callback, so the view that receives the call is the one held
        // when the inherited request calls back.
        confirmReceive(orderId, () -> mView.receiveSuccess());
    }

    //取消订单
    public void cancleOrder(String uid,String token,String orderId){
        cancleOrder(uid, token, orderId, () -> mView.cancleSuccess());
    }
}
