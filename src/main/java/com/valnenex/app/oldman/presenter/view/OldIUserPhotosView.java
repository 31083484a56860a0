package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks for a first and a further page of photos, and both receive raw strings.
 */
public interface OldIUserPhotosView {
    void showPhotos(String result);
    void showMorePhotos(String result);
}
