/*
 * Binds a feed of circle posts in two layouts: an article row with an optional photo grid, and a
 * video row with a cover image. getItemViewType picks the layout from each bean, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder then fills it with the
 * author's head, name and role tag, a follow button hidden on the logged-in user's own posts, a
 * like icon, and the share, comment and like counts. Follow and like taps go to the
 * OnChildViewClickListener, while a row tap or a photo tap starts another activity. The context
 * must be an OldMainActivity, since the constructor casts it.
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
import com.valnenex.app.oldman.listener.OnChildViewClickListener;
import com.valnenex.app.oldman.model.entity.OldCircleMultBean;
import com.valnenex.app.oldman.ui.activity.ImageViewPagerActivity;
import com.valnenex.app.oldman.ui.activity.OldArticleContentActivity1;
import com.valnenex.app.oldman.ui.activity.OldMainActivity;
import com.valnenex.app.oldman.ui.activity.OldVideoContentActivity1;
import com.valnenex.app.oldman.ui.fragment.OldCircleFocusFragment;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OldCircleFoucsMultiTypeAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as the caller's list, not a copy, so changes the caller makes show up after a notify
     * call; getItemCount reads its size, so it must not be null.
     */
    public ArrayList<OldCircleMultBean> datas = null;
    private Context mContext;
    private OldMainActivity mActivity;
    private OldCircleFocusFragment oldCircleFocusFragment;
    /**
     * Holds the follow flag of the item bound most recently; the follow click handlers read the
     * flag from their own bean again at tap time.
     */
    private String isfollow;
    private OnChildViewClickListener mListener;
    private final String userId;

    public OldCircleFoucsMultiTypeAdapter1(Context mContext, OldCircleFocusFragment oldCircleFocusFragment, ArrayList<OldCircleMultBean> datas) {
        this.oldCircleFocusFragment = oldCircleFocusFragment;
        this.mContext = mContext;
        this.mActivity = (OldMainActivity) mContext;
        this.datas = datas;
        // Read once from SPUtils under user_id with an empty default, so a login change after the
        // adapter is built is not seen here.
        userId = (String) SPUtils.get(mContext, "user_id", "");
    }

    /**
     * The follow and like handlers call this listener without a null check, so it has to be set
     * before any such tap.
     */
    public void setOnChildViewClickListener(OnChildViewClickListener listener) {
        this.mListener = listener;
    }


    //创建
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an ordinal from getItemViewType: 0 gives the article layout and 1 gives the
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

    //赋值
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Any holder that is not an article holder is handled as a video holder in the else
        // branch.
        if (holder instanceof ItemOneViewHolder) {
            final ItemOneViewHolder itemOneViewHolder = (ItemOneViewHolder) holder;
            final OldCircleMultBean oldCircleMultBean = datas.get(position);
            OldCircleMultBean.UserBean user = oldCircleMultBean.getUser();
            String photo = user.getPhoto();

            // A photo containing http: or https: is used as a full address, and any other
            // non-empty value is a path under HOST plus /oldman/. An empty one falls back to the
            // bundled head icon. All three are circle-cropped.
            if (!TextUtils.isEmpty(photo)) {
                if (photo.contains("http:") || photo.contains("https:")) {
                    Glide.with(mContext)
                            .load(photo)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(itemOneViewHolder.ivEditorIcon);
                } else {
                    Glide.with(mContext)
                            .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(itemOneViewHolder.ivEditorIcon);
                }
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.icon_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(itemOneViewHolder.ivEditorIcon);
            }
            // getId must not be null. When the author is the logged-in user the follow button is
            // hidden, and its text and colours are left as they were.
            if (user.getId().equals(userId)) {

                itemOneViewHolder.tvFocus.setVisibility(View.GONE);
            } else {
                isfollow = oldCircleMultBean.getIsfollow();
                itemOneViewHolder.tvFocus.setVisibility(View.VISIBLE);
                // Only the exact value "0" counts as not followed and gets the purple bordered
                // style; any other value, including an empty one, gets the gray followed style.
                // isfollow must not be null.
                if (isfollow.equals("0")) {
                    itemOneViewHolder.tvFocus.setText("关注");
                    itemOneViewHolder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                    itemOneViewHolder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border));

                } else {
                    itemOneViewHolder.tvFocus.setText("已关注");
                    itemOneViewHolder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_BDBDBD));
                    itemOneViewHolder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border_gray));
                }
            }

            // The handler is set even when the button is hidden; it reports the position given to
            // this bind and the bean's follow flag as it is at tap time.
            itemOneViewHolder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onFoucsClick(itemOneViewHolder.tvFocus, position, oldCircleMultBean.getIsfollow());
                }
            });
            // islike is captured at bind time, so a tap passes the value the icon was drawn from.
            // "0" draws the empty icon, and any other value draws the liked one.
            final String islike = oldCircleMultBean.getIslike();
            if (islike.equals("0")) {
                itemOneViewHolder.ivDianzan.setImageResource(R.mipmap.icon_no_zan);
            } else {
                itemOneViewHolder.ivDianzan.setImageResource(R.mipmap.icon_have_zan);
            }

            itemOneViewHolder.ivDianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDianzanClick(v, position, islike);
                }
            });


            itemOneViewHolder.tvEditorName.setText(user.getName());
            // A non-empty role name is shown with a leading #, so a role of editor reads #editor;
            // an empty one hides the tag.
            String roleNames = user.getRoleNames();
            if (TextUtils.isEmpty(roleNames)) {
                itemOneViewHolder.tvTypeCircle.setVisibility(View.GONE);
            } else {
                itemOneViewHolder.tvTypeCircle.setVisibility(View.VISIBLE);
                itemOneViewHolder.tvTypeCircle.setText("#" + roleNames);
            }
            // Empty content hides the text view, so the row shows no empty text block.
            String content = oldCircleMultBean.getContent();
            if (TextUtils.isEmpty(content)) {
                itemOneViewHolder.extvArticle.setVisibility(View.GONE);
            } else {
                itemOneViewHolder.extvArticle.setVisibility(View.VISIBLE);
                itemOneViewHolder.extvArticle.setText(content);
            }

            // The label and the three counts are shown exactly as the bean returns them.
            itemOneViewHolder.tvCircleFrom.setText(oldCircleMultBean.getLabelName());
            itemOneViewHolder.tvShareNum.setText(oldCircleMultBean.getFenxiangNum());
            itemOneViewHolder.tvCommentsNum.setText(oldCircleMultBean.getMessageNum());
            itemOneViewHolder.tvDianzanNum.setText(oldCircleMultBean.getLikeNum());
            String photo1 = oldCircleMultBean.getPhoto();
            if (!TextUtils.isEmpty(photo1)) {
                itemOneViewHolder.rvPhoto.setVisibility(View.VISIBLE);

                List<String> list;
                // The photo field is either a JSON array or a comma-separated list, so
                // ["a.jpg","b.jpg"] and a.jpg,b.jpg both give the two paths a.jpg and b.jpg. A
                // value with no bracket and no comma gives a list of one.
                if (photo1.contains("[")) {
                    list = JSONArray.parseArray(photo1, String.class);
                } else {
                    list = Arrays.asList(photo1.split(","));
                }
                // Full addresses for the image viewer are built by putting HOST plus /oldman/
                // before each path, so a.jpg becomes HOST/oldman/a.jpg. This is a fresh list on
                // each bind, and the click handler below captures it.
                final ArrayList<String> imgeList = new ArrayList<>();
                imgeList.clear();
                for (int i = 0; i < list.size(); i++) {
                    imgeList.add(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + list.get(i));
                }

                // The grid adapter gets the raw paths, while the viewer gets the built addresses;
                // the tapped index is sent as the position extra.
                ImageAdapter adapter = new ImageAdapter(mContext, list);
                adapter.setOnItemClickListener(new ImageAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position1) {
                        Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                        intent.putStringArrayListExtra("mImageUrls", imgeList);
                        intent.putExtra("position", position1);
                        Log.e("test", imgeList.size() + "++++++++++++++++");
                        mContext.startActivity(intent);
                    }
                });
                // Three columns per row; a new layout manager and a new adapter are set on each
                // bind, replacing whatever a recycled row held.
                itemOneViewHolder.rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
                itemOneViewHolder.rvPhoto.setHasFixedSize(true);
                itemOneViewHolder.rvPhoto.setAdapter(adapter);


            } else {
                itemOneViewHolder.rvPhoto.setVisibility(View.GONE);
            }

            // A row tap opens the article screen with the whole bean in the data extra, which
            // requires the bean to be Serializable or Parcelable.
            itemOneViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, OldArticleContentActivity1.class);
                    intent.putExtra("data", oldCircleMultBean);
                    mContext.startActivity(intent);
                }
            });

        } else {

            final ItemTwoViewHolder itemTwoViewHolder = (ItemTwoViewHolder) holder;
            final OldCircleMultBean oldCircleMultBean = datas.get(position);
            OldCircleMultBean.UserBean user = oldCircleMultBean.getUser();

            // The cover is loaded from HOST plus /oldman/ plus the bean's photo path, with the
            // launcher icon shown while it loads.
            Glide.with(mContext).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + oldCircleMultBean.getPhoto())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(itemTwoViewHolder.ivVideo);
            itemTwoViewHolder.tvAuthor.setText(user.getName());

            String roleNames = user.getRoleNames();


            // Uses the same follow-button rule as the article row: hidden on the logged-in user's
            // own post, otherwise styled by whether isfollow is "0".
            if (user.getId().equals(userId)) {
                itemTwoViewHolder.tvFocus.setVisibility(View.GONE);
            } else {
                isfollow = oldCircleMultBean.getIsfollow();
                itemTwoViewHolder.tvFocus.setVisibility(View.VISIBLE);
                if (isfollow.equals("0")) {
                    itemTwoViewHolder.tvFocus.setText("关注");
                    itemTwoViewHolder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_A384FF));
                    itemTwoViewHolder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border));
                } else {
                    itemTwoViewHolder.tvFocus.setText("已关注");
                    itemTwoViewHolder.tvFocus.setTextColor(mContext.getResources().getColor(R.color.color_BDBDBD));
                    itemTwoViewHolder.tvFocus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_task_btn_border_gray));

                }
            }


            itemTwoViewHolder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onFoucsClick(itemTwoViewHolder.tvFocus, position, oldCircleMultBean.getIsfollow());
                }
            });


            // The like icon and its tap handler work exactly as in the article row.
            final String islike = oldCircleMultBean.getIslike();
            if (islike.equals("0")) {
                itemTwoViewHolder.ivDianzan.setImageResource(R.mipmap.icon_no_zan);
            } else {
                itemTwoViewHolder.ivDianzan.setImageResource(R.mipmap.icon_have_zan);
            }
            itemTwoViewHolder.ivDianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDianzanClick(v, position, islike);
                }
            });
            // The head image follows the same address rule as the article row, but the two remote
            // cases also show a placeholder while loading.
            String photo = user.getPhoto();

            if (!TextUtils.isEmpty(photo)) {
                if (photo.contains("http:") || photo.contains("https:")) {
                    Glide.with(mContext)
                            .load(photo)
                            .placeholder(R.mipmap.pic_place_holder)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(itemTwoViewHolder.ivHead);
                } else {
                    Glide.with(mContext)
                            .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo)
                            .placeholder(R.mipmap.pic_place_holder)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(itemTwoViewHolder.ivHead);
                }
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.icon_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(itemTwoViewHolder.ivHead);
            }


            // The role tag is shown with a leading # when non-empty and hidden otherwise.
            if (TextUtils.isEmpty(roleNames)) {
                itemTwoViewHolder.tvLable.setVisibility(View.GONE);
            } else {
                itemTwoViewHolder.tvLable.setVisibility(View.VISIBLE);
                itemTwoViewHolder.tvLable.setText("#" + roleNames);
            }

            itemTwoViewHolder.tvCircle.setText(oldCircleMultBean.getLabelName());
            itemTwoViewHolder.tvShareNum.setText(oldCircleMultBean.getFenxiangNum());
            itemTwoViewHolder.tvCommentsNum.setText(oldCircleMultBean.getMessageNum());
            itemTwoViewHolder.tvDianzanNum.setText(oldCircleMultBean.getLikeNum());


            // A row tap opens the video screen with the bean in the data extra.
            itemTwoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, OldVideoContentActivity1.class);
                    intent.putExtra("data", oldCircleMultBean);
                    mContext.startActivity(intent);
                }
            });

        }

    }


    //根据数据的不同显示不同的页面
    @Override
    public int getItemViewType(int position) {

        // A bean with a non-empty video field gets the video layout; anything else, including an
        // empty string, gets the article layout.
        if (datas != null) {
            OldCircleMultBean oldCircleMultBean = datas.get(position);
            if (!TextUtils.isEmpty(oldCircleMultBean.getVideo())) {

                return ITEM_TYPE.ITEM_TYPE_TWO.ordinal();
            } else {
                return ITEM_TYPE.ITEM_TYPE_ONE.ordinal();
            }
        }


        // Reached only when datas is null; -1 matches neither layout type.
        return -1;
    }

    //返回个数
    @Override
    public int getItemCount() {
        // Counts directly from datas, the same list that getItemViewType and onBindViewHolder
        // index into.
        return datas.size();
    }

    /**
     * Only the ordinals 0 and 1 are used as view type numbers, so reordering these constants swaps
     * which layout each number means.
     */
    private enum ITEM_TYPE {
        ITEM_TYPE_ONE,
        ITEM_TYPE_TWO,
    }

    //小视频holder
    public class ItemTwoViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvFocus;
        ImageView ivVideo;
        TextView tvAuthor;
        TextView tvLable;
        TextView tvCircle;
        ImageView ivDianzan;
        TextView tvDianzanNum;
        TextView tvShareNum;
        TextView tvCommentsNum;
        RelativeLayout rlDianzan;

        /**
         * Finds each view of the video row once, so binding only sets their contents.
         */
        public ItemTwoViewHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            ivVideo = (ImageView) itemView.findViewById(R.id.iv_video);
            ivDianzan = (ImageView) itemView.findViewById(R.id.iv_dianzan);
            tvShareNum = (TextView) itemView.findViewById(R.id.tv_share_num);
            tvCommentsNum = (TextView) itemView.findViewById(R.id.tv_comments_num);
            tvDianzanNum = (TextView) itemView.findViewById(R.id.tv_dianzan_num);
            tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
            tvLable = (TextView) itemView.findViewById(R.id.tv_lable);
            tvCircle = (TextView) itemView.findViewById(R.id.tv_circle);
            tvFocus = (TextView) itemView.findViewById(R.id.tv_focus);
            rlDianzan = (RelativeLayout) itemView.findViewById(R.id.rl_dianzan);


        }
    }

    //图文holder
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
        RelativeLayout rlDianzan;
        RecyclerView rvPhoto;

        /**
         * Finds the article row's views once, including the nested RecyclerView that holds the
         * photo grid.
         */
        public ItemOneViewHolder(View itemView) {
            super(itemView);
            tvFocus = (TextView) itemView.findViewById(R.id.tv_focus);
            ivEditorIcon = (ImageView) itemView.findViewById(R.id.iv_editor_icon);
            ivDianzan = (ImageView) itemView.findViewById(R.id.iv_dianzan);
            tvEditorName = (TextView) itemView.findViewById(R.id.tv_editor_name);
            tvTypeCircle = (TextView) itemView.findViewById(R.id.tv_type_circle);
            extvArticle = (TextView) itemView.findViewById(R.id.extv_article);
            tvCircleFrom = (TextView) itemView.findViewById(R.id.tv_circle_from);
            tvShareNum = (TextView) itemView.findViewById(R.id.tv_share_num);
            tvCommentsNum = (TextView) itemView.findViewById(R.id.tv_comments_num);
            tvDianzanNum = (TextView) itemView.findViewById(R.id.tv_dianzan_num);
            rlDianzan = (RelativeLayout) itemView.findViewById(R.id.rl_dianzan);
            rvPhoto = (RecyclerView) itemView.findViewById(R.id.rv_photo);

        }
    }


}
