/*
 * Adds a device's MAC address and model to an authorization request and fixes the type to DEVICE,
 * so callers pass only the service ID, version and device details.
 */
package com.calrovia.android.api.model;

import com.calrovia.android.api.enums.AuthorizationType;

/**
 * 设备授权请求：设备的mac和型号
 */
public class DeviceAuthorizeRequest extends AuthorizeRequest {
    private String mac;
    private String model;

    public DeviceAuthorizeRequest(String serviceId, String serviceVersion, String mac, String model) {
        super(serviceId, serviceVersion, AuthorizationType.DEVICE);
        this.mac = mac;
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }
}
