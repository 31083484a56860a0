/*
 * A singleton that logs each connection event as one line of the form "[mac] action: msg extra".
 * It adds " failed" on failure and logs at debug level on success and at error level otherwise.
 */
package com.calrovia.ble.core.log;

import com.calrovia.ble.core.log.model.LogAction;

/**
 * 记录设备的连接事件（断开、重连等）
 */
public class ActionReporter {

    private static final ActionReporter INSTANCE = new ActionReporter();

    public static ActionReporter getInstance() {
        return INSTANCE;
    }

    public void report(String macAddress, LogAction action, boolean success, String msg, Object extra) {
        BleLog.print(this, "[" + macAddress + "] " + action + (success ? "" : " failed") + ": " + msg
                + (extra == null ? "" : " " + extra), success ? 3 : 1);
    }
}
