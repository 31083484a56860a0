/*
 * Binds each comment record to a list row: a rounded avatar image, the author name, the like
 * count, the comment text and a short time label.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.CommentData;
import com.valnenex.app.oldman.utils.GlideUtils;
import com.valnenex.app.oldman.utils.TimeUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> {

    private Context mContext;

    public CommentAdapter(Context context, int layoutResId, List<CommentData> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentData item) {

        GlideUtils.loadRound(mContext, item.comment.user_profile_image_url, (ImageView) helper.getView(R.id.iv_avatar));
        // create_time is treated as seconds and multiplied by 1000L to give milliseconds as a
        // long, so 1,000 becomes 1,000,000 without int overflow. The like count goes through
        // String.valueOf so it is shown as text.
        helper.setText(R.id.tv_name, item.comment.user_name)
                .setText(R.id.tv_like_count, String.valueOf(item.comment.digg_count))
                .setText(R.id.tv_content, item.comment.text)
                .setText(R.id.tv_time, TimeUtils.getShortTime(item.comment.create_time * 1000L));
    }
}
