/*
 * Gets each run's result, which the manager posts to the main looper.
 */
package com.calrovia.wificonfig;

/** 配网结果回调（主线程） */
public interface LSWifiConfigDelegate {

    void wifiConfigCallBack(LSWifiConfig wifiConfig, LSWifiConfigCode code);
}
