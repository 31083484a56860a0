/*
 * Receives a request's result: either success with the response, or an error code, message and
 * response.
 */
package com.calrovia.weidong.lzsimplenetlibs.net.callback;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseResponse;

public interface IRequestCallBack {

    void onRequestError(int requestErrorType, String message, BaseResponse baseResponse);

    void onRequestSuccess(BaseResponse baseResponse);
}
