/*
 * Holds a reply listing playback addresses: status is text, and video is a list of entries that
 * each carry one url.
 */
package com.valnenex.app.oldman.model.response;

import java.util.List;

public class VideoPathResponse {

    /**
     * status : ok
     * video : [{"url":"http://v1.pstatp.com/video/5031acd092fcc66528753af532263dc61e3e6e22/"},{"url":"http://v3.pstatp.com/video/5031acd092fcc66528753af532263dc61e3e6e22/"},{"url":"http://v2.pstatp.com/video/5031acd092fcc66528753af532263dc61e3e6e22/"},{"url":"http://v6-tt.ixigua.com/video/5031acd092fcc66528753af532263dc61e3e6e22/"},{"url":"http://toutiao.com/video/5031acd092fcc66528753af532263dc61e3e6e22/"}]
     */

    public String status;
    public List<VideoEntity> video;

    /**
     * A non-static inner class, so an instance built outside needs an enclosing VideoPathResponse.
     * It is separate from the entity package's VideoEntity.
     */
    public class VideoEntity {
        /**
         * url : http://v1.pstatp.com/video/5031acd092fcc66528753af532263dc61e3e6e22/
         */

        public String url;
    }
}
