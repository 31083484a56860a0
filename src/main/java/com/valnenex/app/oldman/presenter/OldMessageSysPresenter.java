/*
 * Shows the system messages through the shared type-filtered message request. The first page goes
 * to showMsgListData and later pages go to loadMoreListData. Both methods send the identical
 * request and differ only in that callback.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.presenter.view.OldIMessageSysView;

/**
 * 系统消息Presenter: the messages of type "3" (the screen passes the type).
 */
public class OldMessageSysPresenter extends OldMessageListPresenter<OldIMessageSysView> {

    public OldMessageSysPresenter(OldIMessageSysView view) {
        super(view);
    }

    //获取系统消息
    public void getMsgByType(String uid, String token, int pageNo, int pageSize, String type) {
        getMsgByType(uid, token, pageNo, pageSize, type, result -> mView.showMsgListData(result));
    }

    //加载更多系统消息
    public void loadMoreData(String uid, String token, int pageNo, int pageSize, String type) {
        getMsgByType(uid, token, pageNo, pageSize, type, result -> mView.loadMoreListData(result));
    }
}
