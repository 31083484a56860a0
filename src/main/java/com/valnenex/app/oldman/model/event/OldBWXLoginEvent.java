/*
 * Wraps a single wxCode string set at construction and replaceable through its setter.
 */
package com.valnenex.app.oldman.model.event;

public class OldBWXLoginEvent {
    private String wxCode;

    public OldBWXLoginEvent(String wxCode) {
        this.wxCode = wxCode;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
