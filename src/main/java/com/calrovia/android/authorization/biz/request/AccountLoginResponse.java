/*
 * Parses the login reply. When userId is missing or empty, parsing stops and every field keeps its
 * default, so userId stays 0; otherwise accessToken, userId and needInfo are read.
 */
package com.calrovia.android.authorization.biz.request;

import android.text.TextUtils;

import com.calrovia.weidong.lzsimplenetlibs.net.invoker.JsonResponse;

import org.json.JSONObject;

public class AccountLoginResponse extends JsonResponse {
    public long userId;
    private boolean needInfo;
    private String accessToken;

    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns an empty string for a missing key, so this check detects an absent
        // userId before the numeric read.
        String token = jsonObject.optString("userId");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        accessToken = jsonObject.optString("accessToken");
        userId = jsonObject.optLong("userId");
        needInfo = jsonObject.optBoolean("needInfo");
    }
}
