/*
 * Binds a mixed feed of posts into a RecyclerView and picks, for each item, an article row or a
 * video row by whether the item's video field is empty. Both row kinds show the author's avatar,
 * name and role tag, the circle label, share, comment and like counts, a like icon and a follow
 * button that is hidden on the current user's own posts. Follow and like taps go to the
 * OnChildViewClickListener with the row position and that item's state string, so the listener
 * must be set before the first tap. Article rows also show a three-column photo grid whose taps
 * open an image pager. A tap on the row itself opens an article or video detail screen and passes
 * the whole item.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.listener.OnChildViewClickListener;
import com.valnenex.app.oldman.model.entity.OldCircleMultBean;
import com.valnenex.app.oldman.ui.activity.ImageViewPagerActivity;
import com.valnenex.app.oldman.ui.activity.OldArticleContentActivity1;
import com.valnenex.app.oldman.ui.activity.OldMainActivity;
import com.valnenex.app.oldman.ui.activity.OldVideoContentActivity1;
import com.valnenex.app.oldman.ui.fragment.OldCircleLocalFragment;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OldCircleLocalMultiTypeAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Receives follow and like taps. The click handlers call it directly, so
     * setOnChildViewClickListener has to run before any row can be tapped.
     */
    private OnChildViewClickListener mListener;
    private Context mContext;
    /**
     * The constructor's context, cast once. It is used only as the source of the Intent for the
     * article and video detail screens.
     */
    private OldMainActivity mActivity;
    /**
     * Held by reference, not copied. getItemViewType, onBindViewHolder and getItemCount all read
     * it by position, so a caller that changes this list must notify the adapter afterwards.
     */
    public ArrayList<OldCircleMultBean> datas = null;
    private OldCircleLocalFragment oldCircleLocalFragment;
    /**
     * The current user's id, read once from SPUtils with "" as the default. A later change of the
     * stored id is not picked up by this adapter.
     */
    private final String userId;
    /**
     * Written only while an article row is bound, so it holds the follow state of whichever
     * article row was bound last.
     */
    private String isfollow;

    /**
     * The context must be an OldMainActivity, or the cast below throws ClassCastException. The
     * fragment is kept so that video detail screens can be started through it.
     */
    public OldCircleLocalMultiTypeAdapter1(Context context,OldCircleLocalFragment oldCircleLocalFragment,ArrayList<OldCircleMultBean> data) {
        this.oldCircleLocalFragment = oldCircleLocalFragment;
        mContext = context;
        mActivity = (OldMainActivity)mContext;
        datas = data;
        userId = (String) SPUtils.get( mContext, "user_id", "");
    }
    public void setOnChildViewClickListener( OnChildViewClickListener listener){
        this.mListener = listener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types are ITEM_TYPE ordinals, the same numbers getItemViewType returns: 0 inflates
        // the article layout and 1 inflates the video layout.
        if(viewType == ITEM_TYPE.ITEM_TYPE_ONE.ordinal()){
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_item_article,parent,false);
            return new ItemOneViewHolder(view);
        }else if(viewType == ITEM_TYPE.ITEM_TYPE_TWO.ordinal()){
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_item_video,parent,false);
            return new ItemTwoViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Holders are told apart by class. Any holder that is not an ItemOneViewHolder goes to the
        // else branch and is cast to ItemTwoViewHolder.
        if(holder instanceof ItemOneViewHolder){
            final ItemOneViewHolder itemOneViewHolder = (ItemOneViewHolder) holder;
            final OldCircleMultBean oldCircleMultBean = datas.get(position);
            final OldCircleMultBean.UserBean user = oldCircleMultBean.getUser();
            // getUser() must return a non-null user for every item, because its fields are read
            // with no check.
            String photo = user.getPhoto();
            if(!TextUtils.isEmpty(photo)){
                // Values containing "http:" or "https:" are loaded unchanged. Any other value is treated as a
                // server path and gets the base URL plus "oldman/" in front.
                if(photo.contains("http:") || photo.contains("https:")){
                    Glide.with(mContext)
                            .load(photo)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(itemOneViewHolder.ivEditorIcon);
                }else {
                    Glide.with(mContext)
                            .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(itemOneViewHolder.ivEditorIcon);
                }
            }else {
                // An empty avatar loads the bundled head icon. This replaces whatever image a
                // recycled row still showed for its previous author.
                Glide.with(mContext)
                        .load(R.mipmap.icon_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(itemOneViewHolder.ivEditorIcon);
            }
            itemOneViewHolder.tvEditorName.setText(user.getName());
            String roleNames = user.getRoleNames();
            // The tag is written with a "#" prefix, so "volunteer" becomes "#volunteer". It is set
            // to GONE when empty, so no bare "#" appears.
            if(TextUtils.isEmpty(roleNames)){
                itemOneViewHolder.tvTypeCircle.setVisibility(View.GONE);
            }else {
                itemOneViewHolder.tvTypeCircle.setVisibility(View.VISIBLE);
                itemOneViewHolder.tvTypeCircle.setText("#" + roleNames);
            }
            String content = oldCircleMultBean.getContent();
            if(TextUtils.isEmpty(content)){
                itemOneViewHolder.extvArticle.setVisibility(View.GONE);
            }else {
                itemOneViewHolder.extvArticle.setVisibility(View.VISIBLE);
                itemOneViewHolder.extvArticle.setText(content);
            }
            itemOneViewHolder.tvCircleFrom.setText(oldCircleMultBean.getLabelName());
            itemOneViewHolder.tvShareNum.setText(oldCircleMultBean.getFenxiangNum());
            itemOneViewHolder.tvCommentsNum.setText(oldCircleMultBean.getMessageNum());
            itemOneViewHolder.tvDianzanNum.setText(oldCircleMultBean.getLikeNum());
            // The author id must be non-null. When no user id is stored, userId is "" and the
            // follow button shows on every post.
            if(user.getId().equals( userId)){
                itemOneViewHolder.tvFocus.setVisibility(View.GONE);
            }else {
                isfollow = oldCircleMultBean.getIsfollow();
                itemOneViewHolder.tvFocus.setVisibility(View.VISIBLE);
                // Only the exact string "0" means not followed and gets the purple "follow" style.
                // Any other value, such as "1", gets the grey "followed" style. getIsfollow() must
                // not return null here.
                if(isfollow.equals("0")){
                    itemOneViewHolder.tvFocus.setText("关注");
                    itemOneViewHolder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                    itemOneViewHolder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border));
                }else {
                    itemOneViewHolder.tvFocus.setText("已关注");
                    itemOneViewHolder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_BDBDBD));
                    itemOneViewHolder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border_gray));
                }
            }
            itemOneViewHolder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pass the follow state of this item, not the last bound one
                    mListener.onFoucsClick(itemOneViewHolder.tvFocus,position,oldCircleMultBean.getIsfollow());
                }
            });
            // The like state is read once per bind. The click handler below captures this string,
            // so a tap reports the state the row had when it was bound. "0" shows the empty icon
            // and anything else shows the filled one.
            String islike = oldCircleMultBean.getIslike();
            if(islike.equals("0")){
                itemOneViewHolder.ivDianzan.setImageResource(R.mipmap.icon_no_zan);
            }else {
                itemOneViewHolder.ivDianzan.setImageResource(R.mipmap.icon_have_zan);
            }
            itemOneViewHolder.rlDianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("test","点击++++++");
                    // position is the adapter position captured at bind time, not looked up when
                    // the tap happens.
                    mListener.onDianzanClick(v,position,islike);
                }
            });

            // The photo field comes in two forms. Text containing "[" is parsed by fastjson as a
            // JSON string array, so ["a.jpg","b.jpg"] gives two names. Anything else is split on
            // commas, so "a.jpg,b.jpg" gives the same two names. split does not trim spaces around
            // the commas.
            String photo1 = oldCircleMultBean.getPhoto();
            List<String> list;
            if(!TextUtils.isEmpty(photo1)){
                itemOneViewHolder.rvPhoto.setVisibility(View.VISIBLE);
               if(photo1.contains("[")){
                   list = JSONArray.parseArray(photo1, String.class);
               }else {
                   list = Arrays.asList(photo1.split(","));
               }
                // The image pager gets full URLs, while the grid below gets the raw names from
                // list. Both lists keep the same order, so index i points to the same picture in
                // each. Example: "a.jpg" becomes HOST + "/oldman/a.jpg".
                final ArrayList<String> imgeList = new ArrayList<>(); // 文章圖片数据源
                imgeList.clear();
                for(int j=0;j<list.size();j++){
                    imgeList.add(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+list.get(j));
                }
                // A new grid adapter is built on every bind, so a recycled row never shows the
                // photos of an earlier item.
                ImageAdapter adapter = new ImageAdapter(mContext,list);
                adapter.setOnItemClickListener( new ImageAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int i) {
                        // The pager receives the full URL list and the tapped index under
                        // "position", so it can open on the picture that was tapped.
                        Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                        intent.putStringArrayListExtra("mImageUrls",imgeList);
                        intent.putExtra("position",i);
                        Log.e("test",imgeList.size()+"++++++++++++++++");
                        mContext.startActivity(intent);

                    }
                });
                // Three columns, so five photos lay out as one row of three and one row of two.
                // The layout manager and adapter are replaced on every bind.
                itemOneViewHolder.rvPhoto.setLayoutManager(new GridLayoutManager(mContext,3));
                itemOneViewHolder.rvPhoto.setHasFixedSize(true);
                itemOneViewHolder.rvPhoto.setAdapter(adapter);
            }else {
                itemOneViewHolder.rvPhoto.setVisibility(View.GONE);
            }

            // Tapping anywhere else on the row opens the article detail screen. The whole bean
            // goes in the "data" extra, which this putExtra overload only accepts for Serializable
            // or Parcelable types.
            itemOneViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent( mActivity,OldArticleContentActivity1.class);
                    intent.putExtra("data",oldCircleMultBean);
                    mContext.startActivity(intent);
                }
            });

        }
        else {
            // Video rows. The follow, like and count rules match the article branch, and the
            // differences are noted below.
            final ItemTwoViewHolder itemTwoViewHolder = (ItemTwoViewHolder) holder;
            final OldCircleMultBean oldCircleMultBean = datas.get(position);
            final OldCircleMultBean.UserBean user = oldCircleMultBean.getUser();
            // The video cover always gets the base prefix, unlike avatars, which keep values that
            // contain "http:" or "https:".
            Glide.with( mContext)
                    .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+oldCircleMultBean.getPhoto())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(itemTwoViewHolder.ivVideo);
            itemTwoViewHolder.tvAuthor.setText(user.getName());
            String roleNames = user.getRoleNames();
            // A local variable that shadows the field. Video rows never write the shared field.
            String isfollow = oldCircleMultBean.getIsfollow();
            // Hidden on the user's own posts, as on article rows.
            itemTwoViewHolder.tvFocus.setVisibility(user.getId().equals(userId) ? View.GONE : View.VISIBLE);
            // The follow style is applied even when the button is hidden. The same "0" rule holds,
            // and a null value throws here as well.
            if(isfollow.equals("0")){
                itemTwoViewHolder.tvFocus.setText("关注");
                itemTwoViewHolder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                 itemTwoViewHolder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border));
            }else {
                itemTwoViewHolder.tvFocus.setText("已关注");
                itemTwoViewHolder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_BDBDBD));
                itemTwoViewHolder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border_gray));
            }
            itemTwoViewHolder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onFoucsClick(itemTwoViewHolder.tvFocus,position,oldCircleMultBean.getIsfollow());
                }
            });
            // Same like-icon rule as article rows, with the state captured for the tap handler at
            // bind time.
            String islike = oldCircleMultBean.getIslike();
            if(islike.equals("0")){
                itemTwoViewHolder.ivDianzan.setImageResource(R.mipmap.icon_no_zan);
            }else {
                itemTwoViewHolder.ivDianzan.setImageResource(R.mipmap.icon_have_zan);
            }
            itemTwoViewHolder.rlDianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("test","点击++++++");
                    mListener.onDianzanClick(v,position,islike);
                }
            });
            // The avatar uses the same URL rule as article rows, but shows a picture placeholder
            // while it loads.
            String photo = user.getPhoto();
            if(!TextUtils.isEmpty(photo)){
                if(photo.contains("http:") || photo.contains("https:")){
                    Glide.with( mContext)
                            .load(photo)
                            .placeholder(R.mipmap.pic_place_holder)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(itemTwoViewHolder.ivHead);
                }else {
                    Glide.with( mContext)
                            .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo)
                            .placeholder(R.mipmap.pic_place_holder)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(itemTwoViewHolder.ivHead);
                }
            }
            // Same "#" tag rule as article rows, shown in the video layout's label view.
            if(TextUtils.isEmpty(roleNames)){
                itemTwoViewHolder.tvLable.setVisibility(View.GONE);
            }else {
                itemTwoViewHolder.tvLable.setVisibility(View.VISIBLE);
                itemTwoViewHolder.tvLable.setText("#" + roleNames);
            }

            itemTwoViewHolder.tvCircle.setText(oldCircleMultBean.getLabelName());
            itemTwoViewHolder.tvShareNum.setText(oldCircleMultBean.getFenxiangNum());
            itemTwoViewHolder.tvCommentsNum.setText(oldCircleMultBean.getMessageNum());
            itemTwoViewHolder.tvDianzanNum.setText(oldCircleMultBean.getLikeNum());

            // The video detail screen is started through the fragment, not the context.
            // Fragment.startActivity throws IllegalStateException if the fragment is not attached
            // to an activity at tap time.
            itemTwoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent( mActivity,OldVideoContentActivity1.class);
                    intent.putExtra("data",oldCircleMultBean);
                    oldCircleLocalFragment.startActivity(intent);
                }
            });
        }
    }

    /**
     * A non-empty video field selects the video row (ordinal 1), and an empty or null one selects
     * the article row (ordinal 0). Example: video "clip.mp4" gives 1, and video "" gives 0.
     */
    @Override
    public int getItemViewType(int position) {
       if(datas != null){
           String video = datas.get(position).getVideo();
           if(!TextUtils.isEmpty(video)) return ITEM_TYPE.ITEM_TYPE_TWO.ordinal();
           else return ITEM_TYPE.ITEM_TYPE_ONE.ordinal();
       }
       return -1;
    }

    @Override
    public int getItemCount() {
        // Reads datas directly, so the list passed to the constructor must be non-null.
        return datas.size();
    }
    /**
     * Looks up the article layout's views once per holder, so binding does not search the view
     * tree again.
     */
    public class ItemOneViewHolder extends RecyclerView.ViewHolder {
        ImageView ivEditorIcon;
        TextView tvTypeCircle;
        TextView tvEditorName;
        TextView extvArticle;
        RecyclerView rvPhoto;
        TextView  tvCircleFrom;
        TextView  tvFocus;
        TextView tvShareNum;
        TextView tvCommentsNum;
        TextView tvDianzanNum;
        RelativeLayout rlDianzan;
        ImageView ivDianzan;
        public ItemOneViewHolder(View itemView) {
            super(itemView);
            tvFocus = itemView.findViewById( R.id.tv_focus);
            ivEditorIcon  = itemView.findViewById(R.id.iv_editor_icon);
            ivDianzan = itemView.findViewById(R.id.iv_dianzan);
            tvEditorName = itemView.findViewById(R.id.tv_editor_name);
            tvTypeCircle = itemView.findViewById(R.id.tv_type_circle);
            extvArticle = itemView.findViewById(R.id.extv_article);
            tvCircleFrom = itemView.findViewById(R.id.tv_circle_from);
            tvShareNum = itemView.findViewById(R.id.tv_share_num);
            tvCommentsNum = itemView.findViewById(R.id.tv_comments_num);
            tvDianzanNum = itemView.findViewById(R.id.tv_dianzan_num);
            rlDianzan  = itemView.findViewById(R.id.rl_dianzan);
            rvPhoto = itemView.findViewById(R.id.rv_photo);
        }
    }
    /**
     * Looks up the video layout's views once per holder. ids such as tv_focus and rl_dianzan are
     * shared with the article layout.
     */
    public class ItemTwoViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        ImageView ivDianzan;
        ImageView ivVideo;
        TextView tvAuthor;
        TextView tvLable;
        TextView tvCircle;
        TextView tvShareNum;
        TextView tvCommentsNum;
        TextView tvDianzanNum;
        TextView tvFocus;
        RelativeLayout rlDianzan;
        public ItemTwoViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivVideo  = itemView.findViewById(R.id.iv_video);
            ivDianzan = itemView.findViewById(R.id.iv_dianzan);

            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvLable = itemView.findViewById(R.id.tv_lable);
            tvCircle = itemView.findViewById(R.id.tv_circle);
            tvShareNum = itemView.findViewById(R.id.tv_share_num);
            tvCommentsNum = itemView.findViewById(R.id.tv_comments_num);
            tvDianzanNum = itemView.findViewById(R.id.tv_dianzan_num);
            tvFocus = itemView.findViewById(R.id.tv_focus);
            rlDianzan = itemView.findViewById(R.id.rl_dianzan);
        }
    }
    /**
     * The ordinals are the view type numbers. Both getItemViewType and onCreateViewHolder use
     * ordinal(), so reordering the constants still keeps them consistent.
     */
    private enum ITEM_TYPE {
        ITEM_TYPE_ONE, // 文章类型
        ITEM_TYPE_TWO // 视频类型
    }
}
