/*
 * Loads a paged goods list for a user and passes each page's "result" string to the view.
 * getGoodsListData and loadMoreListData build the same JSON body and call the same
 * mOldApiService.getMallListData endpoint. They differ only in the success callback, showGoodsList
 * versus showMoreGoodsList. No paging state is kept here, so each call's pageNo comes from the
 * caller, and non-200 replies and transport errors are only logged.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIRecommentGoodsListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OldRecommentGoodsListPresenter extends BasePresenter<OldIRecommentGoodsListView> {
    public OldRecommentGoodsListPresenter(OldIRecommentGoodsListView view) {
        super(view);
    }

    /**
     * The user value goes under the key "user", not "user_id" as in this package's other requests,
     * and every field, numbers included, is sent as a JSON string.
     */
    public void getGoodsListData(String user, String token, String type, int pageNo, int pageSize, String sort){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("user", user);
        parameter.put("token", token);
        parameter.put("type", type);
        // Concatenation with "" turns the ints into strings: pageNo 2 and pageSize 10 are sent as
        // "2" and "10", not as JSON numbers.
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
                // getIntValue gives 0 for a missing "code", which lands in the logging branch like
                // any other non-200 reply.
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
     * Sends the identical request to getGoodsListData; only the showMoreGoodsList callback on
     * success differs, letting the view tell a further page from a first load.
     */
    public void loadMoreListData(String user, String token, String type, int pageNo, int pageSize, String sort){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("user", user);
        parameter.put("token", token);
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
                    mView.showMoreGoodsList(result);
                }else{
                    Log.e("test",jsonObject.getString("message"));
                }
            }
        });
    }
}
