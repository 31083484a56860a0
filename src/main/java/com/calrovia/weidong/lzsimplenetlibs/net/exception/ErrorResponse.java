/*
 * Marks an error result; it adds nothing to what BaseResponse holds.
 */
package com.calrovia.weidong.lzsimplenetlibs.net.exception;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseResponse;

public class ErrorResponse extends BaseResponse {
}
