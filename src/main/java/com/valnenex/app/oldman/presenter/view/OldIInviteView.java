package com.valnenex.app.oldman.presenter.view;

/**
 * Declares no methods, so any class can implement it without adding members.
 */
public interface OldIInviteView {
}
