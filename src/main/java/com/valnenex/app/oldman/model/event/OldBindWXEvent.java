/*
 * Same shape as OldBWXLoginEvent: one wxCode string given to the constructor, with a getter and
 * setter.
 */
package com.valnenex.app.oldman.model.event;

public class OldBindWXEvent {
    private String wxCode;

    public OldBindWXEvent(String wxCode) {
        this.wxCode = wxCode;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
