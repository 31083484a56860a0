package com.valnenex.app.oldman.model.entity;

/**
 * A region of the region picker's data (name only).
 */
public class JsonBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
