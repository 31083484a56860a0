/*
 * Sent with each record so that receivers can tell walking data from sleep data.
 */
package com.calrovia.ble.bean.constant;

/** 测量数据的类型 */
public enum PacketProfile {
    UNKNOWN, PEDOMETER_WALKING_DATA, PEDOMETER_SLEEP_DATA, GLUCOSE_METER_98
}
