/*
 * The A6 session sets REQUEST before each disconnect it performs itself.
 */
package com.calrovia.ble.bean.constant;

/** 断开的原因：主动请求、取消 */
public enum DisconnectStatus {
    REQUEST, CANCEL
}
