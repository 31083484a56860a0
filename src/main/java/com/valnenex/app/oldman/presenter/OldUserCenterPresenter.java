package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIUserCenterView;

/**
 * 个人中心Presenter: the screen makes no calls of its own; the tabs have their presenters.
 */
public class OldUserCenterPresenter extends BasePresenter<OldIUserCenterView> {

    public OldUserCenterPresenter(OldIUserCenterView view) {
        super(view);
    }
}
