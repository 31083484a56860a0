/*
 * Process-wide parameters merged into every BaseRequest. Both methods lock the class, and
 * getParams returns a copy so callers can iterate it without holding the lock.
 */
package com.calrovia.weidong.lzsimplenetlibs.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 每个请求都带上的公共参数
 */
public final class RequestCommonParamsUtils {

    private static final Map<String, Object> PARAMS = new LinkedHashMap<>();

    public static synchronized void put(String key, int value) {
        PARAMS.put(key, value);
    }

    public static synchronized Map<String, Object> getParams() {
        return new LinkedHashMap<>(PARAMS);
    }
}
