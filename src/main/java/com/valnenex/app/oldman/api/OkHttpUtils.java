/*
 * Runs an asynchronous GET on a shared OkHttp client and delivers the result on the main thread.
 * The callback's type argument is captured when the callback is created, and it decides between
 * returning the raw body and parsing with Gson.
 */
package com.valnenex.app.oldman.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET请求，结果在主线程回调：String原样返回，其他类型用Gson解析
 */
public class OkHttpUtils {

    private static final OkHttpClient mClient = new OkHttpClient();
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static <T> void get(String url, final ResultCallback<T> callback) {
        Request request = new Request.Builder().url(url).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        // A non-2xx status becomes an IOException, so it reaches onFailure with
                        // the status, for example "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    // string() reads the whole body; any Gson parse error lands in onFailure
                    // below.
                    final T result = callback.mType == String.class ? (T) body : new Gson().fromJson(body, callback.mType);
                    mHandler.post(() -> callback.onSuccess(result));
                } catch (final Exception e) {
                    mHandler.post(() -> callback.onFailure(e));
                }
            }
        });
    }

    public static abstract class ResultCallback<T> {

        final Type mType;

        public ResultCallback() {
            // The callback must be created as an anonymous subclass with a concrete type: new
            // ResultCallback<List<String>>(){} captures List<String>. A raw subclass has no
            // ParameterizedType, so the cast fails.
            mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }
}
