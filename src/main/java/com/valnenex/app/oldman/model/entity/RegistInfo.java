/*
 * Wraps a reply envelope: an int code, a message, and a nested result bean of user fields such as
 * id, name, phone, photo, token, openid and unionid, with flags and counts kept as Strings. The
 * envelope and result are separate objects, so a reply that has a code but no result leaves
 * getResult null; readers need a null check before reaching the user fields. The code field starts
 * at 0 when absent, so a missing code reads the same as a real 0.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * A register reply: the envelope with the new user under result.
 */
public class RegistInfo {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String phone;
        private String photo;
        /**
         * This code is a String, distinct from the envelope's int code of the same name:
         * getResult().getCode() and getCode() return different fields.
         */
        private String code;
        /**
         * toString is not overridden, so printing the bean shows only the class name and hash, not
         * this value. The token is otherwise held as a plain String field.
         */
        private String token;
        private String openid;
        private String unionid;
        private String children;
        /**
         * isvip, followRed and messageRed are flag text, and followNum and likeNum are numeric
         * text. None are parsed here, so a null or non-numeric value reaches readers unchanged.
         */
        private String isvip;
        private String followNum;
        private String likeNum;
        private String followRed;
        private String messageRed;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public String getFollowNum() {
            return followNum;
        }

        public void setFollowNum(String followNum) {
            this.followNum = followNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getFollowRed() {
            return followRed;
        }

        public void setFollowRed(String followRed) {
            this.followRed = followRed;
        }

        public String getMessageRed() {
            return messageRed;
        }

        public void setMessageRed(String messageRed) {
            this.messageRed = messageRed;
        }
    }
}
