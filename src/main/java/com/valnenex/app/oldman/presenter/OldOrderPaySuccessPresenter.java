package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldIOrderPaySuccessView;

/**
 * Presenter for the pay success page; the page makes no request.
 */
public class OldOrderPaySuccessPresenter extends BasePresenter<OldIOrderPaySuccessView> {

    public OldOrderPaySuccessPresenter(OldIOrderPaySuccessView view) {
        super(view);
    }
}
