package com.valnenex.app.oldman.presenter.view;

/**
 * Declares four callbacks, and only registSuccess receives a raw string; the others take no
 * arguments.
 */
public interface OldIRegistView {
    void getSmsSuccess();//发送短信成功
    void getSmsFailed();//发送短信失败
    void registSuccess(String result);//注册成功
    void onError();
}
