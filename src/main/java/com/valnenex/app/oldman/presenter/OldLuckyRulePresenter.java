/*
 * Binds the draw-rules view to the base presenter and makes no request of its own.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldILuckyRuleView;

/**
 * 抽奖规则: a static page, no request.
 */
public class OldLuckyRulePresenter extends BasePresenter<OldILuckyRuleView> {

    public OldLuckyRulePresenter(OldILuckyRuleView view) {
        super(view);
    }
}
