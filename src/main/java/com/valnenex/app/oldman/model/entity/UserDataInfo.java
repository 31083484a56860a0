/*
 * Holds a user's profile as ten String fields: name, photo, sign, city, province, integral, isvip,
 * isfollow, followNum and followNumByMe. Each field is null until its setter runs, and the setters
 * store values as given, without trimming or validation.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 用户资料 (查询个人信息)
 */
public class UserDataInfo {

    private String name;
    private String photo;
    private String sign;
    private String city;
    private String province;
    /**
     * integral is a String here, unlike the int in UserIntegralInfo, so one must be converted
     * before the two can be compared.
     */
    private String integral;
    /**
     * isvip and isfollow are typed String rather than boolean, so reading them needs a text
     * comparison and a null check.
     */
    private String isvip;
    private String isfollow;
    private String followNum;
    private String followNumByMe;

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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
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
}
