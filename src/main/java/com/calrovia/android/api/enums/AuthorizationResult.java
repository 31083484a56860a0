/*
 * Maps numeric server result codes to named outcomes, each carrying a Chinese message;
 * valueOf(int) turns a returned code into a constant.
 */
package com.calrovia.android.api.enums;

public enum AuthorizationResult {
    UN_KNOWN(-1, "未知错误"),
    SUCCESS(200, "成功"),
    SERVER_ERROR(500, "服务器异常"),

    UNCERFIFIED_BUNDLE(20001, "未认证的客户端"),
    PARAMETER_ERROR(20002, "参数错误"),
    UNCERFIFIED_MODEL(20003, "未认证的设备"),
    ACTIVATION_EXCEED(20004, "激活数量超出限制"),
    INVALID_SERVICE(20005, "无效的服务"),
    INVALID_DEVICE(20006, "无效的设备"),
    INVALID_APPID(20007, "无效的appid");

    private int code;
    private String msg;

    private AuthorizationResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Scans every constant in turn, and any code with no match, such as 404, yields UN_KNOWN
     * rather than null.
     */
    public static AuthorizationResult valueOf(int code) {
        for (AuthorizationResult item : AuthorizationResult.values()) {
            if (item.getCode() == code) {
                return item;
            }
        }
        return UN_KNOWN;
    }

}
