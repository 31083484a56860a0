/*
 * Binds the shared payment requests to OldIOrderPayView and adds a request that marks the
 * children-check share task as done. getPayInfo and checkOrderStaus forward to the base class with
 * callbacks to toPayOrder and checkPayOrderStaus. completeTask posts uid and token and reports
 * nothing to the view.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.presenter.view.OldIOrderPayView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter for paying a new order: the payment order, the order state after paying and the children-check share task.
 */
public class OldOrderPayPresenter extends OldOrderPayBasePresenter<OldIOrderPayView> {

    public OldOrderPayPresenter(OldIOrderPayView view) {
        super(view);
    }

    //获取支付信息
    public void getPayInfo(String uid,String token,String orderId,String payType){
        // The callback form selects the protected base overload; the reply text reaches toPayOrder
        // only on code 200.
        getPayInfo(uid, token, orderId, payType, message -> mView.toPayOrder(message));
    }

    //查询订单支付状态
    public void checkOrderStaus(String uid,String token,String orderId){
        checkOrderStaus(uid, token, orderId, message -> mView.checkPayOrderStaus(message));
    }

    //完成子女把关分享任务
    public void completeTask(String uid,String token){
        Map<String,String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("token",token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        // The body holds only uid and token; no order id is sent with the task request.
        Observable<String> observable = mOldApiService.completeZinvTask(body);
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
                // Success is only logged and the view is not told either way; non-200 replies and
                // errors leave nothing but log lines.
                if(code == 200){
                    Log.e("test","childrenTask done");
                }
            }
        });
    }
}
