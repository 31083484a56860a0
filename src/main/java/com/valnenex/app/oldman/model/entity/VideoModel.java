/*
 * Models a video reply: the video_list holder carries up to three Video slots under fixed keys,
 * next to the duration, id, status and user fields. Fields are public, so callers read and write
 * them directly, and any slot nothing assigns stays null.
 */
package com.valnenex.app.oldman.model.entity;

public class VideoModel {

    /**
     * video_list : {"video_1":{"vwidth":1512,"vheight":720,"radio":"720p","definition":"720p","definition_priority":70,"file_id":100,"bitrate":3111721,"md5":"197aa708fb974f2d8d3a47b8b699eda6","size":120163122,"poster_md5":"8e575d2df37810f6369ebf383bbee9d3","poster_vwidth":704,"poster_vheight":374,"spade_a":"6504aaba6615c47acf8456eb5b267a8a","main_url":"N6463aeada0c2493e44d6632d5473cf525173512c7835515e49e435d74511517a524a5e59565b74474f5a5905585d6847550b5743290b5e16615b5d59045902566478655b4365"},"video_3":{"vwidth":1084,"vheight":540,"radio":"540p","definition":"540p","definition_priority":60,"file_id":102,"bitrate":1553066,"md5":"cd964552ac941964839e0e4e9123ccf8","size":60208222,"poster_md5":"8e575d2df37810f6369ebf383bbee9d3","poster_vwidth":704,"poster_vheight":374,"spade_a":"6504aaba6615c47acf8456eb5b267a8a","main_url":"N6463aeada0c2493e44d6632d5473cf525173512c7835515e49e435d74511517a524a5e59565b74474f5a5905585d6847550b5743290b5e16615b5d59045902566478655b4365"},"video_2":{"vwidth":1008,"vheight":480,"radio":"480p","definition":"480p","definition_priority":50,"file_id":101,"bitrate":1120646,"md5":"e10e3e92108c71deb8855169721d2fe5","size":41022017,"poster_md5":"8e575d2df37810f6369ebf383bbee9d3","poster_vwidth":704,"poster_vheight":374,"spade_a":"6504aaba6615c47acf8456eb5b267a8a","main_url":"N6463aeada0c2493e44d6632d5473cf525173512c7835515e49e435d74511517a524a5e59565b74474f5a5905585d6847550b5743290b5e16615b5d59045902566478655b4365"}}
     * video_duration : 805.276
     * video_id : v022eg10000d7eg1vhat82sfqh4t080
     * status : 0
     */

    public VideoListBean video_list;
    /**
     * A double because the sample duration has a fraction (805.276), which an int field could not
     * hold.
     */
    public double video_duration;
    public String video_id;
    public int status;
    /**
     * user_id does not appear in the sample above; when a reply carries none, it stays null.
     */
    public String user_id;

    /**
     * Fixed-slot holder: each Video gets its own named field rather than a map entry, so keys
     * other than these three have no field to land in.
     */
    public static class VideoListBean {
        /**
         * video_1 : {"vwidth":1512,"vheight":720,"radio":"720p","definition":"720p","definition_priority":70,"file_id":100,"bitrate":3111721,"md5":"197aa708fb974f2d8d3a47b8b699eda6","size":120163122,"poster_md5":"8e575d2df37810f6369ebf383bbee9d3","poster_vwidth":704,"poster_vheight":374,"spade_a":"6504aaba6615c47acf8456eb5b267a8a","main_url":"N6463aeada0c2493e44d6632d5473cf525173512c7835515e49e435d74511517a524a5e59565b74474f5a5905585d6847550b5743290b5e16615b5d59045902566478655b4365"}
         * video_3 : {"vwidth":1084,"vheight":540,"radio":"540p","definition":"540p","definition_priority":60,"file_id":102,"bitrate":1553066,"md5":"cd964552ac941964839e0e4e9123ccf8","size":60208222,"poster_md5":"8e575d2df37810f6369ebf383bbee9d3","poster_vwidth":704,"poster_vheight":374,"spade_a":"6504aaba6615c47acf8456eb5b267a8a","main_url":"N6463aeada0c2493e44d6632d5473cf525173512c7835515e49e435d74511517a524a5e59565b74474f5a5905585d6847550b5743290b5e16615b5d59045902566478655b4365"}
         * video_2 : {"vwidth":1008,"vheight":480,"radio":"480p","definition":"480p","definition_priority":50,"file_id":101,"bitrate":1120646,"md5":"e10e3e92108c71deb8855169721d2fe5","size":41022017,"poster_md5":"8e575d2df37810f6369ebf383bbee9d3","poster_vwidth":704,"poster_vheight":374,"spade_a":"6504aaba6615c47acf8456eb5b267a8a","main_url":"N6463aeada0c2493e44d6632d5473cf525173512c7835515e49e435d74511517a524a5e59565b74474f5a5905585d6847550b5743290b5e16615b5d59045902566478655b4365"}
         */

        public Video video_1;
        /**
         * The slot number does not rank quality. In the sample, video_1 is 720p with
         * definition_priority 70, video_3 is 540p with 60, and video_2 is 480p with 50. Choose by
         * definition or definition_priority, not by key number.
         */
        public Video video_3;
        public Video video_2;
    }
}
