/*
 * Public holder of two strings, code and content, with no accessors.
 */
package com.valnenex.app.oldman.model.entity;

public class NewsData {

    public String code;
    public String content;

}
