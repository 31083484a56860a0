/*
 * Field-less marker; receivers learn only that this type arrived.
 */
package com.valnenex.app.oldman.model.event;

/**
 * bridge是用户绑定手机成功后 进行的跳转
 */
public class OldBindSuccessEvent {

    public OldBindSuccessEvent(){}
}
