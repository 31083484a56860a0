/*
 * No fields, so receivers must fetch any updated total themselves.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 更新页面头部的总金额
 */

public class OldShareSuccessEvent {
    public OldShareSuccessEvent(){}
}
