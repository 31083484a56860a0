package com.valnenex.app.oldman.presenter.view;

public interface OldISelectWayView {
    /**
     * Declares a single callback, showDeviceInfo, which receives device data as a raw string.
     */
    void showDeviceInfo(String result);
}
