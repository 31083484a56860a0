/*
 * Wraps the service list from one discovery. getMainService walks it in order and returns the
 * short UUID of the first service whose short name does not start with "18". It returns "none"
 * when every service matches that prefix or the list is empty.
 */
package com.calrovia.ble.bluetooth.gatt.model;

import android.bluetooth.BluetoothGattService;

import com.calrovia.ble.utils.UuidUtils;

import java.util.List;

/** 发现的服务；主服务为第一个不是通用服务（18xx）的服务 */
public class ServiceDiscoveryResult {

    private final List<BluetoothGattService> services;

    public ServiceDiscoveryResult(List<BluetoothGattService> services) {
        this.services = services;
    }

    public List<BluetoothGattService> getServices() {
        return services;
    }

    public String getMainService() {
        for (BluetoothGattService service : services) {
            if (!UuidUtils.getShortName(service.getUuid()).startsWith("18")) {
                return UuidUtils.getShortName(service.getUuid());
            }
        }
        return "none";
    }
}
