/*
 * Set once: the headIcon string is fixed by the constructor, and there is no setter.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 头像修改成功: the new avatar's URL.
 */
public class OldChangeHeadIconEvent {

    private String headIcon;

    public OldChangeHeadIconEvent(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getHeadIcon() {
        return headIcon;
    }
}
