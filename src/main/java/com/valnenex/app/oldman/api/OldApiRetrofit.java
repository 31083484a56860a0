/*
 * Lazily builds one Retrofit over a client with 15-second connect and read timeouts. Both API
 * services are created from it, so they share the host, the converters and the connection pool.
 */
package com.valnenex.app.oldman.api;

import com.valnenex.app.oldman.app.OldApiConstant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OldApiRetrofit {

    private static OldApiRetrofit mInstance;
    private final OldApiService mApiService;
    private final ApiService mNewsApiService;

    private OldApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(OldApiConstant.HOST + "/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(OldApiService.class);
        mNewsApiService = retrofit.create(ApiService.class);
    }

    /**
     * synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized OldApiRetrofit getInstance() {
        if (mInstance == null) {
            mInstance = new OldApiRetrofit();
        }
        return mInstance;
    }

    public OldApiService getApiService() {
        return mApiService;
    }

    public ApiService getNewsApiService() {
        return mNewsApiService;
    }
}
