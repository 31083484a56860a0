package com.valnenex.app.oldman.model.event;

/**
 * 切换到某个tab: the main screen's tab to show.
 */
public class OldBuymoreEvent {

    private int position;

    public OldBuymoreEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
