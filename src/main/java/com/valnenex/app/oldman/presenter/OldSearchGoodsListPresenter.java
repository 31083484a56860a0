/*
 * Runs a keyword search over goods one page at a time and passes each page's "result" string to
 * the view. Both methods send user, token, query, type, pageNo, pageSize and sort as a JSON body
 * to mOldApiService.getMallListData, the endpoint the plain goods list also uses, adding only the
 * query field. getGoodsListData reports through showGoodsList and loadMoreListData through
 * showMoreGoodsList. Non-200 replies and transport errors are only logged.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldISearchGoodsListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OldSearchGoodsListPresenter extends BasePresenter<OldISearchGoodsListView> {
    public OldSearchGoodsListPresenter(OldISearchGoodsListView view) {
        super(view);
    }

    public void getGoodsListData(String user, String token, String type, String query, int pageNo, int pageSize, String sort){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("user", user);
        parameter.put("token", token);
        // A null query is dropped from the JSON by fastjson's default handling of null map values,
        // so no "query" key is sent at all.
        parameter.put("query", query);
        parameter.put("type", type);
        parameter.put("pageNo", pageNo+"");
        // Paging numbers become strings by concatenation: pageNo 3 with pageSize 20 is sent as "3"
        // and "20".
        parameter.put("pageSize", pageSize+"");
        parameter.put("sort", sort);
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.getMallListData(body), new rx.Subscriber<String>() {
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
                Log.e("test777", s+"++++++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // fastjson's getIntValue yields 0 for a missing "code", so such a reply is logged
                // like any other non-200 reply.
                if (code==200){
                    String result = jsonObject.getString("result");
                    mView.showGoodsList(result);
                }else{
                    Log.e("test",jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Uses the same body and endpoint as getGoodsListData; the caller passes the next pageNo, and
     * nothing here tracks the last page or stops requesting past it.
     */
    public void loadMoreListData(String user, String token, String type, String query, int pageNo, int pageSize, String sort){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("user", user);
        parameter.put("token", token);
        parameter.put("query", query);
        parameter.put("type", type);
        parameter.put("pageNo", pageNo+"");
        parameter.put("pageSize", pageSize+"");
        parameter.put("sort", sort);
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.getMallListData(body), new rx.Subscriber<String>() {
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
                Log.e("test777", s+"++++++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code==200){
                    String result = jsonObject.getString("result");
                    // Success goes to showMoreGoodsList so the view can tell an extra page from
                    // the first one.
                    mView.showMoreGoodsList(result);
                }else{
                    Log.e("test",jsonObject.getString("message"));
                }
            }
        });
    }

}
