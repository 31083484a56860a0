/*
 * Contract for running one request and writing its outcome into the given response.
 */
package com.calrovia.weidong.lzsimplenetlibs.net.invoker;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseResponse;

/**
 * 执行一个网络请求，把结果写进response
 */
public interface ApiInvoker {

    void executeCall(BaseRequest request, BaseResponse response);
}
