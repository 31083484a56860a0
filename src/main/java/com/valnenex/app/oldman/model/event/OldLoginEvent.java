package com.valnenex.app.oldman.model.event;

/**
 * 微信登录成功: the login reply's result text.
 */
public class OldLoginEvent {

    private String result;

    public OldLoginEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
