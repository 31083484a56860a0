/*
 * Fixed UUIDs for the three services a device exposes and for their characteristics. Each is built
 * once, when the class loads, by passing a 16-bit short name to UuidUtils.fromShortName. The class
 * holds only constants and has no state or methods.
 */
package com.calrovia.ble.protocol;

import com.calrovia.ble.utils.UuidUtils;

import java.util.UUID;

/**
 * 设备的服务与特征值：设备信息服务（标准 180A），A6协议服务，微信协议服务（FEE7）
 */
public final class DeviceUuids {

    public static final UUID DEVICEINFO_SERVICE_UUID = UuidUtils.fromShortName("180A");
    public static final UUID MODEL_NUMBER_UUID = UuidUtils.fromShortName("2A24");
    public static final UUID FIRMWARE_VERSION_UUID = UuidUtils.fromShortName("2A26");
    public static final UUID HARDWARE_VERSION_UUID = UuidUtils.fromShortName("2A27");
    /**
     * Standard client characteristic configuration descriptor, written to turn notify or indicate
     * on for a characteristic.
     */
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UuidUtils.fromShortName("2902");

    public static final UUID DEVICE_A6_SERVICE_UUID = UuidUtils.fromShortName("A600");
    /** 手机写命令 */
    public static final UUID DEVICE_A6_WRITE_UUID = UuidUtils.fromShortName("A601");
    /** 设备以指示（indicate）上报数据包 */
    public static final UUID DEVICE_A6_INDICATE_UUID = UuidUtils.fromShortName("A602");
    /** 手机对收到的数据包写应答 */
    public static final UUID DEVICE_A6_WRITE_ACK_UUID = UuidUtils.fromShortName("A603");
    public static final UUID DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID = UuidUtils.fromShortName("A604");
    public static final UUID DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID = UuidUtils.fromShortName("A605");

    public static final UUID PEDOMETER_SERVICE_UUID_WECHAT = UuidUtils.fromShortName("FEE7");
    /**
     * Write characteristic of the FEE7 service above.
     */
    public static final UUID WECHAT_WRITE_UUID = UuidUtils.fromShortName("FEC7");
}
