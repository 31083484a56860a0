package com.valnenex.app.oldman.presenter.view;

/**
 * 推荐圈子页面. The list calls get the whole reply and check "code" themselves.
 */
public interface OldlCircleRecommandFragmentView {
    void getRecommandCircleDataList(String result);

    void getRecommandDarenDataList(String result);

    void getRecommandDataList(String result);

    void refreshDataList(String result);

    void loadMoreDataList(String result);

    void refreshRecommandDarenList();

    void dianzanSuccess();

    void foucsDarenSuccess();

    void cancleDarenFocusSuccess();

    void foucsRecommendDarenSuccess();
}
