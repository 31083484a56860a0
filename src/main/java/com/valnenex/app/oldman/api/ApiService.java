package com.valnenex.app.oldman.api;

import com.valnenex.app.oldman.model.entity.NewsDetail;
import com.valnenex.app.oldman.model.response.CommentResponse;
import com.valnenex.app.oldman.model.response.NewsResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 频道资讯接口（结果由Gson解析）
 */
public interface ApiService {

    //频道新闻列表
    @GET("news/feed")
    Observable<NewsResponse> getNewsList(@Query("category") String category, @Query("last_time") long lastTime, @Query("current_time") long currentTime);

    //新闻详情
    @GET
    Observable<NewsDetail> getNewsDetail(@Url String url);

    //评论列表
    @GET("news/comments")
    Observable<CommentResponse> getComment(@Query("group_id") String groupId, @Query("aggr_type") String aggrType, @Query("offset") String offset, @Query("count") String count);
}
