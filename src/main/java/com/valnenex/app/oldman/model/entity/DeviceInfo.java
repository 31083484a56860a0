/*
 * Three string fields, deviceid, mac and sn, each with a plain getter and setter and no
 * validation; none is derived from another.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 设备信息（按SN码查询设备的返回）
 */
public class DeviceInfo {

    /**
     * deviceid : 设备id，绑定时上传
     * mac : 手环的蓝牙地址，搜索时与广播id比较
     * sn : 设备SN码，血压仪配网时使用
     */

    private String deviceid;
    private String mac;
    private String sn;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
