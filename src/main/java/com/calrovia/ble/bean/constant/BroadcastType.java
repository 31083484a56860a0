/*
 * Its single value, ALL, is passed to searchLsDevice as the broadcast type.
 */
package com.calrovia.ble.bean.constant;

/** 搜索时接收的广播类型 */
public enum BroadcastType {
    ALL
}
