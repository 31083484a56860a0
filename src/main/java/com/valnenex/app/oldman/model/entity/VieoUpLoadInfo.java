package com.valnenex.app.oldman.model.entity;

/**
 * 视频上传结果: the stored paths of the cover and the video.
 */
public class VieoUpLoadInfo {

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
