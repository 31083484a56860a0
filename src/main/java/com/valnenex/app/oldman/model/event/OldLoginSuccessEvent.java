/*
 * Field-less marker with a no-argument constructor; the type is the message.
 */
package com.valnenex.app.oldman.model.event;

/**
 * bridge是用户登录成功后 进行的跳转
 */
public class OldLoginSuccessEvent {

    public OldLoginSuccessEvent(){}
}
