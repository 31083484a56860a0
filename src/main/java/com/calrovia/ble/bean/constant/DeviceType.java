/*
 * Its single value, PEDOMETER, is the type DeviceParams in the session reports.
 */
package com.calrovia.ble.bean.constant;

/** 设备类型 */
public enum DeviceType {
    PEDOMETER
}
