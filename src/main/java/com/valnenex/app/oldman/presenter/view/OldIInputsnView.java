package com.valnenex.app.oldman.presenter.view;

/**
 * Declares a single callback, showDeviceInfo, which receives device data as a raw string.
 */
public interface OldIInputsnView {
    void showDeviceInfo(String result);
}
