/*
 * Carries the outcome of one request: the raw body text, a result code, a message and the request
 * that produced it. Subclasses use parseContent as the hook to read the body.
 */
package com.calrovia.weidong.lzsimplenetlibs.base;

/**
 * 网络请求的返回：内容、返回码、信息和对应的请求
 */
public class BaseResponse {

    private String content;
    /**
     * This is 0 until set; DefaultApiDispatcher treats 200 as reached.
     */
    private int mRet;
    private String mMsg;
    private BaseRequest mRequest;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getmRet() {
        return mRet;
    }

    public void setmRet(int mRet) {
        this.mRet = mRet;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public BaseRequest getmRequest() {
        return mRequest;
    }

    public void setmRequest(BaseRequest mRequest) {
        this.mRequest = mRequest;
    }

    /** 请求成功后解析内容，子类按格式实现 */
    public void parseContent() {
    }
}
