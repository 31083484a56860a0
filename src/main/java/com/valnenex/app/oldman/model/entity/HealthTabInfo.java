/*
 * An id and label, both strings, with plain getters and setters and no checks.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * 健康分类
 */
public class HealthTabInfo {

    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
