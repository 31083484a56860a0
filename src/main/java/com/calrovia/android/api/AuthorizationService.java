/*
 * Contract for the authorization service: init stores app and artifact identifiers, authorize
 * checks app or device access and reports a result, authorizeAccount performs an account login.
 */
package com.calrovia.android.api;

import com.calrovia.android.api.callback.AuthorizationCallback;
import com.calrovia.android.api.model.AuthAccountRequest;
import com.calrovia.android.api.model.AuthorizeRequest;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;

public interface AuthorizationService {
    void authorize(AuthorizeRequest request, AuthorizationCallback callback);

    void authorizeAccount(AuthAccountRequest request, IRequestCallBack callback);

    void init(String appid, String artifactId);
}
