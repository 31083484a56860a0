package com.valnenex.app.oldman.presenter.view;

/**
 * Declares no methods, and it is a separate type from OldINewsListView despite the shared name
 * stem.
 */
public interface OldINewsListView1 {
}
