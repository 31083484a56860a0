package com.valnenex.app.oldman.model.event;

/**
 * WeChat Pay's answer for an order payment: status 1 paid, 0 not.
 */
public class OldWxPaySuccessEvent {

    private int status;

    public OldWxPaySuccessEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
