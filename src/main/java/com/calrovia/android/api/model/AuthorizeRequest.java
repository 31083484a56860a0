/*
 * Carries the service ID, service version and authorization type of one authorization request. The
 * constructor sets them once and the getters read them back; the class has no setters.
 */
package com.calrovia.android.api.model;

import com.calrovia.android.api.enums.AuthorizationType;

/**
 * 授权请求：服务编号、服务版本和授权类型
 */
public class AuthorizeRequest {
    private String serviceId;
    private String serviceVersion;
    private AuthorizationType type;

    public AuthorizeRequest(String serviceId, String serviceVersion, AuthorizationType type) {
        this.serviceId = serviceId;
        this.serviceVersion = serviceVersion;
        this.type = type;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public AuthorizationType getType() {
        return type;
    }
}
