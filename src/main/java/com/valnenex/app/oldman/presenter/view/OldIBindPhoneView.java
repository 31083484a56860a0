/*
 * Declares four callbacks in success and failure pairs, and only bindSuccess carries a raw string
 * result.
 */
package com.valnenex.app.oldman.presenter.view;

public interface OldIBindPhoneView {
    void getSmsSuccess();//发送验证码成功
    void getSmsFailed();//发送验证码失败
    void bindSuccess(String result);//绑定成功
    void bindFail();//绑定失败
}
