/*
 * Formats durations and past times as short strings for display.
 */
package com.valnenex.app.oldman.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    //秒数转为 mm:ss 或 hh:mm:ss
    public static String secToTime(int time) {
        // Zero and negative seconds both give 00:00.
        if (time <= 0) {
            return "00:00";
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        // Hours appear only when there are any: 3725 gives 01:02:05, and 125 gives 02:05.
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    //刚刚、x分钟前、x小时前、x天前，更早的显示日期
    public static String getShortTime(long millis) {
        // Whole seconds since millis; a time in the future gives a negative diff and so counts as
        // just now.
        long diff = (System.currentTimeMillis() - millis) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 24 * 3600) {
            // Days are whole: 47 hours gives 1天前, and from 30 days on the date is shown instead.
            return diff / (24 * 3600) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
