/*
 * Parses and builds frames of the WeChat-style protocol as byte arrays, and holds no state.
 * frameLength and getCommand read big-endian header fields. decodePayload uses both to take the
 * hex body from a whole CMD_DATA frame, and buildResponse builds a confirm frame through
 * buildFrame.
 */
package com.calrovia.ble.protocol.codec;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.utils.ByteUtils;

/**
 * 微信协议设备的帧：[0xFE][版本][长度高][长度低][命令高][命令低][序号高][序号低][内容…]，长度含包头。
 * 设备发：CMD_AUTH_REQUEST、CMD_INIT_REQUEST、CMD_DATA（内容首字节为数据类型）；
 * 手机回：CMD_AUTH_RESPONSE、CMD_INIT_RESPONSE、CMD_DATA_CONFIRM
 */
public final class WechatPacketHelper {

    public static final int MAGIC = 0xFE;
    public static final int HEADER_LENGTH = 8;
    public static final int CMD_AUTH_REQUEST = 0x0001;
    public static final int CMD_INIT_REQUEST = 0x0002;
    public static final int CMD_DATA = 0x0003;
    public static final int CMD_AUTH_RESPONSE = 0x1001;
    public static final int CMD_INIT_RESPONSE = 0x1002;
    public static final int CMD_DATA_CONFIRM = 0x1003;

    /** 帧的总长度；不是帧头时为 -1 */
    public static int frameLength(byte[] frame) {
        // Fewer than 4 bytes, or a wrong first byte, gives -1. For example, a frame starting FE 01
        // 00 0A gives length 10.
        if (frame == null || frame.length < 4 || (frame[0] & 0xFF) != MAGIC) {
            return -1;
        }
        return ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
    }

    public static int getCommand(byte[] frame) {
        // The declared length and the real array must both reach 8 bytes, so a truncated frame
        // gives -1 instead of an index error.
        return frameLength(frame) < HEADER_LENGTH || frame.length < HEADER_LENGTH ? -1 : ((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF);
    }

    /** 数据帧的内容（十六进制）；不是完整的数据帧时为空串 */
    public static String decodePayload(byte[] frame) {
        int length = frameLength(frame);
        // The declared length must equal the array length, so a partial frame, or one with
        // trailing bytes, gives an empty string.
        if (getCommand(frame) != CMD_DATA || length != frame.length) {
            return "";
        }
        // Drops the 16 hex characters of the header; the frame FE 01 00 0A 00 03 00 00 01 05 gives
        // "0105".
        return ByteUtils.cut(ByteUtils.toHexString(frame), HEADER_LENGTH * 2);
    }

    public static PacketProfile getPacketProfile(String code) {
        if ("01".equals(code)) {
            return PacketProfile.PEDOMETER_WALKING_DATA;
        } else if ("02".equals(code)) {
            return PacketProfile.PEDOMETER_SLEEP_DATA;
        } else if ("98".equals(code)) {
            return PacketProfile.GLUCOSE_METER_98;
        }
        return PacketProfile.UNKNOWN;
    }

    public static boolean isPedometerProfile(PacketProfile profile) {
        return profile == PacketProfile.PEDOMETER_WALKING_DATA || profile == PacketProfile.PEDOMETER_SLEEP_DATA;
    }

    /** 确认收到一条数据：内容为 [数据类型][0 成功 / 1 失败]；chipType 为帧的版本（十六进制） */
    public static byte[] buildResponse(String chipType, boolean success, String code) {
        byte[] version = ByteUtils.hexToBytes(chipType);
        byte[] type = ByteUtils.hexToBytes(code);
        // Bad or empty hex falls back to type 0 and version 1.
        byte[] payload = {type == null || type.length == 0 ? 0 : type[0], (byte) (success ? 0 : 1)};
        return buildFrame(version == null || version.length == 0 ? 1 : version[0], CMD_DATA_CONFIRM, payload);
    }

    /**
     * Sequence bytes 6 and 7 stay 0. Version 1, CMD_DATA_CONFIRM and payload 01 00 give FE 01 00
     * 0A 10 03 00 00 01 00.
     */
    public static byte[] buildFrame(int version, int cmd, byte[] payload) {
        int length = HEADER_LENGTH + payload.length;
        byte[] out = new byte[length];
        out[0] = (byte) MAGIC;
        out[1] = (byte) version;
        out[2] = (byte) (length >> 8);
        out[3] = (byte) length;
        out[4] = (byte) (cmd >> 8);
        out[5] = (byte) cmd;
        System.arraycopy(payload, 0, out, HEADER_LENGTH, payload.length);
        return out;
    }
}
