/*
 * Loads the goods of one mall category, page by page. Both methods build the same JSON body (user,
 * token, type, thirdId, paging and sort) and call the same getMallListData endpoint. They differ
 * only in whether a 200 result goes to showGoodsList or to showMoreGoodsList, so the caller
 * selects the view callback by choosing the method. The page number is not tracked here; callers
 * supply pageNo on each call. Non-200 replies only log the server's message.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIMallListFragmentView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 每一个商品分类的Presenter
 */

public class OldMallListFragmentPresenter extends BasePresenter<OldIMallListFragmentView> {
    public OldMallListFragmentPresenter(OldIMallListFragmentView view) {
        super(view);
    }

    //请求某一个商品类目下的商品数据
    public void getMallListData(String user, String token, String type,String thirdId,int pageNo,int pageSize,String sort) {
        // thirdId and type are sent exactly as given. A null value is left out of the JSON by
        // fastjson's default serialization.
        HashMap<String, String> map = new HashMap<>();
        map.put("user", user);
        map.put("token", token);
        map.put("thirdId",thirdId );
        map.put("type", type);
        // Paging values are sent as JSON strings: pageNo 2 and pageSize 10 become "pageNo":"2" and
        // "pageSize":"10".
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        map.put("sort", sort);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getMallListData(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test777", s + "++++++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // A missing "code" reads as 0 and goes to the logging branch.
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.showGoodsList(result);
                } else {
                    String message = jsonObject.getString("message");
                    Log.e("test", message);
                }
            }
        });
    }

    //请求某一个商品类目下的更多商品数据
    public void loadMoreListData(String user, String token, String type,String thirdId,int pageNo,int pageSize,String sort) {
        // Builds the same request as getMallListData, field for field.
        HashMap<String, String> map = new HashMap<>();
        map.put("user", user);
        map.put("token", token);
        map.put("thirdId",thirdId );
        map.put("type", type);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        map.put("sort", sort);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // Same endpoint as the first-page request; only the view callback in onNext differs.
        addSubscription(mOldApiService.getMallListData(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test777", s + "++++++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    // More results go to a separate view method, so the view can tell them apart
                    // from a first load.
                    mView.showMoreGoodsList(result);
                } else {
                    String message = jsonObject.getString("message");
                    Log.e("test", message);
                }
            }
        });
    }
}
