/*
 * One device, either heard in a scan or registered for measuring. The MAC, broadcast ID, name and
 * protocol are fixed in the constructor. The model, firmware and hardware versions and the battery
 * are filled in later by a session. The broadcast ID is the key the manager uses in all of its
 * maps.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.ProtocolType;

import java.util.Locale;

/**
 * 搜索到的设备：广播ID为去掉冒号的大写mac，另有名称、协议和读到的设备信息
 */
public class LsDeviceInfo {

    private String macAddress;
    private String broadcastID;
    private String deviceName;
    private ProtocolType protocolType;
    /**
     * Null until the device information is read. While it is null, the manager authorizes with the
     * device name instead.
     */
    private String modelNumber;
    private String firmwareVersion;
    private String hardwareVersion;
    /**
     * 0 until a session sets it.
     */
    private int battery;

    public LsDeviceInfo(String macAddress, String deviceName, ProtocolType protocolType) {
        this.macAddress = macAddress;
        // Strips the colons and upper-cases, so "aa:bb:cc:00:11:22" becomes "AABBCC001122".
        // Locale.US keeps the result independent of the phone's locale, and a null MAC throws
        // NullPointerException here.
        this.broadcastID = macAddress.replace(":", "").toUpperCase(Locale.US);
        this.deviceName = deviceName;
        this.protocolType = protocolType;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public ProtocolType getProtocolType() {
        return protocolType;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    @Override
    public String toString() {
        return "LsDeviceInfo{broadcastID=" + broadcastID + ", mac=" + macAddress + ", name=" + deviceName
                + ", protocol=" + protocolType + ", model=" + modelNumber + ", firmware=" + firmwareVersion
                + ", hardware=" + hardwareVersion + ", battery=" + battery + "}";
    }
}
