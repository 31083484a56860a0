/*
 * Sends one GET or POST request over HttpsURLConnection and fills the caller's response object,
 * keeping cookies across calls through the shared LZCookieManager. Each request first appends the
 * formatted parameters to the URL and lets the cookie manager add that URI's cookies to the header
 * map. It then logs the request, copies the headers onto the connection and, for POST, writes a
 * JSON body. Finally it reads the whole reply into bytes and only then stores the response
 * cookies. executeCall turns any exception from this chain into code 404.
 */
package com.calrovia.weidong.lzsimplenetlibs.net.invoker;

import android.text.TextUtils;
import android.util.Log;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseResponse;
import com.calrovia.weidong.lzsimplenetlibs.cookie.LZCookieManager;
import com.calrovia.weidong.lzsimplenetlibs.util.MapUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * 网络请求的执行类，此类仅仅处理网络请求的头、尾
 */
public class HttpsInvoker implements ApiInvoker {
    private final String TAG = getClass().getSimpleName();

    //获得一个https请求连接
    private static HttpsURLConnection getHttpsURLConnection(String strUrl,
                                                            String method) throws IOException {
        // A URL whose scheme is not https opens another connection type, so the cast throws
        // ClassCastException, which executeCall reports as code 404.
        URL url = new URL(strUrl);
        HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
        httpsConn.setRequestMethod(method);
        httpsConn.setDoInput(true);
        // Output is enabled for every method, GET included.
        httpsConn.setDoOutput(true);
        return httpsConn;
    }

    //从流中读取信息
    private static byte[] getBytesFromStream(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read returns -1, then closes the input stream it was
        // given, so callers must not read from it afterwards.
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        byte[] data = bos.toByteArray();
        bos.close();
        in.close();
        return data;
    }

    //将信息写入流
    private static void setBytesToStream(OutputStream out, byte[] data) throws IOException {
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        byte[] buffer = new byte[1024];
        int len;
        while ((len = bis.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
        out.close();
        bis.close();
    }

    @Override
    public void executeCall(BaseRequest request, BaseResponse response) {

        try {
            if ("get".equalsIgnoreCase(request.getRequestMethod())) {
                doGet(request, response);
            } else if ("post".equalsIgnoreCase(request.getRequestMethod())) {
                doPost(request, response);
            }
        } catch (Exception e) {
            // Malformed or non-https URLs, HTTP error statuses (which make getInputStream throw)
            // and network errors all become code 404 with the exception message.
            response.setmRet(404);
            response.setmMsg(e.getMessage());
        }
    }
    //get 请求
    public void doGet(BaseRequest request, BaseResponse response) throws IOException {
        // The cookie manager sees the header map before the header loop runs, so any cookie header
        // it adds reaches the connection. doGet is public: a direct caller gets the IOException
        // thrown instead of code 404.
        String path = preHandler(request);
        //将cookie的头添加到请求的header中
        LZCookieManager.getInstance().addUriCookiesToHeads(request.getHeaderParams(),URI.create(path));
        //请求参数格式化输出
        Log.i(TAG, request.getRequestMethod() + ":" + path+
                "\nheader:" + request.getHeaderParams() + "\nparams:" + request.getCustomParamString());
        HttpsURLConnection httpsURLConnection = getHttpsURLConnection(path, "GET");
        //设置头
        if (MapUtils.isNotEmpty(request.getHeaderParams())) {
            for (Map.Entry<String, String> header : request.getHeaderParams().entrySet()) {
                httpsURLConnection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        byte[] result;
        // On a read failure the connection is dropped and the exception rethrown, so cookies from
        // a failed reply are never saved.
        try {
            InputStream in = httpsURLConnection.getInputStream();
            result = getBytesFromStream(in);
        } catch (IOException e) {
            httpsURLConnection.disconnect();
            throw e;
        }
        //保存响应中的cookie
        LZCookieManager.getInstance().saveCookie(httpsURLConnection);
        // An empty reply leaves the response without content and without code 200; the bytes are
        // decoded with the platform default charset.
        if (null != result && result.length > 0) {
            response.setContent(new String(result));
            response.setmRet(200);
        }
    }
    //post 请求
    private void doPost(BaseRequest request, BaseResponse response) throws IOException {
        String path = preHandler(request);
        //将cookie的头添加到请求的header中
        LZCookieManager.getInstance().addUriCookiesToHeads(request.getHeaderParams(),URI.create(path));
        //请求参数格式化输出
        Log.i(TAG, request.getRequestMethod() + ":" + path +
                "\nheader:" + request.getHeaderParams() + "\nparams:" + request.getCustomParamString());
        // Content-Type is set to JSON first, so a same-named entry in the header map, applied
        // later through setRequestProperty, replaces it.
        HttpsURLConnection httpsURLConnection = getHttpsURLConnection(path, "POST");
        //设置请求头
        httpsURLConnection.setRequestProperty("Content-Type", BaseRequest.CONTENT_TYPE_JSON);
        //设置头
        if (MapUtils.isNotEmpty(request.getHeaderParams())) {
            for (Map.Entry<String, String> header : request.getHeaderParams().entrySet()) {
                httpsURLConnection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Both branches open and close the output stream, so a POST without parameters still sends
        // an empty body; text is encoded with the platform default charset.
        if (!TextUtils.isEmpty(request.dictToBody())) {
            //写bodyParams
            OutputStream out = httpsURLConnection.getOutputStream();
            setBytesToStream(out, request.dictToBody().getBytes());
        }else {
            //写bodyParams
            OutputStream out = httpsURLConnection.getOutputStream();
            setBytesToStream(out, new byte[0]);
        }
        //读取返回内容
        byte[] result;
        try {
            InputStream in = httpsURLConnection.getInputStream();
            result = getBytesFromStream(in);
        } catch (IOException e) {
            httpsURLConnection.disconnect();
            throw e;
        }
        //保存响应中的cookie
        LZCookieManager.getInstance().saveCookie(httpsURLConnection);
        if (null != result && result.length > 0) {
            response.setContent(new String(result));
            response.setmRet(200);
        }
    }

    /**
     * Joins the base URL and the formatted parameters with nothing between them; a malformed
     * result makes URI.create or new URL throw, which ends as code 404.
     */
    private String preHandler(BaseRequest mRequest) {
        return String.format("%s%s"//
                , mRequest.getUrl()//
                , mRequest.formatUrlParams()//
        );
    }
}
