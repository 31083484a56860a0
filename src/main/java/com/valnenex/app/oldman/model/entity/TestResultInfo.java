/*
 * Holds one text result in the private content field, exposed by a getter and a setter.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 测试结果
 */
public class TestResultInfo {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
