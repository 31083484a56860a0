package com.valnenex.app.oldman.ui.addresspicker.model;

import java.io.Serializable;

/**
 * One region of the address picker (province, city, county or town): its id and name, and
 * whether it is the one picked on its level.
 */
public class OldAddressBean implements Serializable {

    private String id;
    private String name;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
