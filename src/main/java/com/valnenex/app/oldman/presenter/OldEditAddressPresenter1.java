/*
 * Sends address edits, deletions and address-list requests to the remote API and reports the
 * results to the OldIEditAddressView1 given to the constructor. Each method puts its arguments
 * into a string map and serialises the map with fastjson into a UTF-8 JSON request body. It then
 * gets an Observable from the inherited mOldApiService and hands it, with an anonymous Subscriber,
 * to the inherited addSubscription. Each subscriber's onNext parses the reply and checks its
 * "code" field. A code of 200 leads to a view callback; otherwise the edit and delete calls show
 * the reply's "message" as a toast. The methods share no state of their own beyond what the base
 * class holds.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIEditAddressView1;
import com.valnenex.app.oldman.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

public class OldEditAddressPresenter1 extends BasePresenter<OldIEditAddressView1> {

    /**
     * mView, used in the callbacks below, is not declared in this class, so it comes from
     * BasePresenter.
     */
    public OldEditAddressPresenter1(OldIEditAddressView1 OldIEditAddressView1) {
        super(OldIEditAddressView1);
    }

    /**
     * All fifteen arguments go into the body under keys matching their parameter names, so id, uid
     * and token travel with the address fields; the body is sent through the service's addAddress
     * call.
     */
    public void editAddressInfo1(String id,String uid,String token, String name,String phone,
                                 String province,String provinceId,String city,String cityId,String county,
                                 String countyId,String district,String districtId,
                                 String addressDetail,String status){
        Map<String,String> params = new HashMap<>();
        params.put("id",id);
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
        params.put("district",district);
        params.put("districtId",districtId);
        params.put("addressDetail",addressDetail);
        params.put("status",status);
        // The order of keys in the JSON text follows HashMap iteration, not the order of the put
        // calls above.
        String data = JSON.toJSONString(params);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.addAddress(requestBody);
        addSubscription(observable,new Subscriber<String>(){
            @Override
            public void onCompleted() {
                Log.e("test","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test",""+e.getMessage());
                // ""+e.getMessage() turns a null message into the text "null", so the toast always
                // gets a non-null string.
                UIUtils.showToast(""+e.getMessage());
            }

            @Override
            public void onNext(String s) {
                 Log.e("test",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                // getIntValue yields 0 when "code" is absent, which falls into the else branch.
                // Comparing the boxed Integer with the literal 200 unboxes it, so the test is
                // numeric.
                Integer code = jsonObject.getIntValue("code");
                Log.e("test",code+"+++++++++++");
                if(code == 200){
                    mView.editAddressSuccess();
                }else {
                    // For example, a reply {"code":500,"message":"x"} shows "x", and a reply with
                    // no "message" shows "null".
                    UIUtils.showToast(""+jsonObject.getString("message"));
                }
            }
        });
    }


    //删除地址
    public void delAddress(String user_id,String token,String id){
        // Deletion sends id, user_id and token; the user key here is user_id, while the edit call
        // uses uid.
        Map<String,String> params = new HashMap<>();
        params.put("id",id);
        params.put("user_id",user_id);
        params.put("token",token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> data1 = mOldApiService.delAddress(body);
        addSubscription(data1,new Subscriber<String>(){
            @Override
            public void onCompleted() {
                Log.e("test","+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the edit call, a failed delete is only logged, so the view gets no
                // signal.
                Log.e("test",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                Log.e("test",code+"+++++++++++");
                if(code == 200){
                    mView.delAddressSuccess();
                }else {
                    UIUtils.showToast(""+jsonObject.getString("message"));
                }
            }
        });

    }


    /**
     * Fetches the user's addresses; a reply with any code other than 200 is dropped without
     * telling the view.
     */
    public void getUserAddressList(String user_id,String token){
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
                    // "result" is read with getString, so a JSON array or object arrives at the
                    // view as its JSON text.
                    String message = jsonObject.getString("result");
                    mView.showAddressListData(message);
                }
            }
        });
    }



}
