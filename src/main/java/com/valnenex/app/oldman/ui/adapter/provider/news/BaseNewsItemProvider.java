/*
 * Fills the parts shared by every news row (title, source, comment count, time and one label),
 * then passes the row to the subclass's setData for its own views. Rows with an empty title are
 * left untouched, so neither the shared fields nor setData run for them. The label follows a fixed
 * priority: pinned first, then hot, then ad, then movie.
 */
package com.valnenex.app.oldman.ui.adapter.provider.news;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.News;
import com.valnenex.app.oldman.utils.TimeUtils;
import com.valnenex.app.oldman.utils.UIUtils;

/**
 * 文章item基类
 */

public abstract class BaseNewsItemProvider extends BaseItemProvider<News, BaseViewHolder> {

    /**
     * The channel code must be non-null, since convert calls equals on it for every bound row.
     */
    public BaseNewsItemProvider(String channelCode) {
        mChannelCode = channelCode;
    }

    private String mChannelCode;

    @Override
    public void convert(BaseViewHolder helper, News news, int itemPosition) {
        if (TextUtils.isEmpty(news.title)) {
            return;
        }
        // The time value is multiplied by 1000L, which forces long arithmetic, so 90 becomes 90000
        // before formatting.
        helper.setText(R.id.tv_title, news.title)//标题
                .setText(R.id.tv_author, news.source)//文章来源
                .setText(R.id.tv_comment_num, news.comment_count + UIUtils.getString(R.string.comment))//评论数
                .setText(R.id.tv_time, TimeUtils.getShortTime(news.behot_time * 1000L));

        //首页新闻处理 显示新闻标签：置顶、热点、广告、电影
        int position = helper.getAdapterPosition();
        String[] channelCodeList = UIUtils.getStringArr(R.array.channel_code);
        // A row is pinned only when it is the first adapter row and the channel code matches the
        // first entry of the channel code array; a row with no adapter position (-1) never counts.
        boolean isTop = position == 0 && mChannelCode.equals(channelCodeList[0]);//第一个为 置顶
        boolean isHot = (news.hot == 1);//热点
        boolean isAd = TextUtils.isEmpty(news.tag) ? false : news.tag.equals("ad");//广告
        boolean isMovie = TextUtils.isEmpty(news.tag) ? false : news.tag.equals("video_movie");//电影
        helper.setVisible(R.id.tv_tag, isTop || isHot || isAd);
        helper.setVisible(R.id.tv_comment_num, !isAd);

        // Starting from empty clears any label left on a recycled row when none of the four cases
        // match.
        String tag = "";
        if (isTop) {
            tag = UIUtils.getString(R.string.to_top);
            helper.setTextColor(R.id.tv_tag, UIUtils.getColor(R.color.color_F96B6B));
        } else if (isHot) {
            tag = UIUtils.getString(R.string.hot);
            helper.setTextColor(R.id.tv_tag, UIUtils.getColor(R.color.color_F96B6B));
        } else if (isAd) {
            tag = UIUtils.getString(R.string.ad);
            helper.setTextColor(R.id.tv_tag, UIUtils.getColor(R.color.color_3091D8));
        } else if (isMovie) {
            tag = UIUtils.getString(R.string.tag_movie);
            helper.setTextColor(R.id.tv_tag, UIUtils.getColor(R.color.color_F96B6B));
        }
        helper.setText(R.id.tv_tag, tag);
        setData(helper, news);
    }

    /**
     * 复写除上面这几个模块的内容
     *
     * @param helper
     * @param data
     */
    protected abstract void setData(BaseViewHolder helper, News data);
}
