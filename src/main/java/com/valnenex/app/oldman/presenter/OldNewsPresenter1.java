/*
 * Drives one channel's paged news list through the base list requests. The first load hands the
 * view the result text on a 200 code, while refresh and load more hand over the raw reply.
 */
package com.valnenex.app.oldman.presenter;

import com.valnenex.app.oldman.presenter.view.OldINewsFragmentView;

/**
 * 资讯列表 (按频道分页). 首次加载只交 result; 刷新和加载更多交整个回复, 由界面判断 code.
 */
public class OldNewsPresenter1 extends OldNewsListBasePresenter<OldINewsFragmentView> {
    public OldNewsPresenter1(OldINewsFragmentView view) {
        super(view);
    }

    //获取资讯列表
    public void getNewsList(String category, String token, String userId, int pageNo, int pageSize) {
        getNewsList(category, token, userId, pageNo, pageSize, result -> mView.showNewsList(result));
    }

    //刷新资讯列表
    public void refreshData(String category, String token, String userId, int pageNo, int pageSize) {
        // refreshDataList therefore also receives failing replies and must check the code itself.
        refreshData(category, token, userId, pageNo, pageSize, s -> mView.refreshDataList(s));
    }

    //加载更多资讯
    public void loadMoreData(String category, String token, String userId, int pageNo, int pageSize) {
        loadMoreData(category, token, userId, pageNo, pageSize, s -> mView.loadMoreDataList(s));
    }
}
