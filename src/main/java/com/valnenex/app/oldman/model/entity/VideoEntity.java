/*
 * Public-field record of one video item. video_url is a wildcard list, so readers get elements of
 * unstated type and must cast them.
 */
package com.valnenex.app.oldman.model.entity;

import java.util.List;

public class VideoEntity {

    public ImageEntity detail_video_large_image;
    public String video_id;
    public long progress;
    public int group_flags;
    public int show_pgc_subscribe;
    public int video_type;
    public List<?> video_url;
    public String video_third_monitor_url;
    public int video_watch_count;
    public int video_watching_count;
    public int video_preloading_flag;
    public String parse_video_url;
    public int direct_play;
}
