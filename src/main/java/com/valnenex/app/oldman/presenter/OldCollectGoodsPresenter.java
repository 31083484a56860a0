/*
 * Fetches the user's collected goods and removes one entry, each by the same steps: the arguments
 * go into a string map, fastjson turns the map into a JSON body, the body goes to an
 * mOldApiService call, and addSubscription ties the reply to a Subscriber. Only a reply whose
 * "code" is 200 reaches mView. Other codes and transport errors are only logged, so the view hears
 * nothing when a request fails.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldICollectGoodsView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter for the collected goods list: the list itself and removing one item.
 */
public class OldCollectGoodsPresenter extends BasePresenter<OldICollectGoodsView> {

    public OldCollectGoodsPresenter(OldICollectGoodsView view) {
        super(view);
    }

    //获取用户收藏的商品列表
    public void getUserCollectGoodsList(String uid,String token,String number){
        // The map keys become the field names of the JSON body, so "user" must be the name the
        // getCollectGoodsData endpoint reads. A null argument drops its key, since fastjson skips
        // null map values by default.
        Map<String,String> params = new HashMap<>();
        params.put("user",uid);
        params.put("token",token);
        params.put("number",number);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.getCollectGoodsData(body);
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
                // getIntValue yields 0 when "code" is missing, so such a reply is dropped like any
                // non-200 one.
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    // The "result" value goes on as JSON text for the view to parse. It is not
                    // checked or unwrapped here.
                    String message = jsonObject.getString("result");
                    mView.showCollectListData(message);
                }
            }
        });
    }

    //取消收藏：与详情页的收藏是同一个切换接口
    public void delCollect(int position,String uid,String token,String id){
        // position is not sent to the server. It only rides through the callback so the view knows
        // which row the reply belongs to.
        Map<String,String> params = new HashMap<>();
        params.put("user",uid);
        params.put("token",token);
        params.put("id",id);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> observable = mOldApiService.collectGoods(body);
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
                    // getInteger gives null when "result" is absent, so the view can get a null
                    // result along with the position it passed in.
                    Integer result = jsonObject.getInteger("result");
                    mView.delCollectResult(position,result);
                }
            }
        });
    }
}
