/*
 * Shows a user's circle posts in a RecyclerView with two row layouts. Posts with an empty video
 * field use the article layout, which has an image grid, and posts with a video use the video
 * layout, which shows a cover image. getItemViewType picks the type from the video field,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the datas
 * list the caller passed in. Avatars load through Glide with a circle crop, either from a full
 * address or from a path appended to OldApiConstant.HOST plus "/oldman/". Tapping a row opens its
 * detail screen, tapping the article like area calls the fragment's dianzan with the row position,
 * and tapping a grid image opens an image pager.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.model.entity.OldCircleMultBean;
import com.valnenex.app.oldman.ui.activity.ImageViewPagerActivity;
import com.valnenex.app.oldman.ui.activity.OldArticleContentActivity1;
import com.valnenex.app.oldman.ui.activity.OldUserCenterActivity;
import com.valnenex.app.oldman.ui.activity.OldVideoContentActivity1;
import com.valnenex.app.oldman.ui.fragment.OldUserCenterCircleFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/***
 * 多种不同的布局采用不同的Holder实现，但采用同一个Adapter实现
 * 在Adapter中我们就可以通过Type来判断我们要加载的布局 onCreateViewHolder
 * 在获取ViewHolder时根据Data 获取在getItemViewType放回的type然后进行数据填充 onBindViewHolder
 ***/
public class OldUserDataCircleMultiTypeAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //多布局类型
    private enum ITEM_TYPE {
        /**
         * Ordinal 0 is the view type id for article rows.
         */
        ITEM_TYPE_ONE,  // 图文
        /**
         * Ordinal 1 is the view type id for video rows. getItemViewType and onCreateViewHolder
         * both use ordinals, so the two stay consistent even if the order changes.
         */
        ITEM_TYPE_TWO   // 视频
    }

    // 多类型数据源
    public ArrayList<OldCircleMultBean> datas = null;
    /**
     * Used for Glide requests, colors, drawables and starting activities.
     */
    private Context mContext;
    /**
     * The same object as mContext after a cast, used as the source context when building detail
     * intents.
     */
    private OldUserCenterActivity mActivity;
    /**
     * Receives like taps on article rows through dianzan(position).
     */
    private OldUserCenterCircleFragment oldUserCenterCircleFragment;

    //在构造方法中传入多种类型的数据源
    public OldUserDataCircleMultiTypeAdapter1(Context context, OldUserCenterCircleFragment oldUserCenterCircleFragment, ArrayList<OldCircleMultBean> data) {
        this.oldUserCenterCircleFragment=oldUserCenterCircleFragment;
        this.mContext=context;
        // The context must be an OldUserCenterActivity, or this cast throws ClassCastException.
        mActivity=(OldUserCenterActivity) context;
        this.datas = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so 0 inflates the article layout and 1 inflates the
        // video layout.
        if (viewType == ITEM_TYPE.ITEM_TYPE_ONE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_item_article, parent, false);
            return new ItemOneViewHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TWO.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_item_video, parent, false);
            return new ItemTwoViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by holder class rather than by view type, and every holder that is
        // not an ItemOneViewHolder is cast to ItemTwoViewHolder.
        if (holder instanceof ItemOneViewHolder) {
            ItemOneViewHolder itemOneViewHolder = (ItemOneViewHolder) holder;
            final OldCircleMultBean oldCircleMultBean=datas.get(position);
            // The user bean is dereferenced right away, so every post needs a non-null user.
            OldCircleMultBean.UserBean user=oldCircleMultBean.getUser();
            // An empty value gets the default head icon. Only values containing "http:" or "https:" are loaded
            // as full addresses; all others are loaded as paths under the fixed base prefix.
            String reqUrl=user.getPhoto();
            if (TextUtils.isEmpty(reqUrl)){
                Glide.with(mContext).load(R.mipmap.icon_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(itemOneViewHolder.ivEditorIcon);
            }else{
                if (reqUrl.contains("http:") || reqUrl.contains("https:")) {
                    Glide.with(mContext).load(reqUrl)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(itemOneViewHolder.ivEditorIcon);
                } else {
                    // Example: a photo value "avatar/1.png" loads HOST + "/oldman/avatar/1.png".
                    Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + reqUrl)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(itemOneViewHolder.ivEditorIcon);
                }
            }
            itemOneViewHolder.tvEditorName.setText(user.getName());
            String label=user.getRoleNames();
            // An empty role name hides the label, so no lone "#" appears. Otherwise "Editor" shows
            // as "#Editor". VISIBLE is set again because recycled rows may have been hidden.
            if (TextUtils.isEmpty(label)){
                itemOneViewHolder.tvTypeCircle.setVisibility(View.GONE);
            }else {
                itemOneViewHolder.tvTypeCircle.setVisibility(View.VISIBLE);
                itemOneViewHolder.tvTypeCircle.setText("#" + label);
            }

            String content=oldCircleMultBean.getContent();
            if (TextUtils.isEmpty(content)){
                itemOneViewHolder.extvArticle.setVisibility(View.GONE);
            }else {
                itemOneViewHolder.extvArticle.setVisibility(View.VISIBLE);
                itemOneViewHolder.extvArticle.setText(content);
            }

            itemOneViewHolder.tvCircleFrom .setText(oldCircleMultBean.getLabelName());
            itemOneViewHolder. tvShareNum.setText(oldCircleMultBean.getFenxiangNum());
            itemOneViewHolder. tvCommentsNum.setText(oldCircleMultBean.getMessageNum());
            itemOneViewHolder.tvDianzanNum.setText(oldCircleMultBean.getLikeNum());

            // getIsfollow must be non-null. "0" shows the not-followed state, and any other value,
            // including "", shows the followed state. Both branches set text, color and background
            // so a recycled row keeps no stale style.
            if (oldCircleMultBean.getIsfollow().equals("0")){
                itemOneViewHolder. tvFocus.setText("关注");
                itemOneViewHolder. tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                itemOneViewHolder. tvFocus.setBackground( mContext.getResources().getDrawable(R.drawable.bg_task_btn_border));
            }else {
                itemOneViewHolder. tvFocus.setText("已关注");
                itemOneViewHolder. tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_BDBDBD));
                itemOneViewHolder. tvFocus.setBackground( mContext.getResources().getDrawable(R.drawable.bg_task_btn_border_gray));
            }
            itemOneViewHolder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // An empty photo field hides the grid. Otherwise the field is read as JSON array text
            // when it contains "[" anywhere, and as a comma-separated list in all other cases.
            // Example: "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"].
            String photo=oldCircleMultBean.getPhoto();
            if (TextUtils.isEmpty(photo)){
                itemOneViewHolder.rvPhoto.setVisibility(View.GONE);
            }else {
                itemOneViewHolder.rvPhoto.setVisibility(View.VISIBLE);
                List list;
                if (photo.contains("[")){
                    list= JSONArray.parseArray(photo,String.class);
                }else {
                    list = Arrays.asList(photo.split(","));
                }
                // Builds full addresses for the pager. Example: "a.jpg" becomes HOST +
                // "/oldman/a.jpg". The grid adapter itself receives the unprefixed list.
                ArrayList<String> imgeList = new ArrayList<>();
                imgeList.clear();
                for (int i = 0; i < list.size(); i++) {
                    imgeList.add(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+list.get(i));
                }

                // A new grid adapter is made on each bind, so the grid in a recycled row shows
                // only the current post's images.
                ImageAdapter mImageAdapter = new ImageAdapter(mContext, list);
                mImageAdapter.setOnItemClickListener(new ImageAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                        intent.putStringArrayListExtra("mImageUrls", imgeList);
                        intent.putExtra("position", position);
                        Log.e("test", imgeList.size() + "++++++++++++++++");
                        mContext.startActivity(intent);
                    }
                });
                //设置布局管理器
                itemOneViewHolder.rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
                //设置Adapter
                itemOneViewHolder.rvPhoto.setHasFixedSize(true);
                itemOneViewHolder.rvPhoto.setAdapter(mImageAdapter);
            }
            // Passes the adapter position this row was bound with to the fragment.
            itemOneViewHolder.rlDianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    oldUserCenterCircleFragment.dianzan(position);
                }
            });
            // The bean is sent as the "data" extra, which means OldCircleMultBean implements
            // Serializable or Parcelable.
            itemOneViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mActivity, OldArticleContentActivity1.class);
                    intent.putExtra("data",oldCircleMultBean);
                    mContext.startActivity(intent);

                }
            });
        } else {
            ItemTwoViewHolder itemTwoViewHolder = (ItemTwoViewHolder) holder;
            final OldCircleMultBean oldCircleMultBean=datas.get(position);
            OldCircleMultBean.UserBean user=oldCircleMultBean .getUser();

            // The video cover always loads from HOST + "/oldman/" + the photo field, with no
            // full-address check, and shows the launcher icon as a placeholder while it loads.
            Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+ oldCircleMultBean.getPhoto()).placeholder(R.mipmap.ic_launcher).into(itemTwoViewHolder.ivVideo);
            itemTwoViewHolder.tvAuthor.setText(user.getName());

            // Read here and used further down to fill the label view.
            String label=user.getRoleNames();

            // Same follow-state rules and styling as the article branch.
            if (oldCircleMultBean.getIsfollow().equals("0")){
                itemTwoViewHolder. tvFocus.setText("关注");
                itemTwoViewHolder. tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                itemTwoViewHolder. tvFocus.setBackground( mContext.getResources().getDrawable(R.drawable.bg_task_btn_border));
            }else {
                itemTwoViewHolder. tvFocus.setText("已关注");
                itemTwoViewHolder. tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_BDBDBD));
                itemTwoViewHolder. tvFocus.setBackground( mContext.getResources().getDrawable(R.drawable.bg_task_btn_border_gray));
            }
            // The avatar follows the article-branch rules: an empty value gives the default head
            // icon, and addresses with "http:" or "https:" load as given. Here a placeholder is
            // added while the image loads.
            String reqUrl=user.getPhoto();
            if (TextUtils.isEmpty(reqUrl)){
                Glide.with(mContext).load(R.mipmap.icon_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(itemTwoViewHolder.ivHead);
            }else{
                if (reqUrl.contains("http:") || reqUrl.contains("https:")) {
                    Glide.with(mContext).load(reqUrl).placeholder(R.mipmap.pic_place_holder)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(itemTwoViewHolder.ivHead);
                } else {
                    Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + reqUrl).placeholder(R.mipmap.pic_place_holder)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(itemTwoViewHolder.ivHead);
                }
            }
            // An empty role name hides the label; otherwise it is made visible again for recycled
            // rows and shown with a "#" prefix.
            if (TextUtils.isEmpty(label)){ itemTwoViewHolder.tvLable.setVisibility(View.GONE);}else {
                itemTwoViewHolder.tvLable.setVisibility(View.VISIBLE);
            itemTwoViewHolder.tvLable.setText("#"+label);}
           itemTwoViewHolder. tvCircle.setText(oldCircleMultBean.getLabelName());

            itemTwoViewHolder.tvShareNum .setText(oldCircleMultBean.getFenxiangNum());
            itemTwoViewHolder. tvCommentsNum.setText(oldCircleMultBean.getMessageNum());
            itemTwoViewHolder. tvDianzanNum.setText(oldCircleMultBean.getLikeNum());


            // Tapping the row opens the video detail screen and sends the bean as the "data"
            // extra.
            itemTwoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mActivity, OldVideoContentActivity1.class);
                    intent.putExtra("data",oldCircleMultBean);
                    mContext.startActivity(intent);

                }
            });
        }
    }

    /**
     * Example: a video field of null or "" gives 0 (article), and "clip.mp4" gives 1 (video).
     */
    @Override
    public int getItemViewType(int position) {
        // 有视频地址的为视频布局，否则为图文布局
        if (datas != null) {
            if (TextUtils.isEmpty(datas.get(position).getVideo())) {
                return ITEM_TYPE.ITEM_TYPE_ONE.ordinal();
            } else {
                return ITEM_TYPE.ITEM_TYPE_TWO.ordinal();
            }
        }
        // Reached only when datas is null.
        return -1;
    }

    @Override
    public int getItemCount() {
        // datas must be non-null, or this throws before any row is laid out.
        return datas.size();
    }

    //多种ViewHolder ItemOneViewHolder
    public class ItemOneViewHolder extends RecyclerView.ViewHolder {
        //        定义数据显示控件
        TextView tvFocus;

        /**
         * Shows the author's circle-cropped avatar.
         */
        ImageView ivEditorIcon;
        // 编辑昵称
        TextView tvEditorName;
        //          文章分类
        TextView tvTypeCircle;
        //          文章内容
        TextView extvArticle;
        /**
         * Image grid for the post; its layout manager and adapter are set on every bind.
         */
        RecyclerView rvPhoto;

        //来自文章板块
        TextView tvCircleFrom;
        //分享  评论    点赞
        TextView tvShareNum, tvCommentsNum, tvDianzanNum;
        // 点赞
        RelativeLayout rlDianzan;

        /**
         * Looks up all row views once per inflated article layout.
         */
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

    //多种ViewHolder ItemTwoViewHolder
    public class ItemTwoViewHolder extends RecyclerView.ViewHolder {
        //        定义数据显示控件
//        加关注   头像  作者   不同的内容标签
        ImageView ivHead, ivVideo;
        /**
         * tvLable shows the "#"-prefixed role name and tvCircle shows the post's label name.
         */
        TextView tvAuthor, tvLable, tvCircle,tvFocus;
        //分享  评论    点赞
        TextView tvShareNum, tvCommentsNum, tvDianzanNum;
        // 点赞
        RelativeLayout rlDianzan;
        /**
         * Looks up all row views once per inflated video layout.
         */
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
            tvFocus=itemView.findViewById(R.id.tv_focus);
            rlDianzan = itemView.findViewById(R.id.rl_dianzan);

        }
    }
}
