/*
 * Image size, url and uri strings, plus a list of holders that each keep one url.
 */
package com.valnenex.app.oldman.model.entity;

import java.util.List;

public class ImageEntity {
    public int width;
    public String url;
    public int height;
    public String uri;
    public List<UrlListBeanX> url_list;

    public static class UrlListBeanX {
        public String url;

    }


}
