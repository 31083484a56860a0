/*
 * Pairs a label id with a nested user bean that holds an id, name, photo and an int follower
 * count. The outer object only references the user, so user can still be null while labelid is
 * set, and readers need a null check before reaching it.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 推荐达人
 */
public class OldRecommandDaRenInfo {

    private String labelid;
    private UserBean user;

    public String getLabelid() {
        return labelid;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String id;
        private String name;
        private String photo;
        /**
         * This count is an int, unlike the String counts in other classes here, so it cannot hold
         * null and reads 0 when unset.
         */
        private int followNum;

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

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }
    }
}
