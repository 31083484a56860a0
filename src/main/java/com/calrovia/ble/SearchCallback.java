/*
 * A base class with empty methods. searchLsDevice calls the two system methods when a search
 * starts, and onSearchResults for every scan hit, repeats included.
 */
package com.calrovia.ble;

import android.bluetooth.BluetoothDevice;

import com.calrovia.ble.bean.LsDeviceInfo;

/**
 * 搜索结果：每个收到的广播、系统已连接的设备、系统已配对的设备；按需覆写
 */
public class SearchCallback {

    public void onSearchResults(LsDeviceInfo lsDeviceInfo) {
    }

    public void onSystemConnectedDevice(String macAddress, String name) {
    }

    public void onSystemBindedDevice(BluetoothDevice device) {
    }
}
