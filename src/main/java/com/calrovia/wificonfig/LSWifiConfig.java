/*
 * Identifies one set-up run in results by its SSID and SN; the password is not kept.
 */
package com.calrovia.wificonfig;

/** 一次配网：设备的SN和要连接的WIFI */
public class LSWifiConfig {

    private final String ssid;
    private final String sn;

    public LSWifiConfig(String ssid, String sn) {
        this.ssid = ssid;
        this.sn = sn;
    }

    public String getSsid() {
        return ssid;
    }

    public String getSn() {
        return sn;
    }
}
