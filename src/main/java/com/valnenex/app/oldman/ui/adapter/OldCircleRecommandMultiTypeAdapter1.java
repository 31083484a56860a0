/*
 * Feeds a mixed post list into one RecyclerView, choosing an article row or a video row per item:
 * a non-empty video field selects the video layout, anything else the article layout. Both row
 * kinds show the author avatar, name, optional role tag, circle label, share/comment/like counts,
 * and follow and like states read from "0"/other string flags. Follow and like taps are forwarded
 * to the OnChildViewClickListener with the position and current flag, so
 * setOnChildViewClickListener must be called before those views are tapped. A row tap opens an
 * article or video detail screen with the whole bean as the "data" extra. The user id read from
 * preferences at construction hides the follow button on the user's own posts, and article rows
 * also build a nested three-column image grid that opens a full-screen pager.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnChildViewClickListener;
import com.valnenex.app.oldman.model.entity.OldCircleMultBean;
import com.valnenex.app.oldman.ui.activity.ImageViewPagerActivity;
import com.valnenex.app.oldman.ui.activity.OldArticleContentActivity1;
import com.valnenex.app.oldman.ui.activity.OldMainActivity;
import com.valnenex.app.oldman.ui.activity.OldVideoContentActivity1;
import com.valnenex.app.oldman.ui.fragment.OldCircleRecommandFragment;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OldCircleRecommandMultiTypeAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference from the constructor. getItemCount reads its size without a null check, so
     * it must be non-null once the adapter is attached.
     */
    public ArrayList<OldCircleMultBean> datas = null;//定义一个数组，数组中的类代表文章、视频
    private Context mContext;
    private OldMainActivity mActivity;
    private OldCircleRecommandFragment oldCircleRecommandFragment;
    private OnChildViewClickListener mListener;
    /**
     * Overwritten on each article bind with that row's follow flag. Video rows use a local
     * variable of the same name instead.
     */
    private String isfollow;
    /**
     * Read once from the "user_id" preference, defaulting to an empty string. It is compared with
     * each post author's id to hide the follow button.
     */
    private final String userId;


    //构造方法，传入数据
    public OldCircleRecommandMultiTypeAdapter1(Context context, OldCircleRecommandFragment fragment, ArrayList<OldCircleMultBean> data){
        oldCircleRecommandFragment = fragment;
        mContext = context;
        // The context must be an OldMainActivity, or this cast throws ClassCastException.
        mActivity = (OldMainActivity) mContext;
        this.datas = data;
        userId = (String) SPUtils.get(this.mContext, "user_id", "");
    }

    //枚举类型
    private enum ITEM_TYPE{
        /**
         * The view type values are these ordinals: 0 for article rows, 1 for video rows.
         */
        ITEM_TYPE_ONE,
        ITEM_TYPE_TWO,
    }

    //设置点击事件监听
    public void setOnChildViewClickListener(OnChildViewClickListener listener){
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (datas != null) {
            //根据返回的数据，验证哪种数据，他的type是哪一类
            if (!TextUtils.isEmpty(datas.get(position).getVideo())) {
                //Video
                return ITEM_TYPE.ITEM_TYPE_TWO.ordinal();
            } else {
                //go article
                return ITEM_TYPE.ITEM_TYPE_ONE.ordinal();
            }
        }
        // Returned only when datas is null. onCreateViewHolder has no layout for it and returns
        // null.
        return -1;

    }

    //对应不同的type，创建不同的viewolder，传入的参数为RecyclerView的VIewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_ONE.ordinal()) {
            //创建文章布局
            View itemOneView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.circle_item_article, viewGroup, false);
            return new ItemOneViewHolder(itemOneView);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TWO.ordinal()) {
            //创建视频布局
            View itemTwoView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.circle_item_video, viewGroup, false);
            return new ItemTwoViewHolder(itemTwoView);
        }

        return null;
    }

    //参数传入的是RecyclerView的ViewHolder，因此需要获取到他对应的ViewHolder，然后进行设置数据的渲染
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatches on the holder's class, so any holder that is not an article holder is treated
        // as a video holder.
        if (viewHolder instanceof ItemOneViewHolder) {//如果是文章的Holder
            final ItemOneViewHolder holder = (ItemOneViewHolder) viewHolder;
            OldCircleMultBean recommandInfo = datas.get(position);
            OldCircleMultBean.UserBean user = recommandInfo.getUser();
            String photo = user.getPhoto();
            // Avatar rule: a value containing "http:" or "https:" is loaded as is, any other
            // non-empty value is prefixed with the server base, and an empty value gives the
            // default head icon.
            if (!TextUtils.isEmpty(photo)) {
                if (photo.contains("http:") || photo.contains("https:")) {
                    Glide.with(oldCircleRecommandFragment)
                            .load(photo)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(holder.ivEditorIcon);
                } else {
                    String newUrl = com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo;
                    Glide.with(oldCircleRecommandFragment)
                            .load(newUrl)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(holder.ivEditorIcon);
                }
            } else {
                // The default icon request is tied to the context's lifecycle, while the other
                // avatar loads are tied to the fragment's.
                Glide.with(mContext)
                        .load(R.mipmap.icon_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder.ivEditorIcon);
            }

            holder.tvEditorName.setText(user.getName());

            String roleNames = user.getRoleNames();
            // An empty role name hides the tag. Otherwise it is shown with a leading "#", e.g.
            // "abc" becomes "#abc".
            if (TextUtils.isEmpty(roleNames)) {
                holder.tvTypeCircle.setVisibility(View.GONE);
            } else {
                holder.tvTypeCircle.setVisibility(View.VISIBLE);
                holder.tvTypeCircle.setText("#"+roleNames);
            }

            String content = recommandInfo.getContent();
            if (TextUtils.isEmpty(content)) {
                holder.extvArticle.setVisibility(View.GONE);
            } else {
                holder.extvArticle.setVisibility(View.VISIBLE);
                holder.extvArticle.setText(content);
            }

            holder.tvCircleFrom.setText(recommandInfo.getLabelName());
            holder.tvShareNum.setText(recommandInfo.getFenxiangNum());
            holder.tvCommentsNum.setText(recommandInfo.getMessageNum());
            holder.tvDianzanNum.setText(recommandInfo.getLikeNum());

            // On the user's own posts the follow button is hidden and the follow flag is not read.
            // Otherwise "0" gives the unfollowed text and colours, and any other value gives the
            // followed style.
            if (user.getId().equals(userId)){
                holder.tvFocus.setVisibility(View.GONE);
            }else {
                isfollow = recommandInfo.getIsfollow();//0 未关注   1 已关注
                holder.tvFocus.setVisibility(View.VISIBLE);
                if (isfollow.equals("0")) {
                    holder.tvFocus.setText("关注");
                    holder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                    holder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border));
                } else {
                    holder.tvFocus.setText("已关注");
                    holder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_BDBDBD));
                    holder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border_gray));
                }
            }

            holder.tvFocus.setOnClickListener(new View.OnClickListener() {//关注
                @Override
                public void onClick(View view) {
                    // Reads the bean's follow flag at click time, not at bind time, so the
                    // listener sees any flag change made to the bean since the row was bound.
                    mListener.onFoucsClick(holder.tvFocus, position, recommandInfo.getIsfollow());
                }
            });

            // The like flag is captured at bind time and passed unchanged to the click listener.
            // "0" shows the empty icon, and any other value shows the filled one.
            String islike = recommandInfo.getIslike();//0 未点赞  1 已点赞
            if (islike.equals("0")) {
                holder.ivDianzan.setImageResource(R.mipmap.icon_no_zan);
            } else {
                holder.ivDianzan.setImageResource(R.mipmap.icon_have_zan);
            }

            // On article rows the like tap is taken by the surrounding layout, not by the icon
            // itself.
            holder.rlDianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onDianzanClick(view, position, islike);
                }
            });


            //显示图片位置处理---------------------------------------------------------------------------
            String photos = recommandInfo.getPhoto();
            List<String> photoList;

            if (!TextUtils.isEmpty(photos)) {
                holder.rvPhoto.setVisibility(View.VISIBLE);
                // Photos arrive either as a JSON array string (detected by a "[") or as a
                // comma-separated list, e.g. "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"].
                if (photos.contains("[")) {
                    photoList = JSONArray.parseArray(photos, String.class);
                } else {

                    photoList = Arrays.asList(photos.split(","));
                }

                // Full URLs for the full-screen pager, each prefixed with the server base, e.g.
                // "a.jpg" becomes HOST + "/oldman/a.jpg". The grid adapter itself receives the
                // unprefixed list.
                final ArrayList<String> imgeList = new ArrayList<>();
                imgeList.clear();
                for (int i = 0; i < photoList.size(); i++) {
                    String newUrl = com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photoList.get(i);
                    imgeList.add(newUrl);
                }

                final ImageAdapter adapter = new ImageAdapter(mContext, photoList);
                //设置适配器的点击事件
                adapter.setOnItemClickListener(new ImageAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                        intent.putStringArrayListExtra("mImageUrls", imgeList);
                        intent.putExtra("position", position);
                        Log.e("test", imgeList.size() + "++++++++++++++++");
                        mContext.startActivity(intent);
                    }
                });
                // A new layout manager and grid adapter are set on every bind, so a recycled row
                // never keeps the previous post's images.
                holder.rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
                holder.rvPhoto.setHasFixedSize(true);
                holder.rvPhoto.setAdapter(adapter);
            } else {
                holder.rvPhoto.setVisibility(View.GONE);
            }

            // Opens the article detail screen, started through the fragment, with the whole bean
            // as the "data" extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {//跳转详情页
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, OldArticleContentActivity1.class);
                    intent.putExtra("data", recommandInfo);
                    oldCircleRecommandFragment.startActivity(intent);
                }
            });
        } else {//视频的Holder的处理
            // Video rows: a cover image, author info, follow and like controls, and counts.
            ItemTwoViewHolder holder = (ItemTwoViewHolder) viewHolder;
            OldCircleMultBean recommandInfo = datas.get(position);
            OldCircleMultBean.UserBean user = recommandInfo.getUser();

            String coverUrl = recommandInfo.getPhoto();//封面
            // The cover path is always prefixed with the server base, unlike avatars, which keep
            // values containing "http:" or "https:" unchanged.
            String newCoverUrl = com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + coverUrl;
            // Shows the launcher icon as a placeholder while the cover loads.
            RequestBuilder<Drawable> load = Glide.with(oldCircleRecommandFragment)
                    .load(newCoverUrl)
                    .placeholder(R.mipmap.ic_launcher);
            load.into(holder.ivVideo);


            holder.tvAuthor.setText(user.getName());

            String roleNames = user.getRoleNames();

            // A local flag, unlike article rows. The follow text and colours are applied even when
            // the button is hidden.
            String isfollow = recommandInfo.getIsfollow();//0 未关注   1 已关注
            // Hidden on the user's own posts, as on article rows.
            holder.tvFocus.setVisibility(user.getId().equals(userId) ? View.GONE : View.VISIBLE);
            if (isfollow.equals("0")) {
                holder.tvFocus.setText("关注");
                holder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                holder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border));
            } else {
                holder.tvFocus.setText("已关注");
                holder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_BDBDBD));
                holder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border_gray));
            }
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {//关注
                @Override
                public void onClick(View view) {
                    // As on article rows, the follow flag is read from the bean at click time.
                    mListener.onFoucsClick(holder.tvFocus, position, recommandInfo.getIsfollow());
                }
            });

            String islike = recommandInfo.getIslike();//0 未点赞  1 已点赞
            if (islike.equals("0")) {
                holder.ivDianzan.setImageResource(R.mipmap.icon_no_zan);
            } else {
                holder.ivDianzan.setImageResource(R.mipmap.icon_have_zan);
            }

            // On video rows the like tap is attached to the icon itself.
            holder.ivDianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onDianzanClick(view, position, islike);
                }
            });


            String headPhoto = user.getPhoto();
            // Avatar rule: empty gives the default head icon, a value containing "http:" or "https:" is loaded
            // as is, and anything else is prefixed with the server base. A placeholder shows while
            // the image loads.
            if (!TextUtils.isEmpty(headPhoto)) {
                if (headPhoto.contains("http:") || headPhoto.contains("https:")) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(oldCircleRecommandFragment)
                            .load(headPhoto)
                            .placeholder(R.mipmap.pic_place_holder);
                    RequestOptions apply = RequestOptions.bitmapTransform(new CircleCrop());
                    RequestBuilder<Drawable> requestBuilder1 = requestBuilder.apply(apply);
                    requestBuilder1.into(holder.ivHead);
                } else {
                    String newPhotoUrl = com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + headPhoto;
                    RequestBuilder<Drawable> requestBuilder = Glide.with(oldCircleRecommandFragment)
                            .load(newPhotoUrl)
                            .placeholder(R.mipmap.pic_place_holder);
                    RequestOptions apply = RequestOptions.bitmapTransform(new CircleCrop());
                    RequestBuilder<Drawable> requestBuilder1 = requestBuilder.apply(apply);
                    requestBuilder1.into(holder.ivHead);
                }
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.icon_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder.ivHead);

            }
            // The same role-tag rule as on article rows: hidden when empty, otherwise shown with a
            // "#" prefix.
            if (TextUtils.isEmpty(roleNames)) {
                holder.tvLable.setVisibility(View.GONE);
            } else {
                holder.tvLable.setVisibility(View.VISIBLE);
                holder.tvLable.setText("#"+roleNames);
            }

            holder.tvCircle.setText(recommandInfo.getLabelName());
            holder.tvShareNum.setText(recommandInfo.getFenxiangNum());
            holder.tvCommentsNum.setText(recommandInfo.getMessageNum());
            holder.tvDianzanNum.setText(recommandInfo.getLikeNum());

            // Opens the video detail screen, started through the fragment, with the whole bean as
            // the "data" extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, OldVideoContentActivity1.class);
                    intent.putExtra("data", recommandInfo);
                    oldCircleRecommandFragment.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Unlike getItemViewType, this does not handle a null list.
        return datas.size();
    }


    /**
     * Views of the article row, looked up once per inflated layout. rvPhoto hosts the nested image
     * grid.
     */
    public class ItemOneViewHolder extends RecyclerView.ViewHolder {
        TextView tvFocus;
        ImageView ivEditorIcon;
        ImageView ivDianzan;
        TextView tvEditorName;
        TextView tvTypeCircle;
        TextView extvArticle;
        TextView tvCircleFrom;
        TextView tvShareNum;
        TextView tvCommentsNum;
        TextView tvDianzanNum;
        RecyclerView rvPhoto;
        RelativeLayout rlDianzan;

        public ItemOneViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFocus = itemView.findViewById(R.id.tv_focus);
            ivEditorIcon = itemView.findViewById(R.id.iv_editor_icon);
            ivDianzan = itemView.findViewById(R.id.iv_dianzan);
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
     * Views of the video row. Its like tap is bound to ivDianzan, while rlDianzan is only looked
     * up.
     */
    public class ItemTwoViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        ImageView ivVideo;
        ImageView ivDianzan;
        TextView tvShareNum;
        TextView tvCommentsNum;
        TextView tvDianzanNum;
        RelativeLayout rlDianzan;
        TextView tvAuthor;
        TextView tvLable;
        TextView tvCircle;
        TextView tvFocus;

        public ItemTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivVideo = itemView.findViewById(R.id.iv_video);
            ivDianzan = itemView.findViewById(R.id.iv_dianzan);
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
