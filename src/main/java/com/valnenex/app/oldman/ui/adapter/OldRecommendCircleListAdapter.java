/*
 * Binds a list of circles, each shown as a round picture with its name, and marks selected circles
 * with a different background and a check icon. The base quick adapter calls convert for each row
 * it binds. Convert reports that row's position to an optional listener, records the highest
 * position bound so far, and then fills in the views.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.baseadapter.BaseQuickAdapter;
import com.valnenex.app.oldman.base.baseadapter.BaseViewHolder;
import com.valnenex.app.oldman.listener.PositionChangedListener;
import com.valnenex.app.oldman.model.entity.OldRecommandCircleInfo;

import java.util.List;

public class OldRecommendCircleListAdapter extends BaseQuickAdapter<OldRecommandCircleInfo, BaseViewHolder> {
    private Context mContext;
    private int maxHasLoadPosition;

    private PositionChangedListener listener;

    public void setListener(PositionChangedListener listener) {
        this.listener = listener;
    }

    public OldRecommendCircleListAdapter(Context context, int layoutResId, @Nullable List<OldRecommandCircleInfo> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OldRecommandCircleInfo item, int currentPosition) {
        // The listener hears every bind, including rebinds of rows scrolled back into view, so
        // positions can arrive out of order and repeat.
        if (listener != null)
            listener.currentPosition(currentPosition);

        // Only ever rises; binding an earlier row again leaves it unchanged.
        if (maxHasLoadPosition < currentPosition) {
            maxHasLoadPosition = currentPosition;
        }
        //绑定数据
        bindRecommendedWareData(baseViewHolder, item, currentPosition);

    }

    private void bindRecommendedWareData(BaseViewHolder baseViewHolder, OldRecommandCircleInfo item, int currentPosition) {
        String categoryName = item.getLabel();
        String imgUrl = item.getPhoto();
        boolean isSelect = item.isSelected();

        ImageView ivLabel = (ImageView) baseViewHolder.getView(R.id.iv_circle_pic);
        ImageView ivSelect = (ImageView) baseViewHolder.getView(R.id.iv_select);
        // A missing value, or one containing "http:" or "https:", loads as is. Any other value is
        // appended straight after the port, so it must start with a slash.
        if (imgUrl == null || imgUrl.contains("http:") || imgUrl.contains("https:")) {
            Glide.with(mContext).load(imgUrl).circleCrop().into(ivLabel);
        } else {
            Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + imgUrl).circleCrop().into(ivLabel);
        }
        ((TextView) baseViewHolder.getView(R.id.tv_circle_name)).setText(categoryName);

        // Both branches set the background and the icon visibility, since holders are reused
        // across selected and unselected items. For example, an item whose isSelected is true
        // shows the check icon and the selected background.
        if (isSelect) {
            ivLabel.setBackground(mContext.getResources().getDrawable(R.drawable.bg_img_circle_a384ff));
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivLabel.setBackground(mContext.getResources().getDrawable(R.drawable.bg_img_circle_50a384ff));
            ivSelect.setVisibility(View.GONE);
        }
    }

}
