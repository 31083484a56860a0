/*
 * Plain data holder for one bound device, with a getter and setter per field and no checks; all
 * five values are strings.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * A device bound to the user: type "2" is the band, isactivate "1" an active one.
 */
public class BindDeviceInfo {

    /**
     * Both type and isactivate are text, so they must be compared with equals against "2" or "1",
     * not as numbers.
     */
    private String type;
    private String isactivate;
    private String mac;
    private String deviceid;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsactivate() {
        return isactivate;
    }

    public void setIsactivate(String isactivate) {
        this.isactivate = isactivate;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
