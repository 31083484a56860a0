/*
 * Pairs an int count with a list of ListBean entries, each holding a photo string and a video
 * string. count defaults to 0 and list to null. No code keeps count equal to the list's size, and
 * the setters accept any pairing of the two.
 */
package com.valnenex.app.oldman.model.entity;

import java.util.List;

/**
 * 用户视频: one page of videos (photo is the cover) and the total count.
 */
public class UserVideosInfo {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String photo;
        private String video;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
