package com.valnenex.app.oldman.presenter.view;

/**
 * Declares callbacks for a first and a further page of videos, and both receive raw strings.
 */
public interface OldIDarenVideosView {
    void showVideos(String result);
    void showMoreVideos(String result);
}
