/*
 * Fills the large centre-image row. Video entries show a play icon, their duration and the video's
 * large frame. Picture entries hide the play icon and show a picture-count label. The base
 * provider fills the shared fields before this runs.
 */
package com.valnenex.app.oldman.ui.adapter.provider.news;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.News;
import com.valnenex.app.oldman.utils.GlideUtils;
import com.valnenex.app.oldman.utils.TimeUtils;
import com.valnenex.app.oldman.utils.UIUtils;

/**
 * 中间大图片的文章item
 */

public class CenterPicNewsItemProvider extends BaseNewsItemProvider {

    public CenterPicNewsItemProvider(String channelCode) {
        super(channelCode);
    }

    @Override
    public int viewType() {
        // View type id, kept distinct from the 100 and 300 of the text and right-picture
        // providers.
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.item_center_pic_news;
    }

    @Override
    protected void setData(BaseViewHolder helper, News data) {
        TextView tvBottomRight = helper.getView(R.id.tv_bottom_right);
        if (data.has_video) {
            helper.setVisible(R.id.iv_play, true);
            //视频时右下角文字不显示图标
            tvBottomRight.setCompoundDrawables(null,null,null,null);
            helper.setText(R.id.tv_bottom_right, TimeUtils.secToTime(data.video_duration));

            GlideUtils.load(mContext, data.video_detail_info.detail_video_large_image.url, (ImageView) helper.getView
                    (R.id.iv_img));
        } else {
            helper.setVisible(R.id.iv_play, false);
            // Any count other than 1, including 0, takes the else branch and shows the count, for
            // example 5 followed by the picture unit string.
            if (data.gallary_image_count == 1) {
                //只有一张图
                tvBottomRight.setCompoundDrawables(null, null, null, null);
                helper.setText(R.id.tv_bottom_right, "");
            } else {
                //超过一张图
                Drawable imgRight = mContext.getResources().getDrawable(R.mipmap.icon_picture_group);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                // first set to its intrinsic size.
                imgRight.setBounds(0, 0, imgRight.getIntrinsicWidth(), imgRight.getIntrinsicHeight());
                tvBottomRight.setCompoundDrawables(imgRight, null, null,
                        null);
                helper.setText(R.id.tv_bottom_right, data.gallary_image_count + UIUtils.getString(R.string.img_unit));
            }

            // Needs at least one entry in image_list. Every "list/300x196" piece of the first URL
            // is swapped for "large", so ".../list/300x196/x" becomes ".../large/x".
            GlideUtils.load(mContext, data.image_list.get(0).url.replace("list/300x196", "large"), (ImageView) helper
                    .getView
                    (R.id.iv_img));
        }
    }
}
