package com.valnenex.app.oldman.ui.lucky.wheel;

import android.animation.ValueAnimator;

/**
 * The wheel's callbacks: the go button was tapped, a frame of the spin, the spin stopped.
 */
public interface RotateListener {

    /**
     * Each frame of the spin.
     */
    void rotating(ValueAnimator valueAnimator);

    /**
     * The spin stopped at position, under the pointer the prize named des.
     */
    void rotateEnd(int position, String des);

    /**
     * The go button was tapped while the wheel stands still; the listener decides whether to
     * draw (and then calls startRotate).
     */
    void rotateBefore();
}
