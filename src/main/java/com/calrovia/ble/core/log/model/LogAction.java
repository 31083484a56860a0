/*
 * Event kinds that ActionReporter and the session log lines name.
 */
package com.calrovia.ble.core.log.model;

public enum LogAction {
    Warning_Message, Gatt_Services, Read_Character, Abnormal_Disconnect, Cancel_Reconnect
}
