package com.valnenex.app.oldman.presenter.view;

import com.valnenex.app.oldman.model.entity.News;

import java.util.List;

/**
 * News feed of one channel: the new items with the server's tip text, or an error.
 */
public interface lNewsListView {
    void onGetNewsListSuccess(List<News> newsList, String tipInfo);

    void onError();
}
