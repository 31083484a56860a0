/*
 * Authorizes apps, devices and accounts by sending requests through the shared dispatcher and
 * turning the server's result code into an outcome. A successful device authorization is
 * remembered per MAC address in the private "ACL" preferences as an encrypted "mac__timestamp"
 * string. A later device request with the same MAC then skips the network for up to 30 days.
 * Account login records the returned user id in UserIdHolder. init must run before authorize,
 * because appId and artifactId are static fields that are read when each request is built.
 */
package com.calrovia.android.authorization.biz.impl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.calrovia.android.api.AuthorizationService;
import com.calrovia.android.api.callback.AuthorizationCallback;
import com.calrovia.android.api.enums.AuthorizationResult;
import com.calrovia.android.api.enums.AuthorizationType;
import com.calrovia.android.api.model.AuthAccountRequest;
import com.calrovia.android.api.model.AuthorizeRequest;
import com.calrovia.android.api.utils.StringUtils;
import com.calrovia.android.authorization.biz.request.AccountLoginRequest;
import com.calrovia.android.authorization.biz.request.AccountLoginResponse;
import com.calrovia.android.authorization.biz.request.AppAuthorizeRequest;
import com.calrovia.android.authorization.biz.request.AppAuthorizeResponse;
import com.calrovia.android.authorization.biz.util.DesCipher;
import com.calrovia.android.authorization.biz.util.UserIdHolder;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseResponse;
import com.calrovia.weidong.lzsimplenetlibs.common.ApplicationHolder;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;
import com.calrovia.weidong.lzsimplenetlibs.net.dispatcher.DefaultApiDispatcher;
import com.calrovia.weidong.lzsimplenetlibs.util.RequestCommonParamsUtils;

final public class AuthorizationServiceImpl implements AuthorizationService {
    // 设备授权缓存的DES密钥
    private static final String CACHE_KEY = "YOUR_DES_KEY_PLACEHOLDER";

    /**
     * Assigned only by init and shared by every instance; if init has not run yet, they are null
     * when authorize builds its request.
     */
    private static String appId;
    private static String artifactId;

    @Override
    public void authorize(final AuthorizeRequest authorizeRequest, final AuthorizationCallback callback) {
        AppAuthorizeRequest appAuthorizeRequest = new AppAuthorizeRequest(authorizeRequest, appId, artifactId);
        // This is the cache shortcut. Only a DEVICE request with a non-empty MAC and an unexpired
        // cache entry reports SUCCESS at once, without a network call.
        if (appAuthorizeRequest.type == AuthorizationType.DEVICE && StringUtils.isNotEmpty(appAuthorizeRequest.mac) && isCacheValid(appAuthorizeRequest.mac)) {
            callback.callback(AuthorizationResult.SUCCESS);
            return;
        }
        // The callback travels on the request object so the anonymous listener can recover it
        // later through response.getmRequest().
        appAuthorizeRequest.callback = callback;
        DefaultApiDispatcher.sharedInstance().dispatch(appAuthorizeRequest, new IRequestCallBack() {
            @Override
            public void onRequestError(final int requestErrorType, final String message, BaseResponse baseResponse) {
                AppAuthorizeResponse response = (AppAuthorizeResponse) baseResponse;
                Log.i(this.getClass().getSimpleName(), "authorize error code=" + requestErrorType + ", msg=" + message);
                // If the dispatcher passes no response object, or the request carries no callback,
                // the caller's callback is not invoked for this error.
                if (response != null) {
                    AppAuthorizeRequest request = (AppAuthorizeRequest) response.getmRequest();
                    if (request != null && request.callback != null) request.callback.callback(AuthorizationResult.valueOf(response.getmRet()));
                }
            }

            @Override
            public void onRequestSuccess(BaseResponse baseResponse) {
                AppAuthorizeResponse response = (AppAuthorizeResponse) baseResponse;
                AppAuthorizeRequest request = (AppAuthorizeRequest) response.getmRequest();
                AuthorizationCallback callback = request.callback;
                // Unknown codes map to UN_KNOWN. For example, a returned 20006 becomes
                // INVALID_DEVICE and is not cached.
                AuthorizationResult result = AuthorizationResult.valueOf(response.getmRet());
                if (result == AuthorizationResult.SUCCESS && request.type == AuthorizationType.DEVICE) {
                    // Stores "mac__currentMillis" encrypted under the per-MAC key, which is the
                    // exact layout that isCacheValid parses. commit() writes synchronously, so the
                    // entry exists before the callback runs.
                    String encrypt = DesCipher.encrypt(CACHE_KEY, request.mac + "__" + System.currentTimeMillis());
                    SharedPreferences sp = ApplicationHolder.getmApplication().getSharedPreferences("ACL", Activity.MODE_PRIVATE);
                    sp.edit().putString(cacheKeyFor(request.mac), encrypt).commit();
                }
                callback.callback(result);
            }
        });
    }

