/*
 * Shared constants: the server host used by both network stacks, the news tab titles and the quiz
 * option letters.
 */
package com.valnenex.app.oldman.app;

public class OldApiConstant {

    //服务器地址（本机上的服务端替身）
    public static final String HOST = "http://127.0.0.1:18080";

    //资讯频道：0 推荐，1 直播，其后为普通频道
    public static final String[] NEWS_TAB = {"推荐", "直播", "健康", "生活"};

    //测试题选项字母
    public static final String[] ABC = {"A", "B", "C", "D", "E", "F", "G", "H"};
}
