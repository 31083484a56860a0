/*
 * Converts between a 16-bit Bluetooth short name and the full UUID built on the Bluetooth base
 * UUID, in both directions.
 */
package com.calrovia.ble.utils;

import java.util.Locale;
import java.util.UUID;

/**
 * 蓝牙基础UUID（0000xxxx-0000-1000-8000-00805f9b34fb）与16位短名之间的转换
 */
public final class UuidUtils {

    public static UUID fromShortName(String shortName) {
        // "180D" becomes 0000180d-0000-1000-8000-00805f9b34fb.
        return UUID.fromString("0000" + shortName.toLowerCase(Locale.US) + "-0000-1000-8000-00805f9b34fb");
    }

    public static String getShortName(UUID uuid) {
        // Bits 32 to 47 of the high half are the short name, printed as four upper-case hex
        // digits; null gives "".
        return uuid == null ? "" : String.format("%04X", (int) ((uuid.getMostSignificantBits() >>> 32) & 0xFFFF));
    }
}
