/*
 * Wraps one incoming A6 packet and reads its header fields straight from the stored array.
 * getPayload and getData go through hex strings from ByteUtils.
 */
package com.calrovia.ble.protocol.packet;

import com.calrovia.ble.utils.ByteUtils;

/**
 * 设备发来的A6包：[控制字][序号][类型高][类型低][内容…]；控制字 0x80 为状态（应答）包，
 * 其内容是状态码
 */
public class ReceivedPacket {

    public static final int STATUS_FLAG = 0x80;

    private final byte[] bytes;

    public ReceivedPacket(byte[] bytes) {
        this.bytes = bytes;
    }

    public boolean isStatusPacket() {
        // Any control byte with the top bit set counts, such as 0x80 or 0x81; an empty array is
        // never a status packet.
        return bytes.length > 0 && (bytes[0] & STATUS_FLAG) != 0;
    }

    /** 整个包的十六进制 */
    public String getData() {
        return ByteUtils.toHexString(bytes);
    }

    /** 类型的十六进制（4位） */
    public String getPacketType() {
        // Packets shorter than 4 bytes give "0000"; bytes 48 02 give "4802", which PacketParser
        // matches.
        return bytes.length < 4 ? "0000" : ByteUtils.toHexString(new byte[]{bytes[2], bytes[3]});
    }

    public int getSequence() {
        return bytes.length < 2 ? 0 : bytes[1] & 0xFF;
    }

    /** 包头之后的内容 */
    public byte[] getPayload() {
        // Skips 8 hex characters, the 4 header bytes, so a packet of 4 or fewer bytes yields an
        // empty array.
        byte[] payload = ByteUtils.hexToBytes(ByteUtils.cut(getData(), 8));
        return payload == null ? new byte[0] : payload;
    }

    /** 组一个A6包 */
    public static byte[] build(int flag, int sequence, int type, byte[] payload) {
        byte[] out = new byte[4 + payload.length];
        out[0] = (byte) flag;
        out[1] = (byte) sequence;
        out[2] = (byte) (type >> 8);
        out[3] = (byte) type;
        System.arraycopy(payload, 0, out, 4, payload.length);
        return out;
    }

    @Override
    public String toString() {
        return "ReceivedPacket{type=" + getPacketType() + ", status=" + isStatusPacket() + ", data=" + getData() + "}";
    }
}
