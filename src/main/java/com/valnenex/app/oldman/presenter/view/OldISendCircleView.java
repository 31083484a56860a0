package com.valnenex.app.oldman.presenter.view;

/**
 * Declares three raw-string callbacks for user circles, picture upload and video upload, plus a
 * no-argument sendCircleSuccess.
 */
public interface OldISendCircleView {
    void showUserCircles(String result);
    void picUpLoadSuccess(String result);
    void picUpLoadVideoSuccess(String result);
    void sendCircleSuccess();
}
