/*
 * Backs a goods detail screen: it loads one item, sends a collect request, loads the user's
 * addresses and asks for a shipping fee. Each method builds a JSON body from its arguments, posts
 * it through the inherited mOldApiService and registers an anonymous Subscriber with
 * addSubscription. Replies whose "code" is 200 are forwarded to OldIGoodsDetailView; other codes
 * and errors are only logged. The requests are independent and share no state. The address id for
 * getGoodsDetail and getShipFee is passed in by the caller.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIGoodsDetailView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

public class OldGoodsDetailPresenter extends BasePresenter<OldIGoodsDetailView> {

    public OldGoodsDetailPresenter(OldIGoodsDetailView OldIGoodsDetailView) {
        super(OldIGoodsDetailView);
    }

    public void getGoodsDetail(String user,String token,String id,String addressId){
        Map<String,String> params = new HashMap<>();
        params.put("user",user);
        params.put("token",token);
        params.put("id",id);
        params.put("addressId",addressId);
        // The detail request always asks for a quantity of one, sent as the text "1"; other
        // quantities go through getShipFee.
        params.put("number","1");
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.getGoodsDetail(body);
        addSubscription(observable,new Subscriber<String>(){
            @Override
            public void onCompleted() {
                Log.e("test000","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test000",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test000",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    String message = jsonObject.getString("result");
                    mView.showGoodsDetail(message);
                }
            }
        });
    }

    /**
     * Sends user, token and the goods id; the reply's result is read as a number rather than text.
     */
    public void collectGoods(String user,String token,String id){
        Map<String,String> params = new HashMap<>();
        params.put("user",user);
        params.put("token",token);
        params.put("id",id);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.collectGoods(body);
        addSubscription(observable,new Subscriber<String>(){
            @Override
            public void onCompleted() {
                Log.e("test000","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test000",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test000",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    // getInteger returns null when "result" is missing, so collectResult can
                    // receive null even on code 200.
                    Integer message = jsonObject.getInteger("result");
                    mView.collectResult(message);
                }
            }
        });


    }


    //获取用户的地址列表
    public void getUserAddressList(String user_id,String token){
        // Same request and handling as the address list in OldEditAddressPresenter1, reported here
        // to this screen's view.
        Map<String,String> params = new HashMap<>();
        params.put("user_id",user_id);
        params.put("token",token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> userAddressList = mOldApiService.getUserAddressList(body);
        addSubscription(userAddressList,new Subscriber<String>(){
            @Override
            public void onCompleted() {
                Log.e("test000","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test000",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test000",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    String message = jsonObject.getString("result");
                    mView.showAddressListData(message);
                }
            }
        });
    }


    //获取运费
    public void getShipFee(String user,String token,String addressId,String id,
                           int number){
        Map<String,String> params = new HashMap<>();
        params.put("user",user);
        params.put("token",token);
        params.put("addressId",addressId);
        params.put("id",id);
        // number+"" turns the int into decimal text, for example 3 becomes "3". The value is not
        // checked here, so 0 or a negative is sent as given.
        params.put("number",number+"");
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> shipFee = mOldApiService.getShipFee(body);
        addSubscription(shipFee,new Subscriber<String>(){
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
                Log.e("test333",code+"+++++++++++");
                if(code == 200){
                    String message = jsonObject.getString("result");
                    // The fee reaches the view as the text of "result"; a non-200 reply leaves the
                    // previous fee on screen untouched by this code.
                    mView.showShipFee(message);
                }
            }
        });
    }
}
