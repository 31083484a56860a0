/*
 * Fetches goods categories in two steps for OldIGoodsAllClassfyView: a first-level list, then the
 * full category data under one first-level id. Each request is a JSON body of the caller's user
 * and token, plus firstId for the second step. The body is sent through the inherited
 * mOldApiService, with an anonymous Subscriber registered through addSubscription. A reply whose
 * "code" is 200 has its "result" passed as text to showFirstClassfy or showAllClassfy; other codes
 * and errors are only logged. The firstId comes from the caller, and nothing here ties it to an
 * earlier getFirstClassfy reply.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIGoodsAllClassfyView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

public class OldGoodsAllClassfyPresenter extends BasePresenter<OldIGoodsAllClassfyView> {

    public OldGoodsAllClassfyPresenter(OldIGoodsAllClassfyView OldIGoodsAllClassfyView) {
        super(OldIGoodsAllClassfyView);
    }

    //获取一级分类的数据
    public void getFirstClassfy(String user,String token){
        Map<String,String> params = new HashMap<>();
        // The user key here is "user", not the "user_id" used by the address and fan requests.
        params.put("user",user);
        params.put("token",token);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.getFirstClassfy(body);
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
                // A missing "code" reads as 0, so the reply is skipped like any non-200 code.
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    String message = jsonObject.getString("result");
                    mView.showFirstClassfy(message);
                }
            }
        });
    }

    //获取全部分类数据
    public void getAllClassfy(String user,String token,String firstId){
        Map<String,String> params = new HashMap<>();
        params.put("user",user);
        params.put("token",token);
        // firstId selects which first-level category the full data is requested for.
        params.put("firstId",firstId);
        Log.e("test555",user);
        Log.e("test555",firstId);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.getAllClassfy(body);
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

                Log.e("test555",s+"+++++++++++全部分类++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    // The view gets the raw text of "result" and must parse it itself; no parsing
                    // happens here.
                    String message = jsonObject.getString("result");
                    mView.showAllClassfy(message);
                }
            }
        });

    }
}
