/*
 * Holds what one HTTP request needs: the method, ordered parameters and headers, with the path and
 * the name of the response class left to subclasses. The URL is the process-wide host set once
 * through setHost, followed by the subclass path. Parameters are merged with the common parameters
 * from RequestCommonParamsUtils. They are then rendered as a URL query for GET or as a JSON body.
 */
package com.calrovia.weidong.lzsimplenetlibs.base;

import com.calrovia.weidong.lzsimplenetlibs.util.RequestCommonParamsUtils;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求的基类：请求方式、参数、请求头；子类给出路径和返回数据的类名
 */
public abstract class BaseRequest {

    public static final String CONTENT_TYPE_JSON = "application/json;charset=UTF-8";

    /** 服务器地址（设置项），由应用在启动时设置 */
    private static String host = "";

    private String requestMethod = "GET";
    /**
     * The LinkedHashMap keeps insertion order for both the query and the body; adding a key again
     * replaces its value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * getHeaderParams returns this map itself, so headers are added by writing into it.
     */
    private final Map<String, String> headerParams = new HashMap<>();

    public static void setHost(String host) {
        BaseRequest.host = host;
    }

    public abstract String getResponseClassName();

    public abstract String getUrlWithoutProtocol();

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void addIntValue(String key, int value) {
        params.put(key, value);
    }

    public void addStringValue(String key, String value) {
        params.put(key, value);
    }

    public String getUrl() {
        return host + getUrlWithoutProtocol();
    }

    public Map<String, String> getHeaderParams() {
        return headerParams;
    }

    /** 公共参数在前，请求自己的参数在后 */
    private Map<String, Object> allParams() {
        // Own parameters go in after the common ones, so an own key overrides a common key of the
        // same name but keeps the common key's position.
        Map<String, Object> all = new LinkedHashMap<>(RequestCommonParamsUtils.getParams());
        all.putAll(params);
        return all;
    }

    /** 参数拼成 k=v&k=v（值做URL编码），空值不带 */
    public String getCustomParamString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : allParams().entrySet()) {
            // A null value is left out: addStringValue("q", null) leaves q out of the query
            // entirely.
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                // Only values are encoded and keys go in as they are: common {app=1} plus own
                // {q="a b"} gives "app=1&q=a+b".
                sb.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                // UTF-8 is supported on every Java platform, so this only wraps the checked
                // exception.
                throw new IllegalStateException(ex);
            }
        }
        return sb.toString();
    }

    /** GET 的参数放在地址后面（含"?"），POST 的参数放在请求体里 */
    public String formatUrlParams() {
        // Any method other than GET, in any letter case, gets no query here.
        if (!"get".equalsIgnoreCase(requestMethod)) {
            return "";
        }
        String query = getCustomParamString();
        return query.isEmpty() ? "" : "?" + query;
    }

    /** POST 的请求体：参数的JSON */
    public String dictToBody() {
        return new JSONObject(allParams()).toString();
    }
}
