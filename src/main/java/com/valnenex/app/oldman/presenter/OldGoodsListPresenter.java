/*
 * Loads pages of a goods list for OldIGoodsListView. Both methods send the same body to the
 * inherited service's getMallListData: user, token, thirdId, type, pageNo, pageSize and sort, with
 * the page values as decimal text. Each registers an anonymous Subscriber through addSubscription.
 * On a 200 reply getGoodsListData calls showGoodsList and loadMoreListData calls
 * showMoreGoodsList, so the view can tell a first load from a further page. The class keeps no
 * page counter; the caller passes pageNo each time.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIGoodsListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;

public class OldGoodsListPresenter extends BasePresenter<OldIGoodsListView> {

    public OldGoodsListPresenter(OldIGoodsListView OldIGoodsListView) {
        super(OldIGoodsListView);
    }

    /**
     * For example, pageNo 2 with pageSize 20 sends "pageNo":"2" and "pageSize":"20" next to the
     * filter fields.
     */
    public void getGoodsListData(String user,String token,String type,String
            thirdId,int pageNo,int pageSize,String sort){
        Map<String,String> params = new HashMap<>();
        params.put("user",user);
        params.put("token",token);
        params.put("thirdId",thirdId);
        params.put("type",type);
        params.put("pageNo",""+pageNo);
        params.put("pageSize",""+pageSize);
        params.put("sort",sort);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> mallListData = mOldApiService.getMallListData(body);
        addSubscription(mallListData,new Subscriber<String>(){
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
                Log.e("test777",s+"++++++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // A missing "code" reads as 0 and takes the else branch.
                if(code == 200){
                    String message = jsonObject.getString("result");
                    mView.showGoodsList(message);
                }else {
                    // A non-200 reply logs the server's message instead of telling the view.
                    Log.e("test",jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Builds exactly the same body as getGoodsListData; only the success callback differs.
     */
    public void loadMoreListData(String user,String token,String type,String
            thirdId,int pageNo,int pageSize,String sort){
        Map<String,String> params = new HashMap<>();
        params.put("user",user);
        params.put("token",token);
        params.put("thirdId",thirdId);
        params.put("type",type);
        params.put("pageNo",""+pageNo);
        params.put("pageSize",""+pageSize);
        params.put("sort",sort);
        String data = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),data);
        Observable<String> mallListData = mOldApiService.getMallListData(body);
        addSubscription(mallListData,new Subscriber<String>(){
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
                Log.e("test777",s+"++++++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if(code == 200){
                    String message = jsonObject.getString("result");
                    // The view receives only this page's "result" text; combining it with earlier
                    // pages is left to the view.
                    mView.showMoreGoodsList(message);
                }else {
                    Log.e("test",jsonObject.getString("message"));
                }
            }
        });
    }
}
