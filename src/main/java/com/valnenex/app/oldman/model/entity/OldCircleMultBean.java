/*
 * Carries one post: its text, a comma-joined list of photo paths, a video path, a label, a
 * creation date, three counters and two viewer flags, all as Strings, plus the author as a nested
 * user bean. Both the outer and nested classes implement Serializable. Java serialization needs
 * that because the post holds a reference to its user; without it on UserBean, writing a post
 * whose user is set would throw NotSerializableException. No parsing happens here, so splitting,
 * counting and flag checks are left to readers.
 */
package com.valnenex.app.oldman.model.entity;

import java.io.Serializable;

/**
 * 圈子动态: a post. photo is "a.jpg,b.jpg" (paths under /oldman/), video a path or "";
 * the counts are numeric strings; islike and isfollow "0"/"1" for the viewer.
 */
public class OldCircleMultBean implements Serializable {

    private String id;
    private String content;
    /**
     * All photos share one string. Splitting "a.jpg,b.jpg" on commas yields two paths, but
     * splitting "" yields one empty entry, so an empty value needs its own check, and calling
     * split on null throws.
     */
    private String photo;
    private String video;
    private String labelName;
    private String createDate;
    /**
     * The three counts are text. A local increment means parsing, adding and writing a string
     * back, and Integer.parseInt throws on a null or non-numeric value.
     */
    private String fenxiangNum;
    private String messageNum;
    private String likeNum;
    private String islike;
    private String isfollow;
    private UserBean user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFenxiangNum() {
        return fenxiangNum;
    }

    public void setFenxiangNum(String fenxiangNum) {
        this.fenxiangNum = fenxiangNum;
    }

    public String getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * This is a separate type from the nested beans with the same name in other classes here, so
     * instances cannot be passed between them.
     */
    public static class UserBean implements Serializable {
        private String id;
        private String name;
        private String photo;
        private String roleNames;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getRoleNames() {
            return roleNames;
        }

        public void setRoleNames(String roleNames) {
            this.roleNames = roleNames;
        }
    }
}
