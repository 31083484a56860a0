/*
 * Maps the level number to android.util.Log e, w, d or i. Each line is tagged with the caller's
 * simple class name, or with "LsBle" when no source is given.
 */
package com.calrovia.ble.core.log;

import android.util.Log;

/**
 * SDK日志：level 1 错误，2 警告，3 调试，其余为信息
 */
public final class BleLog {

    public static void print(Object source, String msg, int level) {
        String tag = source == null ? "LsBle" : source.getClass().getSimpleName();
        if (level == 1) {
            Log.e(tag, msg);
        } else if (level == 2) {
            Log.w(tag, msg);
        } else if (level == 3) {
            Log.d(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }
}
