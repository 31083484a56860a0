/*
 * Shared debounce: a call within 1000 ms of the last accepted one returns true without moving that
 * time, so calls at 0, 600 and 1100 ms return false, true and false.
 */
package com.valnenex.app.oldman.utils;

public class ClickUtil {

    private static long lastClickTime;

    //两次点击间隔不足1秒视为重复点击
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
