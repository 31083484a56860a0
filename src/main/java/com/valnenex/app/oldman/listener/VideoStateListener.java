/*
 * Ten void callbacks for video player events; only onProgressChanged carries data, an int seek
 * value.
 */
package com.valnenex.app.oldman.listener;

public interface VideoStateListener {
    void onPreparing();

    void onPlaying();

    void onStart();

    void onComplete();

    void onPause();

    void onProgressChanged(int seek);

    void onStartClick();

    void onStateNormal();

    void onTouch();

    void onStartDismissControlViewTimer();
}
