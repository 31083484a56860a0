/*
 * Gives every VideoStateListener method an empty body, so a subclass overrides only the events it
 * cares about and the rest do nothing.
 */
package com.valnenex.app.oldman.listener;

public class VideoStateListenerAdapter implements VideoStateListener {
    @Override
    public void onPreparing() {

    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Discards the seek value; a subclass that needs progress overrides this one method.
     */
    @Override
    public void onProgressChanged(int seek) {

    }

    @Override
    public void onStartClick() {

    }

    @Override
    public void onStateNormal() {

    }

    @Override
    public void onTouch() {

    }

    @Override
    public void onStartDismissControlViewTimer() {

    }
}
