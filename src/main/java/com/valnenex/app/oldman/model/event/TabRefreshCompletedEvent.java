/*
 * Field-less marker event; only its type carries meaning.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 提示 指示集合的“选项卡”不在刷新
 **/

public class TabRefreshCompletedEvent {
    public TabRefreshCompletedEvent() {
    }
}
