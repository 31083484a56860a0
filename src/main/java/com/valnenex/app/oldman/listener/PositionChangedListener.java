/*
 * Single callback that reports the new current index as an int.
 */
package com.valnenex.app.oldman.listener;

public interface PositionChangedListener {
    void currentPosition(int currentIndex);
}
