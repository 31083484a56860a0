/*
 * Sessions set BUSY on connect and FREE once connected, disconnected or waiting to reconnect.
 */
package com.calrovia.ble.core;

/** 会话是否正在连接或通讯 */
public enum BusyState {
    FREE, BUSY
}
