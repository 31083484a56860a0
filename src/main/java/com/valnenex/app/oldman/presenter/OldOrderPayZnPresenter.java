package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIOrderPayZnView;

/**
 * Presenter for the children-check pay page; the page makes no request.
 */
public class OldOrderPayZnPresenter extends BasePresenter<OldIOrderPayZnView> {

    public OldOrderPayZnPresenter(OldIOrderPayZnView view) {
        super(view);
    }
}
