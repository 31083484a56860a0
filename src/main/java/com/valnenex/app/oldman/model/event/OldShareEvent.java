/*
 * Holds an id and a num, both strings set once in the constructor, with no setters.
 */
package com.valnenex.app.oldman.model.event;

/**
 * 分享成功后更新列表的分享数
 */
public class OldShareEvent {

    private String id;
    private String num;

    public OldShareEvent(String id, String num) {
        this.id = id;
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }
}
