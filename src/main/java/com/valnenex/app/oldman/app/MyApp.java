/*
 * Application start-up: keeps the application context in a static field and initialises WeChat
 * sharing, push, the BLE manager, the request host and the authorisation service.
 */
package com.valnenex.app.oldman.app;

import android.app.Application;
import android.content.Context;

import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;
import com.calrovia.android.authorization.biz.impl.AuthorizationServiceSingletonHolder;
import com.calrovia.ble.LsBleManager;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

import cn.jpush.android.api.JPushInterface;

public class MyApp extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Read through getContext from anywhere after onCreate; it is null before then.
        mContext = getApplicationContext();
        //注册到微信
        WxShareAndLoginUtils.getWxApi(this);
        //极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        //手环SDK与设备授权服务（授权服务器地址同服务器设置）
        LsBleManager.getInstance().initialize(this);
        // This must run before any BaseRequest is sent, since getUrl prefixes this host; the same
        // host is the Retrofit base.
        BaseRequest.setHost(OldApiConstant.HOST);
        AuthorizationServiceSingletonHolder.getService().init(getPackageName(), "ble");
    }

    public static Context getContext() {
        return mContext;
    }
}
