/*
 * Fetches one channel's news list and turns each item's JSON content into a News object for the
 * view. The time of the last successful fetch is stored in preferences under the channel code and
 * sent with the next request for that channel.
 */
package com.valnenex.app.oldman.presenter;

import com.google.gson.Gson;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.model.entity.News;
import com.valnenex.app.oldman.model.entity.NewsData;
import com.valnenex.app.oldman.model.response.NewsResponse;
import com.valnenex.app.oldman.presenter.view.lNewsListView;
import com.valnenex.app.oldman.utils.ListUtils;
import com.valnenex.app.oldman.utils.PreUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class NewsListPresenter extends BasePresenter<lNewsListView> {
    /**
     * Holds seconds, not milliseconds: every value assigned divides currentTimeMillis by 1000.
     */
    private long lastTime;

    public NewsListPresenter(lNewsListView view) {
        super(view);
    }

    public void getNewsList(final String channelCode) {
        lastTime = PreUtils.getLong(channelCode, 0);
        // A channel never fetched reads as 0 and falls back to now. The first request then sends
        // the current second for both time arguments.
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis() / 1000;
        }
        addSubscription(mApiService.getNewsList(channelCode, lastTime, System.currentTimeMillis() / 1000), new Subscriber<NewsResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(NewsResponse newsResponse) {
                // The stored time advances only on a successful reply. onError leaves it alone, so
                // the next call resends the older time.
                lastTime = System.currentTimeMillis() / 1000;
                PreUtils.putLong(channelCode, lastTime);
                List<NewsData> data = newsResponse.data;
                List<News> newsList = new ArrayList<News>();
                if (!ListUtils.isEmpty(data)) {
                    for (NewsData newsData : data) {
                        // content is itself a JSON string inside the reply, so each item needs a
                        // second decode into News.
                        News news = new Gson().fromJson(newsData.content, News.class);
                        newsList.add(news);
                    }
                }
                KLog.e(newsList);
                mView.onGetNewsListSuccess(newsList, newsResponse.tips.display_info);
            }
        });

    }
}
