package com.valnenex.app.oldman.presenter.view;

/**
 * Declares two callbacks, and each one receives its data as an unparsed string.
 */
public interface OldIDarenCenterDataView {
    void showDarenInfo(String result);
    void showDarenrCircles(String result);
}
