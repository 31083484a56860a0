/*
 * UNKNOWN is also what the manager returns for devices without a recorded state.
 */
package com.calrovia.ble.bean.constant;

/** 设备连接状态：CONNECTING 为已连上、协议尚未走完，CONNECTED_SUCCESS 为认证完成 */
public enum DeviceConnectState {
    UNKNOWN, CONNECTING, CONNECTED_SUCCESS, DISCONNECTED
}
