package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIInviteView;

/**
 * 邀请好友: the screen makes no request of its own.
 */
public class OldInvitePresenter extends BasePresenter<OldIInviteView> {

    public OldInvitePresenter(OldIInviteView view) {
        super(view);
    }
}
