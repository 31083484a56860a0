/*
 * Backs publishing a circle post: uploading pictures or videos, listing the circles the user
 * follows, and sending the post itself. upLoadFiles takes local paths and upLoadVideoFiles takes
 * File objects; both pack every file into one multipart form under the field name "file" and hand
 * the parts to mOldApiService. On a 200 reply their "result" string reaches picUpLoadSuccess or
 * picUpLoadVideoSuccess, while sendCircleContent sends whatever photo and video strings the caller
 * passes. Non-200 replies get no view callback, and transport errors are only logged.
 */
package com.valnenex.app.oldman.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldISendCircleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class OldSendCirclePresenter extends BasePresenter<OldISendCircleView> {
    public OldSendCirclePresenter(OldISendCircleView view) {
        super(view);
    }

    /**
     * paths must be non-empty, since MultipartBody.Builder.build() throws IllegalStateException
     * when no part was added.
     */
    public void upLoadFiles(ArrayList<String> paths){
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            // The path is not checked here; OkHttp reads the file only while writing the request
            // body, so a missing file fails then, not at this line.
            File file = new File(path);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("*/*"), file);
            // All parts share the form name "file" and carry the file's own name, so a list of
            // three images becomes three "file" parts in list order.
            builder.addFormDataPart("file",file.getName(), requestFile);
        }
        // Building the whole body and then taking its parts turns the builder's output into the
        // list form the service method takes.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(mOldApiService.upLoadFile(parts), new Subscriber<String>() {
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
                Log.e("test123",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code==200){
                    String result = jsonObject.getString("result");
                    mView.picUpLoadSuccess(result);
                }
            }
        });
    }

    /**
     * Mirrors upLoadFiles for File objects and posts through upLoadVideoFiles; the list must
     * likewise be non-empty or build() throws.
     */
    public void upLoadVideoFiles(ArrayList<File> paths){
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        for (int i = 0; i < paths.size(); i++) {
            File file = paths.get(i);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("*/*"), file);
            builder.addFormDataPart("file",file.getName(), requestFile);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(mOldApiService.upLoadVideoFiles(parts), new Subscriber<String>() {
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
                Log.e("test123",s+"+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code==200){
                    String result = jsonObject.getString("result");
                    mView.picUpLoadVideoSuccess(result);
                }
            }
        });
    }
    /**
     * Lists the circles the user follows; a 200 reply's "result" goes to showUserCircles, and any
     * other reply gets no callback.
     */
    public void getUserFocusCircle(String userId, String token){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("user_id", userId);
        parameter.put("token", token);
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.getUserFocusCircle(body), new rx.Subscriber<String>() {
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
                Log.e("test",s+"+++++++++用户关注++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code==200){
                    String result = jsonObject.getString("result");
                    mView.showUserCircles(result);
                }
            }
        });
    }

    /**
     * label and content are put unconditionally, while photo and video are optional; a null label
     * or content is dropped by fastjson's default null handling.
     */
    public void sendCircleContent(String userId, String token, String label,
                                  String content, String photo, String video){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("user_id", userId);
        parameter.put("token", token);
        parameter.put("label", label);
        parameter.put("content", content);
        // TextUtils.isEmpty treats null and "" alike, so a post without media sends no photo or
        // video key rather than an empty value.
        if (!TextUtils.isEmpty(photo))
            parameter.put("photo", photo);
        if (!TextUtils.isEmpty(video))
            parameter.put("video", video);
        Log.e("test123",userId);
        Log.e("test123",label);
        Log.e("test123",content);
        Log.e("test123",photo+"+++++++");
        String params = JSON.toJSONString(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        addSubscription(mOldApiService.sendCircleContent(body), new rx.Subscriber<String>() {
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
                Log.e("test",s+"+++++++++发布文章++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                if (code==200){
                    // sendCircleSuccess takes no argument, so nothing from the reply reaches the
                    // view beyond the 200 check itself.
                    mView.sendCircleSuccess();
                }
            }
        });
    }
}
