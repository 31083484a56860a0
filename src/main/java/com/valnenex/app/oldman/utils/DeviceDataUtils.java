package com.valnenex.app.oldman.utils;

/**
 * 设备数据的日志格式：测量数据的toString是逗号分隔的key=value，每项一行
 */
public class DeviceDataUtils {

    public static String formatStringValue(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : value.split(",")) {
            sb.append('\n').append(item.trim());
        }
        return sb.toString();
    }
}
