/*
 * Stores msg privately with no getter; receivers see only the type.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 客服
 */

public class OldCustomMsgEvent {

    private String msg;

    public OldCustomMsgEvent(){}
    public OldCustomMsgEvent(String msg){
        this.msg = msg;
    }
}
