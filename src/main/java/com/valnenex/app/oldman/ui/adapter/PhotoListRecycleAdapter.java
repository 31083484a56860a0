/*
 * Shows a user's photos as rounded-corner thumbnails built from server-relative paths, and opens a
 * full view when one is tapped. BaseQuickAdapter calls convert for each bound row. convert reports
 * the position to an optional PositionChangedListener, records the highest position seen, then
 * binds the image and its click handler. The URL used for the thumbnail is the same one handed to
 * PhotoViewActivity.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.baseadapter.BaseQuickAdapter;
import com.valnenex.app.oldman.base.baseadapter.BaseViewHolder;
import com.valnenex.app.oldman.constants.RoundedCornersTransform;
import com.valnenex.app.oldman.listener.PositionChangedListener;
import com.valnenex.app.oldman.model.entity.UserPhotosInfo;
import com.valnenex.app.oldman.ui.activity.PhotoViewActivity;
import com.valnenex.app.oldman.utils.ScreenUtil;

import java.util.List;

public class PhotoListRecycleAdapter extends BaseQuickAdapter<UserPhotosInfo.ListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Highest position bound so far. It only grows, because convert updates it only when a larger
     * position arrives.
     */
    private int maxHasLoadPosition;
    /**
     * Optional. When it is null, position reporting is skipped.
     */
    private PositionChangedListener listener ;

    public void setListener(PositionChangedListener listener){
        this.listener = listener;
    }
    public PhotoListRecycleAdapter(Context context,int layoutResId, List<UserPhotosInfo.ListBean> data) {

        super(layoutResId, data);
        mContext = context;
    }

    private void bindRecommendedWareData(BaseViewHolder helper, UserPhotosInfo.ListBean item,int position) {


        //使用glide，圆角，默认图，错误图
        int cornerRadiusPx = ScreenUtil.dip2px(mContext, 10);
        RoundedCornersTransform transformation = new RoundedCornersTransform(mContext, cornerRadiusPx);
        // Rounds all four corners.
        transformation.setNeedCorner(true,true,true,true);
        // The placeholder shows while the image loads, and ic_launcher replaces it if the load
        // fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.pic_place_holder)
                .error(R.mipmap.ic_launcher).transform(transformation);

        ImageView imageView = helper.getView(R.id.iv_photo);
        // The photo is taken as a server-relative path, for example "u/1.jpg" becomes HOST +
        // "/oldman/u/1.jpg".
        String url = com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+item.getPhoto();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(imageView);

        // A new listener is set on each bind and replaces the one from the holder's previous row,
        // so a tap opens the URL of the row now shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer receives the full URL under the "url" extra key.
                Intent intent = new Intent(mContext,PhotoViewActivity.class);
                intent.putExtra("url",url);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, UserPhotosInfo.ListBean item, int position) {
        // Fires for every bind, so the listener hears positions again while scrolling back over
        // rows already seen.
        if(listener != null){
            listener.currentPosition(position);
        }
        if(maxHasLoadPosition < position){
            maxHasLoadPosition = position;
        }
        bindRecommendedWareData(helper, item,position);
    }
}
