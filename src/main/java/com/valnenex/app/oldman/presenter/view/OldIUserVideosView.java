package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks for a first and a further page of videos, and both receive raw strings.
 */
public interface OldIUserVideosView {
    void showVideos(String result);
    void showMoreVideos(String result);
}
