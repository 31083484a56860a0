/*
 * Single-method callback that receives the outcome of an authorization request.
 */
package com.calrovia.android.api.callback;

import com.calrovia.android.api.enums.AuthorizationResult;

public interface AuthorizationCallback {

    void callback(AuthorizationResult result);

}
