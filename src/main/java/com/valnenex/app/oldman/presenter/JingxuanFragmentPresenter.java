/*
 * Each public method packs its arguments into a string map and serializes it with fastjson into a
 * UTF-8 JSON body. It then subscribes through addSubscription to an mOldApiService call. Every
 * reply arrives as raw text, and its code field decides whether the result text reaches one view
 * callback. getMallListData and loadMoreListData also pass null to the view on any failure. The
 * other four methods only log failures, so their view callbacks fire only on code 200.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIJingxuanFragmentView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class JingxuanFragmentPresenter extends BasePresenter<OldIJingxuanFragmentView> {

    /**
     * Hands the view to BasePresenter, which supplies the mView and mOldApiService fields used
     * below.
     */
    public JingxuanFragmentPresenter(OldIJingxuanFragmentView view) {
        super(view);
    }

    /**
     * Requests one page of the list chosen by type and sort. pageNo and pageSize are sent as
     * decimal strings, so pageNo 2 and pageSize 20 become "2" and "20". The reply goes to
     * showGoodsList.
     */
    public void getMallListData(String user, String token, String type, int pageNo, int pageSize, String sort) {
        Map<String, String> mapJson = new HashMap<>();
        mapJson.put("user", user);
        mapJson.put("token", token);
        mapJson.put("type", type);
        mapJson.put("pageNo", pageNo + "");
        mapJson.put("pageSize", pageSize + "");
        mapJson.put("sort", sort);
        // fastjson's default leaves out null map values, so a null user, token, type or sort is
        // omitted from the body rather than sent as null.
        String jsonStr = JSON.toJSONString(mapJson);
        // OkHttp encodes the string in the charset named by this media type, so the body bytes are
        // UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getMallListData(requestBody), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // RxJava calls onCompleted only after a normal finish, never after onError, and
                // here it only logs.
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse failure reaches the view as no result, which ends its
                // loading state.
                Log.e("test", String.valueOf(e.getMessage()));
                mView.showGoodsList(null);
            }

            @Override
            public void onNext(String s) {
                Log.e("test777", s + "++++++++++++++++++++++++");
                // getIntValue below converts the code whether it arrives as the number 200 or the
                // string "200".
                JSONObject jsonObject = JSON.parseObject(s);
                // A missing code reads as 0 and takes the else branch.
                if (jsonObject.getIntValue("code") == 200) {
                    // getString turns an object or array under result into its JSON text, so the
                    // view receives text to parse itself.
                    String result = jsonObject.getString("result");
                    mView.showGoodsList(result);
                } else {
                    // A non-200 reply is logged and reaches the view as no result.
                    Log.e("test", jsonObject.getString("message"));
                    mView.showGoodsList(null);
                }
            }
        });
    }

    /**
     * Same request and parsing as getMallListData, but every outcome goes to showMoreGoodsList.
     * The view therefore gets later pages through a separate callback from the first page.
     */
    public void loadMoreListData(String user, String token, String type, int pageNo, int pageSize, String sort) {
        Map<String, String> mapJson = new HashMap<>();
        mapJson.put("user", user);
        mapJson.put("token", token);
        mapJson.put("type", type);
        mapJson.put("pageNo", pageNo + "");
        mapJson.put("pageSize", pageSize + "");
        mapJson.put("sort", sort);
        String jsonStr = JSON.toJSONString(mapJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getMallListData(requestBody), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
                // Failures reach showMoreGoodsList as null, the same signal as a non-200 reply.
                mView.showMoreGoodsList(null);
            }

            @Override
            public void onNext(String s) {
                Log.e("test777", s + "++++++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("code") == 200) {
                    String result = jsonObject.getString("result");
                    mView.showMoreGoodsList(result);
                } else {
                    Log.e("test", jsonObject.getString("message"));
                    mView.showMoreGoodsList(null);
                }
            }
        });
    }

    /**
     * Sends only user and token. On code 200 the result text goes to showJXTJGoodsList; failures
     * and other codes are only logged, and the view gets no call.
     */
    public void getRecommandSix(String user, String token) {
        Map<String, String> mapJson = new HashMap<>();
        mapJson.put("user", user);
        mapJson.put("token", token);
        String jsonStr = JSON.toJSONString(mapJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getRecommandSix(requestBody), new Subscriber<String>() {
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
                if (jsonObject.getIntValue("code") == 200) {
                    String result = jsonObject.getString("result");
                    mView.showJXTJGoodsList(result);
                } else {
                    Log.e("test", jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Requests the banner set for type. Code 200 hands the result text to showBanners; anything
     * else is logged with no view call.
     */
    public void getBanners(String user, String token, String type) {
        Map<String, String> mapJson = new HashMap<>();
        mapJson.put("user", user);
        mapJson.put("token", token);
        mapJson.put("type", type);
        String jsonStr = JSON.toJSONString(mapJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getBanners(requestBody), new Subscriber<String>() {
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
                if (jsonObject.getIntValue("code") == 200) {
                    String result = jsonObject.getString("result");
                    mView.showBanners(result);
                } else {
                    Log.e("test", jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * The body uses fixed values (type "4", page "1", size "20", sort "0"), so the type, pageNo,
     * pageSize and sort parameters do not change the request. Every call asks getMallListData's
     * endpoint for the same first 20 items.
     */
    public void getJXGoodListData(String user, String token, String type, int pageNo, int pageSize, String sort) {
        Map<String, String> mapJson = new HashMap<>();
        mapJson.put("user", user);
        mapJson.put("token", token);
        // Apart from the view callback, this type value is the only difference from
        // getRqGoodListData, which sends "3".
        mapJson.put("type", "4");
        mapJson.put("pageNo", "1");
        mapJson.put("pageSize", "20");
        mapJson.put("sort", "0");
        String jsonStr = JSON.toJSONString(mapJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getMallListData(requestBody), new Subscriber<String>() {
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
                if (jsonObject.getIntValue("code") == 200) {
                    String result = jsonObject.getString("result");
                    mView.showJXGoodsList(result);
                } else {
                    Log.e("test", jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * Same fixed first-page request as getJXGoodListData but with type "3". Results go to
     * showRqGoodsList, and failures are only logged.
     */
    public void getRqGoodListData(String user, String token, String type, int pageNo, int pageSize, String sort) {
        Map<String, String> mapJson = new HashMap<>();
        mapJson.put("user", user);
        mapJson.put("token", token);
        mapJson.put("type", "3");
        mapJson.put("pageNo", "1");
        mapJson.put("pageSize", "20");
        mapJson.put("sort", "0");
        String jsonStr = JSON.toJSONString(mapJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getMallListData(requestBody), new Subscriber<String>() {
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
                if (jsonObject.getIntValue("code") == 200) {
                    String result = jsonObject.getString("result");
                    mView.showRqGoodsList(result);
                } else {
                    Log.e("test", jsonObject.getString("message"));
                }
            }
        });
    }





}
