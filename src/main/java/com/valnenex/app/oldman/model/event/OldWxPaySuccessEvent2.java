/*
 * Holds one int status, set only by the constructor; no setter can change it.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 会员微信支付结果: 1 成功, 0 失败
 */
public class OldWxPaySuccessEvent2 {
    private int status;

    public OldWxPaySuccessEvent2(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
