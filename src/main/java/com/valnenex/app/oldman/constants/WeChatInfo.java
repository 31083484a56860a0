/*
 * Holds the user fields parsed by Gson into same-named fields, exposed through getters, plus
 * errCode, which is only set here.
 */
package com.valnenex.app.oldman.constants;

import java.io.Serializable;

/**
 * 微信用户信息，由 /sns/userinfo 的返回经 Gson 解析而来。字段名与返回的键一致。
 * sex 在返回里是数字（1 男 2 女 0 未知），Gson 会把它读成字符串。
 */
public class WeChatInfo implements Serializable {

    /**
     * A fixed id keeps serialized instances readable while the field list stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String openid;
    private String nickname;
    private String sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;
    /**
     * 不在微信的返回里，由授权回调的 errCode 填入
     */
    private int errCode;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
