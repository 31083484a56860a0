/*
 * Ties the channel list view to the base presenter; it makes no request.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.view.OldINewsListView;

/**
 * 资讯频道页, 不请求数据
 */
public class OldNewsListPresenter extends BasePresenter<OldINewsListView> {
    public OldNewsListPresenter(OldINewsListView view) {
        super(view);
    }
}
