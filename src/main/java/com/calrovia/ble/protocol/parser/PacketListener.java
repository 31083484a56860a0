/*
 * Both callbacks do nothing by default, so a subclass overrides only the events it needs.
 */
package com.calrovia.ble.protocol.parser;

import com.calrovia.ble.protocol.packet.ReceivedPacket;

/** 收到设备的包或测量数据；按需覆写 */
public abstract class PacketListener {

    public void onPacketReceived(String macAddress, ReceivedPacket packet) {
    }

    public void onMeasureDataReceived(String macAddress, String cmd) {
    }
}
