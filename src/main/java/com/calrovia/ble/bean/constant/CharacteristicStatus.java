/*
 * Sessions pass READ_DONE or ENABLE_DONE to their gatt listener when a batch finishes.
 */
package com.calrovia.ble.bean.constant;

/** 一组特征值操作完成：读完、打开通知/指示、关闭 */
public enum CharacteristicStatus {
    READ_DONE, ENABLE_DONE, DISABLE_DONE
}
