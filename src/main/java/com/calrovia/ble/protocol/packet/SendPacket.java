/*
 * Holds the given array without copying; matches is true only for byte-for-byte equal content,
 * length included.
 */
package com.calrovia.ble.protocol.packet;

import java.util.Arrays;

/** 等待设备应答的已发送包 */
public class SendPacket {

    private final byte[] bytes;

    public SendPacket(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public boolean matches(byte[] data) {
        return Arrays.equals(bytes, data);
    }
}
