/*
 * Reads the device's Wi-Fi radio state through the application context's WifiManager.
 */
package com.valnenex.app.oldman.ui.equipment;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * wifi管理工具类
 */
public class WifiUtils {
    private WifiManager mWifiManager;

    public WifiUtils(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * WIFI状态：0正在关闭，1已关闭，2正在开启，3已开启，4未知（WifiManager.WIFI_STATE_*）
     */
    public int WifiCheckState() {
        // With no WifiManager, the state is reported as unknown instead of throwing.
        if (mWifiManager == null) {
            return WifiManager.WIFI_STATE_UNKNOWN;
        }
        return mWifiManager.getWifiState();
    }
}
