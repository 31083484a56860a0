/*
 * Builds a JSON body from the address fields, posts it through mOldApiService.addAddress and
 * reports the outcome to the view, which gets addAddressSuccess for a code of 200 and onError
 * otherwise. A second call fetches the address list and passes the raw result text to
 * showAddressListData. Both calls follow the same shape: a map, then a JSON string, a RequestBody
 * and an observable, then addSubscription with an anonymous Subscriber.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIAddAddressView;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter for adding an address; the street goes under district, as the edit page sends it.
 */
public class OldAddAddressPresenter extends BasePresenter<OldIAddAddressView> {

    public OldAddAddressPresenter(OldIAddAddressView view) {
        super(view);
    }

    //添加地址
    public void addAddressInfo1(String uid,String token,String name,String phone,String province,String provinceId,String city,String cityId,String county,String countyId,String street,String streetId,String addressDetail,String status){
        Map<String,String> params = new HashMap<>();
        // The user id goes under uid here, while getUserAddressList sends it as user_id, so each
        // key must match its own endpoint.
        params.put("uid",uid);
        params.put("token",token);
        params.put("name",name);
        params.put("phone",phone);
        params.put("province",province);
        params.put("provinceId",provinceId);
        params.put("city",city);
        params.put("cityId",cityId);
        params.put("county",county);
        params.put("countyId",countyId);
        params.put("district",street);
        params.put("districtId",streetId);
        params.put("addressDetail",addressDetail);
        params.put("status",status);
        // fastjson's default toJSONString skips map entries whose value is null, so a null
        // argument sends no key at all.
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.addAddress(body);
        addSubscription(observable,new Subscriber<String>(){
            @Override
            public void onCompleted() {
                Log.e("test","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // The view hears of the failure first; String.valueOf then logs a null message as
                // the text null.
                mView.onError();
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                // getIntValue yields 0 when code is absent, so such a reply takes the error branch
                // like any other non-200 code.
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    mView.addAddressSuccess();
                }else {
                    // Concatenating onto an empty string shows the text null when the reply has no
                    // message; onError then runs, as in the failure path.
                    UIUtils.showToast(""+jsonObject.getString("message"));
                    mView.onError();
                }
            }
        });
    }

    //获取用户的地址列表
    public void getUserAddressList(String uid,String token){
        Map<String,String> params = new HashMap<>();
        params.put("user_id",uid);
        params.put("token",token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.getUserAddressList(body);
        addSubscription(observable,new Subscriber<String>(){
            @Override
            public void onCompleted() {
                Log.e("test","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // Unlike addAddressInfo1, neither failures nor non-200 replies reach the view
                // here, so it keeps whatever list it was showing.
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    String message = jsonObject.getString("result");
                    mView.showAddressListData(message);
                }
            }
        });
    }
}
