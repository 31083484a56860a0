/*
 * Plain text news row: it adds nothing to the shared title, source, comment count, time and label
 * filled by the base provider.
 */
package com.valnenex.app.oldman.ui.adapter.provider.news;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.News;

/**
 * 文字的item
 */

public class TextNewsItemProvider extends BaseNewsItemProvider {

    public TextNewsItemProvider(String channelCode) {
        super(channelCode);
    }

    @Override
    public int viewType() {
        // Must stay distinct from the other providers' 200 and 300.
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_text_news;
    }

    @Override
    protected void setData(BaseViewHolder helper, News data) {
        //do nothing
    }
}
