/*
 * Wraps one follower in a nested UserBean; the outer object holds only that reference, and both
 * levels use plain getters and setters.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 我的粉丝: user is the follower.
 */
public class FansInfo {

    /**
     * Null until set; check before reading the follower.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The follower's id, name, photo and roleNames, all strings; roleNames is one string, not a
     * list.
     */
    public static class UserBean {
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
