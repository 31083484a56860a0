/*
 * Binds each user video entry to a list row by loading its photo into a rounded thumbnail with
 * Glide. Every bind runs through convert. convert first reports the row position to an optional
 * listener, then raises the highest-bound-position counter, and only then loads the image.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.baseadapter.BaseQuickAdapter;
import com.valnenex.app.oldman.base.baseadapter.BaseViewHolder;
import com.valnenex.app.oldman.constants.RoundedCornersTransform;
import com.valnenex.app.oldman.listener.PositionChangedListener;
import com.valnenex.app.oldman.model.entity.UserVideosInfo;
import com.valnenex.app.oldman.utils.ScreenUtil;

import java.util.List;

/**
 * 用户上传视频列表
 */
public class VideoListRecycleAdapter extends BaseQuickAdapter<UserVideosInfo.ListBean,BaseViewHolder> {


    public void setListener(PositionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; when it is null, convert skips the position callback.
     */
    private PositionChangedListener listener;



    /**
     * Running maximum of the positions passed to convert; it starts at 0 and never decreases.
     */
    private int maxHasLoadPosition;

    public VideoListRecycleAdapter(Context context, int layoutId, List<UserVideosInfo.ListBean> data) {
        super(layoutId,data);
        this.mContext = context;
    }

    private void bindRecommendedWareData(final BaseViewHolder holder, UserVideosInfo.ListBean listBean, final int
            durID) {
        // Built anew on every bind; it rounds all four corners with a 10 dp radius, converted to
        // pixels for this screen.
        RoundedCornersTransform transformation=new RoundedCornersTransform(mContext,
                ScreenUtil.dip2px(mContext,10));
        transformation.setNeedCorner(true,true,true,true);

        RequestOptions requestOptions =new RequestOptions()
                .placeholder(R.mipmap.video_place_holder)
                .error(R.mipmap.ic_launcher)
                .transform(transformation);
        ImageView imageView =(ImageView) holder.getView(R.id.iv_video);


        // The URL is HOST plus "/oldman/" plus the entry's photo path, so a photo of "v/1.jpg"
        // loads HOST + "/oldman/v/1.jpg". The placeholder shows while the image loads and the
        // launcher icon shows on failure.
        Glide.with(mContext)
                .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+listBean.getPhoto())
                .apply(requestOptions)
                .into(imageView);
    }






    @Override
    protected void convert(final BaseViewHolder holder, UserVideosInfo.ListBean listBean, final int position) {

        if (listener!=null){
            listener.currentPosition(position);
        }

        if (maxHasLoadPosition < position) {
            maxHasLoadPosition = position;
        }


        bindRecommendedWareData(holder, listBean,position);


    }


    private Context mContext;


}
