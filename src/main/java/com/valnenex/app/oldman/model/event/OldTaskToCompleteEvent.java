package com.valnenex.app.oldman.model.event;

/**
 * 去完成任务: the task's row, which the main screen maps to a tab.
 */
public class OldTaskToCompleteEvent {

    private int position;

    public OldTaskToCompleteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
