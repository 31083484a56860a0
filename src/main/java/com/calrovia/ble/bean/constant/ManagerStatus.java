/*
 * getLsBleManagerStatus picks DATA_RECEIVE over SEARCHING when both modes are active.
 */
package com.calrovia.ble.bean.constant;

/** LsBleManager 的工作状态：空闲、搜索中、接收数据中 */
public enum ManagerStatus {
    FREE, SEARCHING, DATA_RECEIVE
}
