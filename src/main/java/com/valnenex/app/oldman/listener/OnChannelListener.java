package com.valnenex.app.oldman.listener;

/**
 * Each move callback gets the item's start and end positions.
 */
public interface OnChannelListener {
    void onItemMove(int starPos, int endPos);
    void onMoveToMyChannel(int starPos, int endPos);
    void onMoveToOtherChannel(int starPos, int endPos);
}
