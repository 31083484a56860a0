/*
 * Wraps one followed-user record. The outer object holds only a nested BuserBean, which carries
 * the id, name, photo and roleNames strings. The buser field is null until set, so readers must
 * check it before reaching the inner fields.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 我关注的人: buser is the followed user.
 */
public class UserFocusInfo {

    private BuserBean buser;

    public BuserBean getBuser() {
        return buser;
    }

    public void setBuser(BuserBean buser) {
        this.buser = buser;
    }

    public static class BuserBean {
        private String id;
        private String name;
        private String photo;
        /**
         * roleNames is kept as a single string, and this class does not split it into separate
         * roles.
         */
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
