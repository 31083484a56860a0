/*
 * Public-field holder for one news reply; NewsListPresenter decodes each data item's content and
 * reads tips.display_info.
 */
package com.valnenex.app.oldman.model.response;

import com.google.gson.Gson;
import com.valnenex.app.oldman.model.entity.NewsData;
import com.valnenex.app.oldman.model.entity.TipEntity;

import java.util.List;

public class NewsResponse {

    public boolean has_more_to_refresh;
    public TipEntity tips;
    public List<NewsData> data;
    public int feed_flag;
    public boolean has_more;
    public int login_status;
    public int show_et_status;
    public int action_to_last_stick;
    public String post_content_hint;
    public int total_number;
    public String message;

    @Override
    public String toString() {
        // Serializes every field to JSON with a fresh Gson, so logging the object prints the whole
        // reply.
        return new Gson().toJson(this);
    }
}
