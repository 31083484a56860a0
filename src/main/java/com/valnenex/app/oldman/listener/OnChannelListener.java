/*
 * Three callbacks, each reporting a move as a start and end position pair.
 */
package com.valnenex.app.oldman.listener;

public interface OnChannelListener {
    void onItemMove(int startPos, int endPos);
    void onMoveToMyChannel(int startPos, int endPos);
    void onMoveToOtherChannel(int startPos, int endPos);
}
