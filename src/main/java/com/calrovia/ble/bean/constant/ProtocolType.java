/*
 * Chosen per scan hit: an advertised WeChat pedometer service gives WECHAT_WEIGHT_SCALE, and
 * anything else gives A6.
 */
package com.calrovia.ble.bean.constant;

/** 设备的通讯协议 */
public enum ProtocolType {
    A6, WECHAT_WEIGHT_SCALE
}
