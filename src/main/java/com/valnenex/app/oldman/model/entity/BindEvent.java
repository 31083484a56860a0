/*
 * Event object holding one status string, which is given at construction and can be replaced
 * through the setter; no value is checked.
 */
package com.valnenex.app.oldman.model.entity;

public class BindEvent {


    /**
     * 绑定成功或失败event
     */
    private String bindStaus;

    public BindEvent(String bindStaus) {
        this.bindStaus = bindStaus;
    }

    public String getBindStaus() {
        return bindStaus;
    }

    public void setBindStaus(String bindStaus) {
        this.bindStaus = bindStaus;
    }
}
