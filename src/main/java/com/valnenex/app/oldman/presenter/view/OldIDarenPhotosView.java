package com.valnenex.app.oldman.presenter.view;

/**
 * Declares raw-string callbacks for a first and a further page of photos, plus a no-argument
 * showLogin.
 */
public interface OldIDarenPhotosView {
    void showPhotos(String result);
    void showMorePhotos(String result);

    void showLogin();
}
