/*
 * Builds the account login POST to the sessions service from an AuthAccountRequest, sending
 * tenantId, subscriptionId and associatedId. It names AccountLoginResponse as the class the reply
 * is parsed into.
 */
package com.calrovia.android.authorization.biz.request;

import com.calrovia.android.api.model.AuthAccountRequest;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

final public class AccountLoginRequest extends BaseRequest {

	/**
	 * The no-argument form adds no parameters and sets no request method.
	 */
	public AccountLoginRequest() {
        super();
    }

    public AccountLoginRequest(AuthAccountRequest accountRequest) {
        super();
        setRequestMethod("POST");

        addIntValue("tenantId", accountRequest.getTenantId());
        addIntValue("subscriptionId", accountRequest.getSubscriptionId());
        addStringValue("associatedId", accountRequest.getAssociatedId());
    }

    @Override
	public String getResponseClassName() {
        return AccountLoginResponse.class.getName();
    }

    @Override
	public String getUrlWithoutProtocol() {
        return "/sessions_service/associatedBusiness/login";
    }

}
