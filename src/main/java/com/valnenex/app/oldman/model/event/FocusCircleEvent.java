package com.valnenex.app.oldman.model.event;

/**
 * 达人页面关注 成功后 切换圈子状态
 **/

public class FocusCircleEvent {
    /**
     * A marker with no payload, distinct from DarenFocusSuccessEvent so the two can be handled
     * apart.
     */
    public FocusCircleEvent() {
    }
}
