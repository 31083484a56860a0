/*
 * Holds an id and an isFollow string, both set once by the constructor and read through getters
 * only.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 详情页关注/取消关注用户后更新列表
 */
public class OldFoucsEvent {

    private String id;
    private String isFollow;

    public OldFoucsEvent(String id, String isFollow) {
        this.id = id;
        this.isFollow = isFollow;
    }

    public String getId() {
        return id;
    }

    public String getIsFollow() {
        return isFollow;
    }
}
