/*
 * Keeps cookies in memory for the process through one shared java.net.CookieManager. saveCookie
 * stores the cookies from a connection's response headers. addUriCookiesToHeads writes the cookies
 * that match a URI into a header map as a single Cookie header.
 */
package com.calrovia.weidong.lzsimplenetlibs.cookie;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * 内存中的cookie：保存响应里的cookie，请求时按地址带上
 */
public class LZCookieManager {

    private static final LZCookieManager INSTANCE = new LZCookieManager();

    private final CookieManager cookieManager = new CookieManager();

    public static LZCookieManager getInstance() {
        return INSTANCE;
    }

    public void addUriCookiesToHeads(Map<String, String> heads, URI uri) {
        try {
            // The empty map passes no existing request headers; the result holds the cookies for
            // uri under the key "Cookie".
            Map<String, List<String>> cookies = cookieManager.get(uri, Collections.<String, List<String>>emptyMap());
            List<String> values = cookies.get("Cookie");
            if (values != null && !values.isEmpty()) {
                // This replaces any Cookie entry already in heads; on an IOException nothing is
                // added.
                heads.put("Cookie", android.text.TextUtils.join("; ", values));
            }
        } catch (IOException ignored) {
        }
    }

    public void saveCookie(HttpsURLConnection connection) {
        try {
            cookieManager.put(connection.getURL().toURI(), connection.getHeaderFields());
        } catch (IOException | URISyntaxException ignored) {
        }
    }
}
