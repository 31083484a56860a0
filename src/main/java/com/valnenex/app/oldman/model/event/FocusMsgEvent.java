/*
 * msg has no getter, so receivers can use only the type.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 关注点赞
 */

public class FocusMsgEvent {

    private String msg;

    public FocusMsgEvent(){}
    public FocusMsgEvent(String msg){
        this.msg = msg;
    }
}
