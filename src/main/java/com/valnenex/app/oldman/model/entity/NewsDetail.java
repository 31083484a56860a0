package com.valnenex.app.oldman.model.entity;

/**
 * Article detail; content, media_user and the counters are filled as received, with nothing
 * derived here.
 */
public class NewsDetail {


    /**
     * detail_source : 电影学术史料
     * title : 军旗猎猎，电影英雄——纪念中国电影诞生120周年
     * publish_time : 1492781017
     * media_user : {"screen_name":"电影学术史料","no_display_pgc_icon":false,"avatar_url":"http://p1.pstatp.com/thumb/19b70001841e2314c26c","id":"4287271436"}
     * is_original : false
     * source : 电影学术史料
     * url : http://www.toutiao.com/a6414363967618453761/
     * is_pgc_article : false
     * video_play_count : 2
     * content : <article>
     <p class="pgc-h-lead-paragraph" style="font-size: 1.4em; color: rgb(51, 51, 51); font-weight: bold; margin-top: 5px; margin-right: 0px; margin-bottom: 0px; margin-left: 0px; padding: 0px; word-break: break-all; color: rgb(51, 51, 51); font-family: "PingFang SC"; white-space: pre-wrap;">中国电影诞生100周年之际，深邃历史与赫赫武功层叠的复杂性引领着银幕母题的选择。</p>
     </article>
     */

    public String detail_source;
    public String title;
    /**
     * An int, unlike Comment.create_time, which is a long; the sample 1492781017 fits below
     * Integer.MAX_VALUE 2147483647.
     */
    public int publish_time;
    public MediaUserBean media_user;
    public boolean is_original;
    public String source;
    public String url;
    public boolean is_pgc_article;
    public int video_play_count;
    /**
     * Holds raw HTML markup, as in the sample, not plain text.
     */
    public String content;

    public static class MediaUserBean {
        /**
         * screen_name : 电影学术史料
         * no_display_pgc_icon : false
         * avatar_url : http://p1.pstatp.com/thumb/19b70001841e2314c26c
         * id : 4287271436
         */

        public String screen_name;
        public boolean no_display_pgc_icon;
        public String avatar_url;
        /**
         * Kept as a String though the sample value is all digits.
         */
        public String id;
    }
}
