package com.valnenex.app.oldman.app;

import android.app.Application;
import android.content.Context;

import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;

import cn.jpush.android.api.JPushInterface;

public class MyApp extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        //注册到微信
        WxShareAndLoginUtils.getWxApi(this);
        //极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public static Context getContext() {
        return mContext;
    }
}
