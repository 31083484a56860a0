/*
 * Has no fields, so only its type tells handlers anything.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 达人页面关注 成功后修改状态
 **/

public class DarenFocusSuccessEvent {
    public DarenFocusSuccessEvent() {
    }
}
