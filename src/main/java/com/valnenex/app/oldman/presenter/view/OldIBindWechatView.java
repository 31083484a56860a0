/*
 * Declares one callback, bindSuccess, which receives its result as a single raw string.
 */
package com.valnenex.app.oldman.presenter.view;

public interface OldIBindWechatView {
    void bindSuccess(String result);//绑定成功
}
