/*
 * Carries three strings fixed at construction and exposed through getters only: id, isLike and
 * likeNum. The values stay text, so a listener compares or parses them itself.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 详情页点赞成功后更新列表
 */
public class OldDianzanEvent {

    private String id;
    private String isLike;
    private String likeNum;

    public OldDianzanEvent(String id, String isLike, String likeNum) {
        this.id = id;
        this.isLike = isLike;
        this.likeNum = likeNum;
    }

    public String getId() {
        return id;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getLikeNum() {
        return likeNum;
    }
}
