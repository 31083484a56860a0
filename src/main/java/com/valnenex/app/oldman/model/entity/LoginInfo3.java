/*
 * Holds the user's fields as seventeen strings, each with a plain getter and setter and no checks
 * or conversions. Nothing is derived between fields, so each must be set on its own.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * The user as the login and bind paths return it (the reply's result); all values are text.
 */
public class LoginInfo3 {

    private String id;
    private String name;
    private String phone;
    private String photo;
    private String code;
    /**
     * Kept as a plain field; nothing in this class refreshes or clears it.
     */
    private String token;
    /**
     * openid and unionid share their names with fields of WeChatInfo.
     */
    private String openid;
    private String unionid;
    /**
     * children is a string too, not a list, so any structure in it must be parsed by the caller.
     */
    private String children;
    /**
     * isvip, followRed, messageRed and isBangDing hold flag values as text, so compare them with
     * equals rather than ==, which tests identity.
     */
    private String isvip;
    /**
     * followNum and followNumByMe are strings; any arithmetic on them needs parsing first, and
     * both are null until set.
     */
    private String followNum;
    private String followNumByMe;
    private String followRed;
    private String messageRed;
    private String sign;
    /**
     * sex is a string here, as in WeChatInfo.
     */
    private String sex;
    private String isBangDing;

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

    public String getFollowNumByMe() {
        return followNumByMe;
    }

    public void setFollowNumByMe(String followNumByMe) {
        this.followNumByMe = followNumByMe;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIsBangDing() {
        return isBangDing;
    }

    public void setIsBangDing(String isBangDing) {
        this.isBangDing = isBangDing;
    }
}
