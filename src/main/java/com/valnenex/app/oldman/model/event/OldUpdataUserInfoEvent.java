/*
 * Carries a single int, set once by the constructor and read through getPosition.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 个人信息修改成功: 1 the name, 3 the signature.
 */
public class OldUpdataUserInfoEvent {

    private int position;

    public OldUpdataUserInfoEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
