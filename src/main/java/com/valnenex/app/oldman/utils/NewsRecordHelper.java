/*
 * Keeps a history of fetched news for each channel as numbered pages in PreUtils. save appends a
 * page, the getters rebuild a NewsRecord from a page's stored JSON and time, and convertToNewsList
 * turns that JSON back into News objects. Every key is a prefix plus the channel code and, for
 * page data, the page number.
 */
package com.valnenex.app.oldman.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnenex.app.oldman.model.entity.News;
import com.valnenex.app.oldman.model.entity.NewsRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻记录的存取。每个频道按页保存，页码从 1 开始，最新一次请求的结果是最后一页。
 * 存在 PreUtils 的配置文件里：频道的最后页码，以及每页的 JSON 和保存时间。
 */
public class NewsRecordHelper {

    private static final String KEY_LAST_PAGE = "news_record_last_page_";
    private static final String KEY_JSON = "news_record_json_";
    private static final String KEY_TIME = "news_record_time_";

    /**
     * 把保存的 JSON 转成新闻列表，JSON 为空时返回空列表
     */
    public static List<News> convertToNewsList(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // Malformed JSON is not caught here; Gson's exception reaches the caller.
        List<News> list = new Gson().fromJson(json, new TypeToken<List<News>>() {
        }.getType());
        // A null result from Gson becomes an empty list, so callers never get null.
        return list == null ? new ArrayList<News>() : list;
    }

    /**
     * 保存一次请求的结果，作为该频道的下一页
     */
    public static void save(String channelCode, String json) {
        // With no counter stored the default 0 gives page 1, then 2, 3 and so on.
        int page = PreUtils.getInt(KEY_LAST_PAGE + channelCode, 0) + 1;
        PreUtils.putString(pageKey(KEY_JSON, channelCode, page), json);
        PreUtils.putLong(pageKey(KEY_TIME, channelCode, page), System.currentTimeMillis());
        // The counter is written last, after that page's JSON and time.
        PreUtils.putInt(KEY_LAST_PAGE + channelCode, page);
    }

    /**
     * 取 page 的前一页，没有时返回 null
     */
    public static NewsRecord getPreNewsRecord(String channelCode, int page) {
        // For page 1 this asks for page 0, which getNewsRecord answers with null.
        return getNewsRecord(channelCode, page - 1);
    }

    /**
     * 取该频道最后保存的一页，没有保存过时返回 null
     */
    public static NewsRecord getLastNewsRecord(String channelCode) {
        return getNewsRecord(channelCode, PreUtils.getInt(KEY_LAST_PAGE + channelCode, 0));
    }

    private static NewsRecord getNewsRecord(String channelCode, int page) {
        // Also covers a channel never saved, whose counter reads as 0.
        if (page < 1) {
            return null;
        }
        String json = PreUtils.getString(pageKey(KEY_JSON, channelCode, page), null);
        if (json == null) {
            return null;
        }
        // A page with JSON but no saved time gets time 0.
        long time = PreUtils.getLong(pageKey(KEY_TIME, channelCode, page), 0);
        return new NewsRecord(channelCode, page, json, time);
    }

    private static String pageKey(String prefix, String channelCode, int page) {
        // For example KEY_JSON, channel "tech" and page 3 give "news_record_json_tech_3".
        return prefix + channelCode + "_" + page;
    }
}
