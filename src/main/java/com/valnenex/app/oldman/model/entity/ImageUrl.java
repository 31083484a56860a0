/*
 * Holds a single url string in a public field.
 */
package com.valnenex.app.oldman.model.entity;

public class ImageUrl {
    public String url;
}
