/*
 * A base class with empty methods. The manager calls both pedometer methods for each data record,
 * and onReceiveDeviceInfo when a session reports device info.
 */
package com.calrovia.ble;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.constant.PacketProfile;

/**
 * 数据接收服务的回调（主线程）：设备信息读完、每条手环数据；按需覆写
 */
public class ReceiveDataCallback {

    public void onReceiveDeviceInfo(LsDeviceInfo lsDeviceInfo) {
    }

    public void onReceivePedometerData(PedometerData pedometerData) {
    }

    public void onReceivePedometerMeasureData(Object measureData, PacketProfile profile, String macAddress) {
    }
}
