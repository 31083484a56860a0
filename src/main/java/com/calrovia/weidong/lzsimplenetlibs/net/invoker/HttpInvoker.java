/*
 * Sends one GET or POST request through the Apache fluent HTTP client and fills the caller's
 * response object. Each sender builds the full URL, logs it and copies the header map onto the
 * request; POST also gets a JSON body. handlerResponse then runs the request on the calling thread
 * and stores either the body with code 200 or the error text with code 500.
 */
package com.calrovia.weidong.lzsimplenetlibs.net.invoker;

import android.text.TextUtils;
import android.util.Log;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseResponse;
import com.calrovia.weidong.lzsimplenetlibs.util.MapUtils;

import java.net.URI;
import java.util.Map;

import org.apache.http.client.fluent.Request;
import org.apache.http.entity.ContentType;
import org.apache.http.message.BasicHeader;

/**
 * 网络请求的执行类，此类仅仅处理网络请求的头、尾
 */
public class HttpInvoker implements ApiInvoker {

    private final String TAG = getClass().getSimpleName();


    /**
     * @param request                        网络请求需要传入的参数集合
     * @param response                       返回的数据结构
     */
    @Override
    public void executeCall(BaseRequest request, BaseResponse response) {
        // The method name is matched ignoring case; any other value leaves the response unchanged.
        if ("get".equalsIgnoreCase(request.getRequestMethod())) {
            sendGet(request, response);
        } else if ("post".equalsIgnoreCase(request.getRequestMethod())) {
            sendPost(request, response);
        }
    }

    private void sendPost(BaseRequest request, BaseResponse response) {
        String path = appendUrl(request);
        //请求参数格式化输出
        Log.i(TAG, request.getRequestMethod() + ":" + path +
                "\nheader:" + request.getHeaderParams() + "\nparams:" + request.getCustomParamString());
        Request httpReq = Request.Post(path);
        //设置请求头
        if (MapUtils.isNotEmpty(request.getHeaderParams())) {
            for (Map.Entry<String, String> head : request.getHeaderParams().entrySet()) {
                httpReq.addHeader(new BasicHeader(head.getKey(), head.getValue()));
            }
        }
        if (!TextUtils.isEmpty(request.dictToBody())) {
            //设定数据头
            httpReq.bodyString(request.dictToBody(), ContentType.APPLICATION_JSON);
        }
        handlerResponse(response, httpReq);
    }

    private void sendGet(BaseRequest request, BaseResponse response) {
        String path = appendUrl(request);
        //请求参数格式化输出
        Log.i(TAG, request.getRequestMethod() + ":" + path +
                "\nheader:" + request.getHeaderParams() + "\nparams:" + request.getCustomParamString());
        // URI.create throws IllegalArgumentException for a malformed path here, before
        // handlerResponse's try block, so that error reaches the caller instead of becoming code
        // 500.
        Request httpReq = Request.Get(URI.create(path));
        //设置请求头
        if (MapUtils.isNotEmpty(request.getHeaderParams())) {
            for (Map.Entry<String, String> head : request.getHeaderParams().entrySet()) {
                httpReq.addHeader(new BasicHeader(head.getKey(), head.getValue()));
            }
        }
        // The parameters are already in the path (formatUrlParams); a GET request takes no body.
        handlerResponse(response, httpReq);
    }

    private String appendUrl(BaseRequest mRequest) {
        // Nothing is inserted between the two parts, so any '?' separator must already lead the
        // string returned by formatUrlParams.
        return String.format("%s%s"//
                , mRequest.getUrl()//
                , mRequest.formatUrlParams()//
        );
    }


    private void handlerResponse(BaseResponse netResponse, Request httpReq) {
        //获取返回数据，并且赋值
        try {
            // returnContent throws for any status of 300 or above, so only a successful reply gets
            // here; code 200 is recorded even when the real status was another 2xx.
            netResponse.setContent(httpReq.execute().returnContent().asString());
            netResponse.setmRet(200);
        } catch (Exception ex) {
            // Network failures, error statuses and every other exception all end up as code 500,
            // with the exception text as the message.
            netResponse.setmRet(500);
            netResponse.setmMsg(ex.getMessage());
        }
    }

}
