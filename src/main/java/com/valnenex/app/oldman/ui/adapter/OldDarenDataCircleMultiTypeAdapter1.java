/*
 * Feeds a RecyclerView of circle posts from one shared ArrayList, choosing for each row between a
 * text-and-image layout and a video layout. getItemViewType picks the video layout when a post's
 * video field is non-empty, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * branches on the holder's class to fill in the avatar, role label, counts and follow state. A row
 * tap opens an article or video detail screen with the whole bean as an extra, and an image tap
 * opens a pager of full URLs. Like taps go to the owning fragment's dianzan method with the row
 * position. The constructor needs a context that is an OldDarenCenterActivity.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.OldCircleMultBean;
import com.valnenex.app.oldman.ui.activity.ImageViewPagerActivity;
import com.valnenex.app.oldman.ui.activity.OldArticleContentActivity1;
import com.valnenex.app.oldman.ui.activity.OldDarenCenterActivity;
import com.valnenex.app.oldman.ui.activity.OldVideoContentActivity1;
import com.valnenex.app.oldman.ui.fragment.OldDarenCenterCircleFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多种类型布局adapter type_one 图文   type_two 视频
 */
public class OldDarenDataCircleMultiTypeAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only the ordinals are used, 0 for the text/image layout and 1 for the video layout, and they
     * are shared by getItemViewType and onCreateViewHolder.
     */
    private enum ITEM_TYPE {
        ITEM_TYPE_ONE,
        ITEM_TYPE_TWO
    }


    /**
     * Receives like taps through dianzan. The adapter itself never changes the like counts it
     * displays.
     */
    private OldDarenCenterCircleFragment oldDarenCenterCircleFragment;
    private Context mContext;
    private OldDarenCenterActivity mActivity;
    /**
     * Public and held by reference, so the owner can change it in place. A notify call is still
     * needed for the list to redraw.
     */
    public ArrayList<OldCircleMultBean> datas = null;

    /**
     * 传入数据
     * @param context
     * @param datas
     */
    public OldDarenDataCircleMultiTypeAdapter1(Context context,OldDarenCenterCircleFragment oldDarenCenterCircleFragment, ArrayList<OldCircleMultBean> datas) {
        this.oldDarenCenterCircleFragment = oldDarenCenterCircleFragment;
        this.mContext = context;
        // Casts the context, so passing any other kind of Context throws ClassCastException right
        // away. The activity is used only as the source of the detail-screen intents.
        mActivity = (OldDarenCenterActivity) this.mContext;
        this.datas = datas;
    }


    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Compares against the same enum ordinals that getItemViewType returns. Any other value,
        // such as -1, reaches the final return of null.
        if(viewType == ITEM_TYPE.ITEM_TYPE_ONE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_item_article, parent, false);
            return new ItemOneViewHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TWO.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_item_video, parent, false);
            return new ItemTwoViewHolder(view);
        }
        return null;
    }


    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Any holder that is not the text/image type is taken to be the video type, matching the
        // two layouts created above.
        if (holder instanceof ItemOneViewHolder) {
            ItemOneViewHolder viewHolder = (ItemOneViewHolder) holder;

            OldCircleMultBean oldCircleMultBean = datas.get(position);
            OldCircleMultBean.UserBean user = oldCircleMultBean.getUser();

            //编辑者头像
            String photo = user.getPhoto();
            // The default head icon is loaded through Glide as well, so it gets the same circle
            // crop as a remote avatar.
            Integer integer = R.mipmap.icon_head;
            // An empty avatar falls back to the default head icon. A value containing "http:" or
            // "https:" loads as-is, and anything else is joined onto the server's oldman/ directory.
            if (TextUtils.isEmpty(photo)){
                Glide.with(mContext).load(integer).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.ivEditorIcon);
            }else {
                if (photo.contains("http:") || photo.contains("https:")){
                    Glide.with(mContext).load(photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.ivEditorIcon);

                }else {
                    Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.ivEditorIcon);

                }
            }

            //编辑者名称
            viewHolder.tvEditorName.setText(user.getName());

            //类型
            String roleNames = user.getRoleNames();
            // Both visibilities are set because holders are recycled. A non-empty role such as
            // "editor" shows as "#editor".
            if (TextUtils.isEmpty(roleNames)){
                viewHolder.tvTypeCircle.setVisibility(View.GONE);
            }else {
                viewHolder.tvTypeCircle.setVisibility(View.VISIBLE);
                viewHolder.tvTypeCircle.setText("#"+roleNames);
            }
            //文字内容
            String content = oldCircleMultBean.getContent();
            if (TextUtils.isEmpty(content)){
                viewHolder.extvArticle.setVisibility(View.GONE);
            }else {
                viewHolder.extvArticle.setVisibility(View.VISIBLE);
                viewHolder.extvArticle.setText(content);
            }

            //圈子名
            viewHolder.tvCircleFrom.setText(oldCircleMultBean.getLabelName());
            //转发数量
            viewHolder.tvShareNum.setText(oldCircleMultBean.getFenxiangNum());
            //评论数量
            viewHolder.tvCommentsNum.setText(oldCircleMultBean.getMessageNum());
            //点赞数量
            viewHolder.tvDianzanNum.setText(oldCircleMultBean.getLikeNum());

            // Only the exact string "0" counts as not followed. Any other value shows the gray
            // followed style. Text, color and background are all reset on each bind so that a
            // recycled holder shows no stale state.
            final String isfollow = oldCircleMultBean.getIsfollow();
            if (isfollow.equals("0")){
                viewHolder.tvFocus.setText("关注");
                viewHolder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                viewHolder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border));
            }else {
                viewHolder.tvFocus.setText("已关注");
                viewHolder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_BDBDBD));
                viewHolder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border_gray));
            }

            //关注
            viewHolder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            //图片
            String imgPhoto = oldCircleMultBean.getPhoto();
            if (TextUtils.isEmpty(imgPhoto)){
                viewHolder.rvPhoto.setVisibility(View.GONE);
            }else {
                viewHolder.rvPhoto.setVisibility(View.VISIBLE);
                List<String> list;
                // Any value containing "[" is parsed as a JSON array of strings. Otherwise it is
                // split on commas, so "a.jpg,b.jpg" yields two names.
                if (imgPhoto.contains("[")){
                    list = JSONArray.parseArray(imgPhoto,String.class);
                }else {
                    list = Arrays.asList(imgPhoto.split(","));
                }
                // Builds the list for the image viewer, where "a.jpg" becomes HOST +
                // "/oldman/a.jpg". The grid adapter below receives the bare names instead.
                final List<String> imgeList = new ArrayList();
                imgeList.clear();
                for (int i=0; i<list.size(); i++){
                    String url = com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + list.get(i);
                    imgeList.add(url);
                }
                // A new grid adapter is made on every bind. A tapped index opens the pager at the
                // same index in imgeList, which lines up because both lists keep the names in the
                // same order.
                ImageAdapter mImageAdapter = new ImageAdapter(mContext,list);
                mImageAdapter.setOnItemClickListener(new ImageAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                        intent.putStringArrayListExtra("mImageUrls", (ArrayList<String>) imgeList);
                        intent.putExtra("position", position);
                        Log.e("test", imgeList.size()+"++++++++++++++++");
                        mContext.startActivity(intent);
                    }
                });
                //图片
                viewHolder.rvPhoto.setLayoutManager(new GridLayoutManager(mContext,3));
                viewHolder.rvPhoto.setHasFixedSize(true);
                viewHolder.rvPhoto.setAdapter(mImageAdapter);
            }

            //点赞
            viewHolder.rlDianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured when this row was bound.
                    oldDarenCenterCircleFragment.dianzan(position);
                }
            });

            //item的点击事件
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, OldArticleContentActivity1.class);
                    // The whole bean travels as an extra, which compiles only because
                    // OldCircleMultBean is Serializable or Parcelable.
                    intent.putExtra("data", oldCircleMultBean);
                    mContext.startActivity(intent);
                }
            });

        } else {
            ItemTwoViewHolder viewHolder = (ItemTwoViewHolder) holder;

            OldCircleMultBean oldCircleMultBean = datas.get(position);
            OldCircleMultBean.UserBean user = oldCircleMultBean.getUser();

            //视频
            RequestBuilder<Drawable> load = Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" +oldCircleMultBean.getPhoto())
                    .placeholder(R.mipmap.ic_launcher);
            load.into(viewHolder.ivVideo);

            //作者
            viewHolder.tvAuthor.setText(user.getName());
            // Read here but applied to the label further down, after the follow state and avatar
            // are set.
            String roleNames = user.getRoleNames();
            //是否关注（0=未关注）
            String isfollow = oldCircleMultBean.getIsfollow();
            if (isfollow.equals("0")){
                viewHolder.tvFocus.setText("关注");
                viewHolder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                viewHolder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border));
            }else {
                viewHolder.tvFocus.setText("已关注");
                viewHolder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_BDBDBD));
                viewHolder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border_gray));
            }

            //编辑者头像
            String photo = user.getPhoto();
            Integer integer = R.mipmap.icon_head;
            if (TextUtils.isEmpty(photo)){
                Glide.with(mContext).load(integer).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.ivHead);
            }else {
                // Same avatar rule as the text/image row, plus a placeholder while loading. Empty
                // uses the head icon, "http:" or "https:" loads as-is, and anything else goes under oldman/.
                if (photo.contains("http:") || photo.contains("https:")){
                    // The placeholder shows while a remote avatar loads. The empty-avatar branch
                    // above loads a local icon and has no placeholder.
                    RequestBuilder<Drawable> load1 = Glide.with(mContext).load(photo)
                            .placeholder(R.mipmap.pic_place_holder);
                    load1.apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.ivHead);

                }else {
                    RequestBuilder<Drawable> load1 = Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" +photo)
                            .placeholder(R.mipmap.pic_place_holder);
                    load1.apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.ivHead);

                }
            }

            //类型
            if (TextUtils.isEmpty(roleNames)){
                viewHolder.tvLable.setVisibility(View.GONE);
            }else {
                viewHolder.tvLable.setVisibility(View.VISIBLE);
                viewHolder.tvLable.setText("#"+roleNames);
            }

            //圈子名
            viewHolder.tvCircle.setText(oldCircleMultBean.getLabelName());
            //转发数量
            viewHolder.tvShareNum.setText(oldCircleMultBean.getFenxiangNum());
            //评论数量
            viewHolder.tvCommentsNum.setText(oldCircleMultBean.getMessageNum());
            //点赞数量
            viewHolder.tvDianzanNum.setText(oldCircleMultBean.getLikeNum());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, OldVideoContentActivity1.class);
                    intent.putExtra("data", oldCircleMultBean);
                    mContext.startActivity(intent);
                }
            });



        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty video selects ordinal 1, and an empty or null one selects 0. When there is
        // no data list, -1 is returned.
        if (datas != null){
            OldCircleMultBean oldCircleMultBean = datas.get(position);
            String video = oldCircleMultBean.getVideo();
            if (!TextUtils.isEmpty(video)) {
                return ITEM_TYPE.ITEM_TYPE_TWO.ordinal();
            } else {
                return ITEM_TYPE.ITEM_TYPE_ONE.ordinal();
            }
        }else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Holder for the text/image layout. Each child view is looked up once per inflation.
     */
    public class ItemOneViewHolder extends RecyclerView.ViewHolder {
        TextView tvFocus;
        ImageView ivEditorIcon;
        TextView tvEditorName,tvTypeCircle,extvArticle,tvCircleFrom,tvShareNum,tvCommentsNum,tvDianzanNum;
        RelativeLayout rlDianzan;
        RecyclerView rvPhoto;

        public ItemOneViewHolder(View itemView) {
            super(itemView);
            tvFocus = itemView.findViewById(R.id.tv_focus);
            ivEditorIcon = itemView.findViewById(R.id.iv_editor_icon);
            tvEditorName = itemView.findViewById(R.id.tv_editor_name);
            tvTypeCircle = itemView.findViewById(R.id.tv_type_circle);
            extvArticle = itemView.findViewById(R.id.extv_article);
            tvCircleFrom = itemView.findViewById(R.id.tv_circle_from);
            tvShareNum = itemView.findViewById(R.id.tv_share_num);
            tvCommentsNum = itemView.findViewById(R.id.tv_comments_num);
            tvDianzanNum = itemView.findViewById(R.id.tv_dianzan_num);
            rlDianzan = itemView.findViewById(R.id.rl_dianzan);
            rvPhoto = itemView.findViewById(R.id.rv_photo);
        }
    }

    /**
     * Holder for the video layout, with the follow label, counts and cover looked up once per
     * inflation.
     */
    public class ItemTwoViewHolder extends RecyclerView.ViewHolder{
        ImageView ivHead,ivVideo;
        TextView tvShareNum,tvCommentsNum,tvDianzanNum,tvAuthor,tvLable,tvCircle;
        TextView tvFocus;
        RelativeLayout rlDianzan;

        public ItemTwoViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivVideo = itemView.findViewById(R.id.iv_video);
            tvShareNum = itemView.findViewById(R.id.tv_share_num);
            tvCommentsNum = itemView.findViewById(R.id.tv_comments_num);
            tvDianzanNum = itemView.findViewById(R.id.tv_dianzan_num);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvLable = itemView.findViewById(R.id.tv_lable);
            tvCircle = itemView.findViewById(R.id.tv_circle);
            tvFocus = itemView.findViewById(R.id.tv_focus);
            rlDianzan = itemView.findViewById(R.id.rl_dianzan);
        }
    }

}
