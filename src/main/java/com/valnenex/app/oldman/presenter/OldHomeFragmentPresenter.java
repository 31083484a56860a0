/*
 * Drives the home fragment: each public method fires one independent request through the inherited
 * API service and pushes what comes back to the view. Requests are built in one of three ways: a
 * full URL for the date lookup, no argument for hot news, or a JSON body serialized from a string
 * HashMap for the rest. Some replies go to the view raw (date, weather, news, lunar date). The
 * others are first unwrapped from a code/result envelope, where only code 200 reaches the view and
 * other codes are logged or dropped. Errors are only logged.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIHomeFragmentView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * Holds no state beyond mView and mOldApiService from BasePresenter; each call builds its own map,
 * body and anonymous Subscriber, so repeated calls each issue a fresh request.
 */
public class OldHomeFragmentPresenter extends BasePresenter<OldIHomeFragmentView> {
    public OldHomeFragmentPresenter(OldIHomeFragmentView view) {
        super(view);
    }

    //获取日期信息
    public void getDateInfo(String date) {
        // The date is concatenated straight into the path before the query string, so whatever
        // format the caller passes is exactly what the service sees.
        String strUrl = "https://www.mxnzp.com/api/holiday/single/"+date+"?app_id=YOUR_APP_ID&app_secret=YOUR_APP_SECRET";
        // This service method takes the whole URL rather than a JSON body, unlike the other calls
        // here.
        addSubscription(mOldApiService.getDateInfo(strUrl), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // onCompleted here and in every other subscriber in this class only writes a log
                // line.
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                Log.e("test", result + "+++++++++++++++++++++");
               // The raw reply goes to showDateInfo with no code check; getLunarDate feeds the
               // same view method, so it receives replies from both requests.
               mView.showDateInfo(result);
            }
        });
    }
    //获取首页天气信息1
    public void getHomeWeatherInfo1(String city) {
        HashMap<String, String> params = new HashMap<>();
        // The body is just {"city":"<city>"}; a null city gives {} because fastjson skips null
        // values.
        params.put("city", city);
        String jsonStr = JSON.toJSONString(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getWeatherInfo1(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                Log.e("test11111", result + "+++++++++++++++++++++");
                // Weather replies are passed through unparsed, so a non-200 envelope still reaches
                // showWeatherInfo.
                mView.showWeatherInfo(result);
            }
        });
    }
    // 获取首页热点消息
    public void getHomeNewsInfo() {
        // This request sends no body and takes no arguments.
        addSubscription(mOldApiService.getHomeNewsInfo(), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                Log.e("test", result + "+++++++++++++++++++++");
                // Hot news goes to showHomeNewsInfo raw, with no envelope check.
                mView.showHomeNewsInfo(result);
            }
        });
    }
    //幸运活动查询
    public void getLunckyActive(String userId, String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("token", token);
        String jsonStr = JSON.toJSONString(params);
        // The body is {"user_id":…,"token":…}; getTodayData sends the same two keys.
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getLunckyActive(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                Log.e("test", result + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(result);
                // getIntValue yields 0 for a missing code, so a reply without one is ignored like
                // any non-200 reply.
                if (jsonObject.getIntValue("code") == 200) {
                    String actives = jsonObject.getString("result");
                    // A result of exactly "0" skips the view; any other result string, such as "3"
                    // or a JSON list, goes to showLunckyActive.
                    if (actives.equals("0")) {

                    } else {
                        mView.showLunckyActive(actives);
                    }
                }
            }
        });
    }

    //推荐内容查询
    public void getRecommandSix(String uid, String token) {
        HashMap<String, String> params = new HashMap<>();
        // This request names the user with the key user, unlike getLunckyActive and getTodayData,
        // which use user_id.
        params.put("user", uid);
        params.put("token", token);
        String jsonStr = JSON.toJSONString(params);
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getRecommandSix(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                // The reply is logged before parsing, so it appears in the log even if the parse
                // below fails.
                Log.e("test777", result + "++++++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getIntValue("code") == 200) {
                    String results = jsonObject.getString("result");
                    mView.showRecommandSix(results);
                } else {
                    // On a non-200 code, the server's message is logged and the view is not
                    // called.
                    String msg = jsonObject.getString("message");
                    Log.e("test", msg);
                }
            }
        });
    }

    //查询农历日期
    public void getLunarDate() {
        HashMap<String, String> params = new HashMap<>();
        // An empty map serializes to {}, so the lunar-date service is posted an empty JSON object.
        String jsonStr = JSON.toJSONString(params);
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getLunarDate(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test22222", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test22222", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                Log.e("test22222", result + "+++++++++++++++++++++");
                mView.showDateInfo(result);
            }
        });
    }

    //充值微信支付
    public void wxPayMember(String uid, String u, String fee) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        // The second argument u is sent as the token.
        params.put("token", u);
        params.put("total_fee", "0.01");
        String jsonStr = JSON.toJSONString(params);
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.wxPayMember(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test22222", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test22222", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String results) {
                Log.e("test22222", results + "+++++++++++++++++++++");
                // The reply is read as a JSON object with an integer code, a string result and, on
                // failure, a message.
                JSONObject jsonObject = JSON.parseObject(results);
                if (jsonObject.getIntValue("code") == 200) {
                    String str = jsonObject.getString("result");

                   // Only the result part of a 200 reply reaches wxpayMemberFee, as unparsed text;
                   // other codes log the message instead.
                   mView.wxpayMemberFee(str);
                } else {
                    String msg = jsonObject.getString("message");
                    Log.e("test", msg);
                }
            }
        });
    }

    //充值支付宝支付
    public void aliPayMember(String uid, String u, String fee) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        // The body carries the same three keys as the WeChat request: user_id, token and
        // total_fee.
        params.put("token", u);
        params.put("total_fee", "0.01");
        String jsonStr = JSON.toJSONString(params);
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.aliPayMember(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test22222", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test22222", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String results) {
                Log.e("test22222", results + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(results);
                if (jsonObject.getIntValue("code") == 200) {
                    String str = jsonObject.getString("result");

                    // Same envelope handling as the WeChat path, but through aliPayMember and
                    // aliPayMemberFee.
                    mView.aliPayMemberFee(str);
                } else {
                    String msg = jsonObject.getString("message");
                    Log.e("test", msg);
                }
            }
        });
    }

    //获取用户信息
    public void getUserInfo(String uid, String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        params.put("token", token);
        // uid fills both user_id and buser_id in this body.
        params.put("buser_id", uid);
        String jsonStr = JSON.toJSONString(params);
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getDarenDataInfo(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                Log.e("test", result + "+++++++++用户信息++++++++++++");
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getIntValue("code") == 200) {
                    String data = jsonObject.getString("result");
                    JSONObject jsonObject1 = JSON.parseObject(data);
                    // The profile is nested two levels deep: for
                    // {"code":200,"result":{"result":{"name":"a"}}}, data is the JSON text of the
                    // outer result and dataString is {"name":"a"}, which is what showUserInfo
                    // gets.
                    String dataString = jsonObject1.getString("result");
                    mView.showUserInfo(dataString);
                }
            }
        });
    }

    //查询精选好物
    public void getJXGoodListData(String user, String token, String category_val, int type, int order, String goodName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user", user);
        params.put("token", token);
        // Fixed type "4" with page 1, size 20 and sort 0 selects this list; getRqGoodListData
        // sends the same body with type "3", and that is the only difference between the two
        // requests.
        params.put("type", "4");
        params.put("pageNo", "1");
        params.put("pageSize", "20");
        params.put("sort", "0");

        String jsonStr = JSON.toJSONString(params);
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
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
            public void onNext(String result) {
                Log.e("test777", result + "++++++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getIntValue("code") == 200) {
                    String datas = jsonObject.getString("result");
                    // The list stays as JSON text for the view to parse.
                    mView.showJXGoodsList(datas);
                } else {
                    String msg = jsonObject.getString("message");
                    Log.e("test", msg);
                }
            }
        });
    }

    //查询人气商品
    public void getRqGoodListData(String user, String token, String category_val, int type, int order, String goodName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user", user);
        params.put("token", token);
        // Type "3" here versus "4" in getJXGoodListData; the reply goes to showRqGoodsList
        // instead.
        params.put("type", "3");
        params.put("pageNo", "1");
        params.put("pageSize", "20");
        params.put("sort", "0");

        String jsonStr = JSON.toJSONString(params);
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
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
            public void onNext(String result) {
                Log.e("test777", result + "++++++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getIntValue("code") == 200) {
                    String datas = jsonObject.getString("result");
                    mView.showRqGoodsList(datas);
                } else {
                    String msg = jsonObject.getString("message");
                    Log.e("test", msg);
                }
            }
        });
    }

    //获取今日数据
    public void getTodayData(String userId, String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // Same two-key body as getLunckyActive, posted to the getTodayData service.
        params.put("token", token);
        String jsonStr = JSON.toJSONString(params);
        final RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        addSubscription(mOldApiService.getTodayData(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String result) {
                Log.e("test", result + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getIntValue("code") == 200) {
                    String data = jsonObject.getString("result");
                   // Only the result of a 200 reply reaches showTodayData; other codes are dropped
                   // without logging, unlike getRecommandSix.
                   mView.showTodayData(data);
                }
            }
        });
    }

}
