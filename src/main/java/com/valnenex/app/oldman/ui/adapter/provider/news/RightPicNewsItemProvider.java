/*
 * Fills the right-picture news row: the duration box appears only for video entries and shows the
 * formatted video length, and the middle image loads in every case.
 */
package com.valnenex.app.oldman.ui.adapter.provider.news;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.News;
import com.valnenex.app.oldman.utils.GlideUtils;
import com.valnenex.app.oldman.utils.TimeUtils;

/**
 * 右视频图片item
 */

public class RightPicNewsItemProvider extends BaseNewsItemProvider {

    public RightPicNewsItemProvider(String channelCode) {
        super(channelCode);
    }

    @Override
    public int viewType() {
        // View type id, distinct from the 100 and 200 used by the other news providers.
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.item_pic_video_news;
    }

    @Override
    protected void setData(BaseViewHolder helper, News data) {
        // Hiding the box in the else branch stops a recycled video row's duration from showing on
        // a picture entry.
        if (data.has_video) {
            helper.setVisible(R.id.ll_duration, true);
            String timeStr = TimeUtils.secToTime(data.video_duration);
            helper.setText(R.id.tv_duration, timeStr);
        } else {
            helper.setVisible(R.id.ll_duration, false);
        }
        GlideUtils.load(mContext, data.middle_image.url, (ImageView) helper.getView(R.id.iv_img));
    }
}
