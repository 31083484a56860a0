/*
 * Formats device data for display; a null value gives an empty result.
 */
package com.valnenex.app.oldman.utils;

/**
 * 设备数据的显示格式
 */
public class DeviceDataUtils {

    /** "a=1,b=2" 每项一行，便于日志查看 */
    public static String formatStringValue(String value) {
        return value == null ? "" : value.replace(",", "\n");
    }
}
