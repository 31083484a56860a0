/*
 * Public-field holder for one tip object in a news reply; NewsListPresenter reads only
 * display_info from it.
 */
package com.valnenex.app.oldman.model.entity;

public class TipEntity {

    public String display_info;
    public int display_duration;
    public String open_url;
    public String type;
    public String app_name;
    public String download_url;
    public String web_url;
    public String display_template;
    public String package_name;

}
