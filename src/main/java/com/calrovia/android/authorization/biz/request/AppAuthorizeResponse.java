/*
 * Body parsing is empty, because callers use only the result code and originating request
 * inherited from JsonResponse.
 */
package com.calrovia.android.authorization.biz.request;

import com.calrovia.weidong.lzsimplenetlibs.net.invoker.JsonResponse;

import org.json.JSONObject;

public class AppAuthorizeResponse extends JsonResponse {

    @Override
    protected void parseJsonData(JSONObject jsonObject) {

    }
}
