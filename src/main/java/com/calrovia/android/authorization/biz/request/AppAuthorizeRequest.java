/*
 * Builds the app authorization request for the rbac auth endpoint. Each identifier is kept in a
 * field and also added as a request parameter, and device requests also carry the MAC and model.
 * AuthorizationServiceImpl reads the public mac, type and callback fields: it attaches the
 * callback here and later recovers this request from the response.
 */
package com.calrovia.android.authorization.biz.request;

import com.calrovia.android.api.callback.AuthorizationCallback;
import com.calrovia.android.api.enums.AuthorizationType;
import com.calrovia.android.api.model.AuthorizeRequest;
import com.calrovia.android.api.model.DeviceAuthorizeRequest;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

final public class AppAuthorizeRequest extends BaseRequest {
    private String appId;
    private String artifactId;
    private String serviceId;
    private String serviceVersion;
    /**
     * Stays null for API requests, and authorize tests it for emptiness before the cache lookup.
     */
    public String mac;
    private String model;
    public AuthorizationCallback callback;
    public AuthorizationType type;

    public AppAuthorizeRequest(AuthorizeRequest authorizeRequest, String appId, String artifactId) {
        super();

        this.artifactId = artifactId;
        addStringValue("artifactId", this.artifactId);
        this.appId = appId;
        addStringValue("appId", this.appId);
        this.serviceId = authorizeRequest.getServiceId();
        addStringValue("serviceId", this.serviceId);
        this.serviceVersion = authorizeRequest.getServiceVersion();
        addStringValue("serviceVersion", this.serviceVersion);
        this.type = authorizeRequest.getType();
        // A DEVICE type must come from a DeviceAuthorizeRequest, otherwise this cast throws
        // ClassCastException.
        if (authorizeRequest.getType() == AuthorizationType.DEVICE) {
            DeviceAuthorizeRequest deviceAuthorizeRequest = (DeviceAuthorizeRequest) authorizeRequest;
            this.mac = deviceAuthorizeRequest.getMac();
            addStringValue("mac", this.mac);
            this.model = deviceAuthorizeRequest.getModel();
            addStringValue("model", this.model);
        }
        // Sent as the fixed integer 2 on every request, whatever the type.
        addIntValue("platform", 2);
    }
    

    @Override
    public String getResponseClassName() {
        return AppAuthorizeResponse.class.getName();
    }

    @Override
    public String getUrlWithoutProtocol() {
        return "/rbac-web/auth/app";
    }

}
