package com.valnenex.app.oldman.model.entity;

/**
 * A user who joined with this user's invite code.
 */
public class YQRenList {

    private String name;
    private String photo;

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
}
