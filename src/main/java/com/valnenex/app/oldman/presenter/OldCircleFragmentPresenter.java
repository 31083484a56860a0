package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldICircleFragmentView;

/**
 * 圈子页Presenter: the tab shell makes no calls of its own.
 */
public class OldCircleFragmentPresenter extends BasePresenter<OldICircleFragmentView> {

    public OldCircleFragmentPresenter(OldICircleFragmentView view) {
        super(view);
    }
}
