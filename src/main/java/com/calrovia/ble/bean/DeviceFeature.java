/*
 * Holds a device's feature bits as one int, decoded by ByteUtils.toInt from the bytes read,
 * together with its device type. toString prints the bits in hex, so 31 prints as features=0x1f.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.DeviceType;
import com.calrovia.ble.utils.ByteUtils;

/** 设备读出的功能位 */
public class DeviceFeature {

    private final int features;
    private final DeviceType deviceType;

    public DeviceFeature(byte[] value, DeviceType deviceType) {
        this.features = ByteUtils.toInt(value);
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "DeviceFeature{type=" + deviceType + ", features=0x" + Integer.toHexString(features) + "}";
    }
}
