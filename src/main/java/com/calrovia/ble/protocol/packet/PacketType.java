/*
 * Four kinds of outgoing packet, passed with each write callback in GattCallback.
 */
package com.calrovia.ble.protocol.packet;

/** 手机写给设备的包的种类 */
public enum PacketType {
    A6_COMMAND, A6_ACK, WECHAT_COMMAND, RESPONSE_WECHAT_DATA_CONFIRM
}
