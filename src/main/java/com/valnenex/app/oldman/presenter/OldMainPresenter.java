/*
 * Presenter for the main screen. Each public method puts its arguments into a flat string map and
 * serializes it with fastjson into a JSON request body; upLoadFiles builds multipart parts
 * instead. The method then passes the matching call on the inherited mOldApiService to
 * addSubscription, together with an anonymous Subscriber<String>. Each subscriber logs the raw
 * reply, and most parse it as a JSON object and branch on its integer "code": 200 passes the
 * "result" text to the inherited mView, and getTodayData, upLoadSancanPic and getUserDevice send
 * code 100 to showLoginView. upLoadPosition and upLoadEquipData never call the view. The class
 * keeps no fields of its own, so the methods need no particular calling order.
 */
package com.valnenex.app.oldman.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.api.OldApiRetrofit;
import com.valnenex.app.oldman.api.OldApiService;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIMainView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * 主界面presenter
 */
public class OldMainPresenter extends BasePresenter<OldIMainView> {
    /**
     * Hands the view to BasePresenter; every callback below reaches the screen through the
     * inherited mView, not through this parameter.
     */
    public OldMainPresenter(OldIMainView view) {
        super(view);
    }

    //上传老人位置
    public void upLoadPosition(String uid, String token, String lat, String lng, String city) {
        // Keys are the field names of the request body, and every value is a string. fastjson's
        // default serialization leaves out map entries whose value is null, so a null city is
        // simply absent from the JSON rather than sent as null.
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("user_id", uid);
        userMap.put("token", token);
        userMap.put("lat", lat);
        userMap.put("lng", lng);
        userMap.put("city", city);
        String jsonString = JSON.toJSONString(userMap);
        // The media type names UTF-8, and OkHttp encodes the string with that charset, so
        // non-ASCII text such as a city name is sent as UTF-8 bytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        // addSubscription receives the service call and the subscriber that handles each String it
        // emits.
        addSubscription(mOldApiService.upLoadPosition(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null exception message into the text "null", so Log.e
                // never receives a null message.
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                // getIntValue gives 0 when "code" is missing, so such a reply counts as non-200.
                // The Integer is unboxed for the comparison with the int literal, so != compares
                // values, not references.
                Integer code = jsonObject.getIntValue("code");
                Log.e("test", code + "+++++++++++");
                if (code != 200) {
                    jsonObject.getString("message");
                }
            }
        });
    }

    //上传健康，体质、运动数据
    public void upLoadEquipData(String uid, String token, String sport, String calorie, String juli) {
        // Takes the service from the OldApiRetrofit singleton instead of the inherited
        // mOldApiService field; the JSON body is built the same way as in upLoadPosition.
        OldApiService apiService = OldApiRetrofit.getInstance().getApiService();
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("user_id", uid);
        userMap.put("token", token);
        userMap.put("sport", sport);
        userMap.put("calorie", calorie);
        userMap.put("juli", juli);
        String jsonString = JSON.toJSONString(userMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(apiService.upLoadEquipData(body), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test526", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test526", String.valueOf(e.getMessage()));

            }

            @Override
            public void onNext(String s) {
                // The reply is only logged; it is not parsed and no view method is called.
                Log.e("test526", s + "++++++++++上传数据+++++++++++");

            }
        });
    }

    //获取今日数据
    public void getTodayData(String uid, String token) {
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("user_id", uid);
        userMap.put("token", token);
        String jsonString = JSON.toJSONString(userMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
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
            public void onNext(String s) {
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // 200 hands "result" to the view as text, and fastjson renders a nested object or
                // array as its JSON string. 100 routes the user to login, and any other code
                // produces no callback.
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.showTodayData(result);
                } else if (code == 100) {
                    mView.showLoginView();
                }
            }
        });
    }

    //上传文件到服务器
    public void upLoadFiles(ArrayList<String> arrayList) {
        // FORM builds a multipart/form-data body. Every file goes under the same part name "file",
        // so the files travel as repeated fields in list order.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < arrayList.size(); i++) {
            String filePath = arrayList.get(i);
            File file = new File(filePath);
            // This body streams the file when the request is written; the file's contents are not
            // read here.
            RequestBody imageBody = RequestBody.create(MediaType.parse("*/*"), file);
            builder.addFormDataPart("file", file.getName(), imageBody);
        }
        // Only the parts are passed on, not the built body. An empty list makes build() throw
        // IllegalStateException, because OkHttp rejects a multipart body with no parts.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(mOldApiService.upLoadFile(parts), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test123", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test123", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test123", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // Only 200 is handled. Unlike getTodayData, code 100 is not routed to login here.
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.picUpLoadSuccess(result);
                }
            }
        });
    }

    //上传健康日历数据到服务器
    public void upLoadSancanPic(String uid, String token, String sancanId, String url, int sancanPos) {
        Log.e("test003", uid + "+++++++uid++++++");
        Log.e("test003", sancanId + "++++++++sancanId+++++++++++");
        Log.e("test003", url + "++++++imgUrl+++++");
        Log.e("test003", sancanPos + "+++++++++++sancanPosition+++++++++");
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("user_id", uid);
        userMap.put("token", token);
        userMap.put("dataid", sancanId);
        // sancanPos picks which field carries the url: 0 morning, 1 noonday, 2 evening. For
        // example, position 1 sends user_id, token, dataid and noonday=url. Any other position
        // sends the request with no url field at all.
        if (sancanPos == 0) {
            userMap.put("morning", url);
        } else if (sancanPos == 1) {
            userMap.put("noonday", url);
        } else if (sancanPos == 2) {
            userMap.put("evening", url);
        }
        String jsonString = JSON.toJSONString(userMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.upLoadSancanPic(body), new Subscriber<String>() {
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
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // Same 200/100 split as in getTodayData.
                if (code == 200) {
                    String result = jsonObject.getString("result");
                    mView.upLoadSanSuccess(result);
                } else if (code == 100) {
                    mView.showLoginView();
                }
            }
        });
    }

    //获取设备绑定情况
    public void getUserDevice(String uid, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getUserDevice(body), new Subscriber<String>() {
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
                Log.e("test75", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code == 200) {
                    // A 200 reply without a "result" key still reaches the view, as an empty
                    // string. A key that is present with a null value gives null instead.
                    if (jsonObject.containsKey("result")) {
                        String result = jsonObject.getString("result");
                        mView.showDeviceData(result);
                    } else {
                        mView.showDeviceData("");
                    }
                } else if (code == 100) {
                    mView.showLoginView();
                }
            }
        });
    }

    //获取未读消息数目
    public void getNewMsgNum(String uid, String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("token", token);
        String jsonString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        addSubscription(mOldApiService.getNewMsgNum(body), new Subscriber<String>() {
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
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                // The unread count is passed on as unparsed text; a non-200 reply calls no view
                // method.
                if (code == 200) {
                    String num = jsonObject.getString("result");
                    mView.showNewMsgNum(num);
                }
            }
        });
    }

}
