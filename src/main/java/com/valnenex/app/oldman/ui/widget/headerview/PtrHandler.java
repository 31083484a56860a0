package com.valnenex.app.oldman.ui.widget.headerview;

/**
 * Told by a PtrFrameLayout when the user has pulled far enough and let go.
 */
public interface PtrHandler {
    void onRefreshBegin(PtrFrameLayout frame);
}
