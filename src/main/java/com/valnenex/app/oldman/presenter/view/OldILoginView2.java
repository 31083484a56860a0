package com.valnenex.app.oldman.presenter.view;

/**
 * Declares five callbacks: the two SMS ones take no arguments, and the other three each receive a
 * raw string.
 */
public interface OldILoginView2 {
    void getSmsSuccess();//发送验证码成功
    void getSmsFailed();//发送验证码失败
    void phoneLoginSuccess(String result);//手机登录成功
    void weixinSuccess(String result);//微信登录成功
    void showAddressListData(String result);
}