    @Override
    public void authorizeAccount(AuthAccountRequest request, IRequestCallBack callback) {
        RequestCommonParamsUtils.put("appType", request.getSubscriptionId());
        AccountLoginRequest authRequest = new AccountLoginRequest(request);
        DefaultApiDispatcher.sharedInstance().dispatch(authRequest, new IRequestCallBack() {
            @Override
            public void onRequestError(int requestErrorType, String message, BaseResponse baseResponse) {
                AccountLoginResponse response = (AccountLoginResponse) baseResponse;
                // A failure resets the shared user id to 0 before the caller's error handler runs.
                UserIdHolder.userId = 0;
                callback.onRequestError(requestErrorType, message, response);
            }

            @Override
            public void onRequestSuccess(BaseResponse baseResponse) {
                AccountLoginResponse response = (AccountLoginResponse) baseResponse;
                // Only a result code of 200 keeps the parsed userId, and any other code stores 0
                // even though the request itself completed.
                UserIdHolder.userId = response.getmRet() == 200 ? response.userId : 0;
                callback.onRequestSuccess(response);
            }
        });
    }

    @Override
    public void init(String appId, String artifactId) {
        AuthorizationServiceImpl.appId = appId;
        AuthorizationServiceImpl.artifactId = artifactId;
    }

    /**
     * Returns true only if the stored entry decrypts to text containing both the MAC and "__", and
     * its timestamp is at most 30 days (2,592,000,000 ms) old. For example, an entry stored at
     * 1,000,000 ms and checked at 2,592,500,000 ms is 2,591,500,000 ms old and still valid.
     */
    private static Boolean isCacheValid(String mac) {
        SharedPreferences sp = ApplicationHolder.getmApplication().getSharedPreferences("ACL", Activity.MODE_PRIVATE);
        try {
            String content = sp.getString(cacheKeyFor(mac), null);
            if (StringUtils.isEmpty(content)) return false;

            String storageKey = DesCipher.decrypt(CACHE_KEY, content);
            if (StringUtils.isEmpty(storageKey) || !storageKey.contains(mac) || !storageKey.contains("__")) {
                // clear() removes every entry in the "ACL" file, so one bad entry drops the cached
                // authorization of all MACs.
                sp.edit().clear().commit();
                return false;
            }
            // split drops trailing empty strings, so "mac__" yields a one-element array. arr[1]
            // then throws, and the catch below handles it by clearing the file.
            String[] arr = storageKey.split("__");
            String timeString = arr[1];
            if (StringUtils.isEmpty(timeString)) {
                sp.edit().clear().commit();
                return false;
            }
            // 30天过期
            return (System.currentTimeMillis() - Long.parseLong(timeString)) > (1000L * 60 * 60 * 24 * 30) ? false : true;
        } catch (Exception e) {
            // Catches decryption, array index and Long.parseLong failures. Each of them clears the
            // whole file and forces a network authorization next time.
            Log.e("ERROR", String.valueOf(e.getMessage()));
            sp.edit().clear().commit();
            return false;
        }
    }

    /**
     * Builds the per-MAC key in the "ACL" preferences, which isCacheValid reads and a successful
     * device authorization writes.
     */
    private static String cacheKeyFor(String mac) {
        return "ACCESS_CONTROL_FOR_DEVICE_" + mac;
    }
}
