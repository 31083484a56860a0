/*
 * Turns A6 packets into PedometerData. getProfile picks the profile from the packet's type hex,
 * and parse hands that profile and the payload to toPedometerData, logging any packet it gets null
 * for.
 */
package com.calrovia.ble.protocol.parser;

import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.core.log.BleLog;
import com.calrovia.ble.protocol.packet.ReceivedPacket;
import com.calrovia.ble.utils.ByteUtils;

import java.util.Arrays;

/**
 * 手环数据的解析。A6 包类型 4802 为走路数据，4902 为睡眠数据；内容（大端序）：
 * 走路 [utc 4][步数 4][卡路里 2，单位0.1千卡][距离 4，米]，睡眠 [utc 4][每段睡眠状态 1]…
 */
public final class PacketParser {

    public static PacketProfile getProfile(ReceivedPacket packet) {
        String type = packet.getPacketType();
        if ("4802".equals(type)) {
            return PacketProfile.PEDOMETER_WALKING_DATA;
        } else if ("4902".equals(type)) {
            return PacketProfile.PEDOMETER_SLEEP_DATA;
        }
        return PacketProfile.UNKNOWN;
    }

    /** A6 包转为数据；不认识的包记日志并返回 null */
    public static PedometerData parse(ReceivedPacket packet) {
        PedometerData data = toPedometerData(getProfile(packet), packet.getPayload());
        if (data == null) {
            BleLog.print(PacketParser.class, "unhandled packet: " + packet, 2);
        }
        return data;
    }

    public static PedometerData toPedometerData(PacketProfile profile, byte[] body) {
        // Even the UTC field needs 4 bytes, so a null or shorter body gives null for every
        // profile.
        if (body == null || body.length < 4) {
            return null;
        }
        // The mask keeps the UTC unsigned, so bytes FF FF FF FF give 4294967295 rather than -1.
        PedometerData data = new PedometerData(ByteUtils.toInt(Arrays.copyOfRange(body, 0, 4)) & 0xFFFFFFFFL);
        // After the UTC, the bytes 00 00 03 E8, 00 7B and 00 00 02 EE give 1000 steps, 12.3 kcal
        // and 750 m. A walking body under 14 bytes falls through to null.
        if (profile == PacketProfile.PEDOMETER_WALKING_DATA && body.length >= 14) {
            data.setWalking(ByteUtils.toInt(Arrays.copyOfRange(body, 4, 8)),
                    ByteUtils.toInt(Arrays.copyOfRange(body, 8, 10)) / 10.0,
                    ByteUtils.toInt(Arrays.copyOfRange(body, 10, 14)));
            return data;
        } else if (profile == PacketProfile.PEDOMETER_SLEEP_DATA) {
            StringBuilder sleeps = new StringBuilder();
            // One entry per byte after the UTC, each followed by ';'. Bytes 01 02 give "1;2;", and
            // a 4-byte body gives an empty string.
            for (int i = 4; i < body.length; i++) {
                sleeps.append(body[i] & 0xFF).append(';');
            }
            data.setSleeps(sleeps.toString());
            return data;
        }
        return null;
    }
}
