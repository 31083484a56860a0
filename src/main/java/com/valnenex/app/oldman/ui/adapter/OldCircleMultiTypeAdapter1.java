/*
 * Binds a list of circle posts into a RecyclerView and picks one of two row layouts per item:
 * posts whose video field is non-empty get the video layout, and all others get the text-and-image
 * layout. getItemViewType picks the type from the list entry, onCreateViewHolder inflates the
 * matching layout into its holder, and onBindViewHolder fills that holder from the same entry.
 * Follow and like taps go to the OnChildViewClickListener set by the host, along with the position
 * and the current state. Row or thumbnail taps open a detail activity with the whole bean as the
 * "data" extra. The signed-in user id is read once from SPUtils at construction and hides the
 * follow button on that user's own posts.
 */
package com.valnenex.app.oldman.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.valnenex.app.oldman.ui.activity.OldArticleContentActivity1;
import com.valnenex.app.oldman.ui.activity.OldCircleActivity;
import com.valnenex.app.oldman.ui.activity.OldVideoContentActivity1;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OldCircleMultiTypeAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, public and shared with the caller. getItemCount calls size() on it directly,
     * so it must be non-null before the adapter is attached.
     */
    public ArrayList<OldCircleMultBean> datas = null;
    private Context mContext;
    /**
     * Read once in the constructor, so a later change of the stored user is not seen until a new
     * adapter is built.
     */
    private final String userId;
    private OnChildViewClickListener mListener;
    /**
     * Written only while binding article rows. The click handlers read the follow state from the
     * bean instead.
     */
    private String isfollow;
    /**
     * Same object as mContext, cast to OldCircleActivity. It is the Glide scope for most loads and
     * starts the detail activities.
     */
    private OldCircleActivity mActivity;

    /**
     * The context must be an OldCircleActivity: it is cast without a check, so any other context
     * throws ClassCastException here.
     */
    public OldCircleMultiTypeAdapter1(Context mContext, ArrayList<OldCircleMultBean> datas) {
        this.mContext = mContext;
        mActivity = (OldCircleActivity) mContext;
        this.datas = datas;
        userId = (String) SPUtils.get(mActivity, "user_id", "");
    }

    /**
     * Must be set before any follow or like tap, because the click handlers call mListener without
     * a null check.
     */
    public void setOnChildViewClickListener(OnChildViewClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The ordinals of these constants (0 and 1) are the view type ints passed between
     * getItemViewType and onCreateViewHolder, so reordering the constants swaps the layouts.
     */
    private enum ITEM_TYPE {
        ITEM_TYPE_ONE,
        ITEM_TYPE_TWO
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the article layout and type 1 the video layout. Any other view type
        // falls through to return null.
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Local drawable loaded, circle-cropped, in place of an author photo that is null or
        // empty.
        Integer head_place_holder = R.mipmap.icon_head;
        // The branch is chosen by the holder's class, not the item. Every holder that is not an
        // ItemOneViewHolder is cast to ItemTwoViewHolder.
        if (viewHolder instanceof ItemOneViewHolder) {
            ItemOneViewHolder holder = (ItemOneViewHolder) viewHolder;
            OldCircleMultBean oldCircleMultBean = datas.get(position);
            OldCircleMultBean.UserBean user = oldCircleMultBean.getUser();
            String photo = user.getPhoto();
            if (!TextUtils.isEmpty(photo)) {
                // Values containing "http:" or "https:" are loaded as full URLs. Anything else is a path under
                // the server's oldman folder, so "a/b.jpg" becomes that base plus "a/b.jpg".
                if (photo.contains("http:") || photo.contains("https:"))
                    Glide.with(mActivity).load(photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivEditorIcon);
                else
                    Glide.with(mActivity).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivEditorIcon);

            } else {
                Glide.with(mContext).load(head_place_holder).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivEditorIcon);

            }
            holder.tvEditorName.setText(user.getName());
            String roleNames = user.getRoleNames();
            // Role names show as a tag, so "editor" becomes "#editor". Null or empty hides the
            // label entirely.
            if (TextUtils.isEmpty(roleNames)) {
                holder.tvTypeCircle.setVisibility(View.GONE);
            } else {
                holder.tvTypeCircle.setVisibility(View.VISIBLE);
                holder.tvTypeCircle.setText("#" + roleNames);
            }
            String content = oldCircleMultBean.getContent();

            // Null or empty content removes the text view from layout instead of leaving a blank
            // gap.
            if (TextUtils.isEmpty(content)) {
                holder.extvArticle.setVisibility(View.GONE);
            } else {
                holder.extvArticle.setVisibility(View.VISIBLE);
                holder.extvArticle.setText(content);
            }
            holder.tvCircleFrom.setText(oldCircleMultBean.getLabelName());
            holder.tvShareNum.setText(oldCircleMultBean.getFenxiangNum());
            holder.tvCommentsNum.setText(oldCircleMultBean.getMessageNum());
            holder.tvDianzanNum.setText(oldCircleMultBean.getLikeNum());

            // The author id must be non-null, since equals is called on it. A match with the
            // stored user hides the follow button.
            String id = user.getId();
            if (id.equals(userId)) {
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                isfollow = oldCircleMultBean.getIsfollow();
                holder.tvFocus.setVisibility(View.VISIBLE);
                // Only the exact string "0" gives the not-followed style (accent color, bordered
                // background). Any other value gives the gray followed style, and a null value
                // throws.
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
            // The state passed to the listener is read from the bean at click time, while position
            // is the one captured at bind time.
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onFoucsClick(holder.tvFocus, position, oldCircleMultBean.getIsfollow());
                }
            });

            String islike = oldCircleMultBean.getIslike();
            // "0" shows the empty like icon and any other value the filled one. A null islike
            // throws.
            if (islike.equals("0")) {
                holder.ivDianzan.setImageResource(R.mipmap.icon_no_zan);

            } else {
                holder.ivDianzan.setImageResource(R.mipmap.icon_have_zan);
            }
            // Here the whole rlDianzan container takes the like tap. islike is the value captured
            // at bind time, so the row must be rebound after a toggle for the next tap to carry
            // the new state.
            holder.rlDianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDianzanClick(v, position, islike);
                }
            });

            // The photo field is either a JSON array or a comma list. A value containing "[" such
            // as ["a.jpg","b.jpg"] is parsed as JSON, and otherwise "a.jpg,b.jpg" is split on
            // commas; both give the same two entries.
            String photo2 = oldCircleMultBean.getPhoto();
            if (!TextUtils.isEmpty(photo2)) {
                holder.rvPhoto.setVisibility(View.VISIBLE);
                List<String> image_list;
                if (photo2.contains("[")) {
                    image_list = JSONArray.parseArray(photo2, String.class);
                } else {
                    image_list = Arrays.asList(photo2.split(","));
                }
                // A new ImageAdapter and grid manager are created on every bind. The grid holds
                // three images per row, so five images fill one row and two cells of a second.
                ImageAdapter adapter = new ImageAdapter(mContext, image_list);

                adapter.setOnItemClickListener(new ImageAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //图片点击
                    }
                });
                holder.rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
                holder.rvPhoto.setHasFixedSize(true);
                holder.rvPhoto.setAdapter(adapter);
            } else {
                holder.rvPhoto.setVisibility(View.GONE);
            }

            // A tap anywhere on the row opens the article detail with the whole bean. putExtra
            // accepts it only because the bean is Serializable or Parcelable.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, OldArticleContentActivity1.class);
                    intent.putExtra("data", oldCircleMultBean);
                    mActivity.startActivity(intent);
                }
            });


        } else {
            // Video row. The bean's photo is always joined to HOST plus "/oldman/" without the
            // http check used for avatars, and the head icon is shown while it loads.
            ItemTwoViewHolder holder = (ItemTwoViewHolder) viewHolder;
            OldCircleMultBean oldCircleMultBean = datas.get(position);
            OldCircleMultBean.UserBean user = oldCircleMultBean.getUser();
            Glide.with(mActivity).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + oldCircleMultBean.getPhoto()).placeholder(R.mipmap.icon_head).into(holder.ivVideo);

            holder.tvAuthor.setText(user.getName());
            // Read here but applied only after the follow, like and avatar setup further down.
            String roleNames = user.getRoleNames();


            String id = user.getId();
            if (id.equals(userId)) {
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                // This local shadows the field, so binding a video row leaves the field unchanged.
                String isfollow = oldCircleMultBean.getIsfollow();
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
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onFoucsClick(holder.tvFocus, position, oldCircleMultBean.getIsfollow());
                }
            });

            String islike = oldCircleMultBean.getIslike();
            if (islike.equals("0")) {
                holder.ivDianzan.setImageResource(R.mipmap.icon_no_zan);

            } else {
                holder.ivDianzan.setImageResource(R.mipmap.icon_have_zan);
            }
            // In video rows only the like icon itself takes the tap. The holder's rlDianzan gets
            // no listener.
            holder.ivDianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onDianzanClick(v, position, islike);
                }
            });

            String photo = user.getPhoto();
            if (!TextUtils.isEmpty(photo)) {
                // Same URL rule as the article avatar, except pic_place_holder is shown while the
                // request loads.
                if (photo.contains("http:") || photo.contains("https:"))
                    Glide.with(mActivity).load(photo).placeholder(R.mipmap.pic_place_holder).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivHead);
                else
                    Glide.with(mActivity).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo).placeholder(R.mipmap.pic_place_holder).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivHead);

            } else {
                Glide.with(mContext).load(head_place_holder).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.ivHead);

            }
            if (TextUtils.isEmpty(roleNames)) {
                holder.tvLable.setVisibility(View.GONE);
            } else {
                holder.tvLable.setVisibility(View.VISIBLE);
                holder.tvLable.setText("#" + roleNames);
            }
            holder.tvCircle.setText(oldCircleMultBean.getLabelName());
            holder.tvShareNum.setText(oldCircleMultBean.getFenxiangNum());
            holder.tvCommentsNum.setText(oldCircleMultBean.getMessageNum());
            holder.tvDianzanNum.setText(oldCircleMultBean.getLikeNum());
            // Only the thumbnail opens the video detail. The rest of the row has no click handler.
            holder.ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, OldVideoContentActivity1.class);
                    intent.putExtra("data", oldCircleMultBean);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A bean with video "x.mp4" gives type 1 and one with an empty video gives type 0. A null
        // list gives -1.
        if (datas != null) {
            OldCircleMultBean bean = datas.get(position);
            String video = bean.getVideo();
            if (!TextUtils.isEmpty(video)) {
                return ITEM_TYPE.ITEM_TYPE_TWO.ordinal();
            } else {
                return ITEM_TYPE.ITEM_TYPE_ONE.ordinal();
            }

        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the circle_item_article views once per holder. An id missing from that layout
     * leaves its field null.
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
        RelativeLayout rlDianzan;
        RecyclerView rvPhoto;

        public ItemOneViewHolder(@NonNull View view) {
            super(view);
            tvFocus = (TextView) view.findViewById(R.id.tv_focus);
            ivEditorIcon = (ImageView) view.findViewById(R.id.iv_editor_icon);
            ivDianzan = (ImageView) view.findViewById(R.id.iv_dianzan);
            tvEditorName = (TextView) view.findViewById(R.id.tv_editor_name);
            tvTypeCircle = (TextView) view.findViewById(R.id.tv_type_circle);
            extvArticle = (TextView) view.findViewById(R.id.extv_article);
            tvCircleFrom = (TextView) view.findViewById(R.id.tv_circle_from);
            tvShareNum = (TextView) view.findViewById(R.id.tv_share_num);
            tvCommentsNum = (TextView) view.findViewById(R.id.tv_comments_num);
            tvDianzanNum = (TextView) view.findViewById(R.id.tv_dianzan_num);
            rlDianzan = (RelativeLayout) view.findViewById(R.id.rl_dianzan);
            rvPhoto = (RecyclerView) view.findViewById(R.id.rv_photo);
        }
    }

    /**
     * Holds the circle_item_video views. rlDianzan is looked up here but never used while binding.
     */
    public class ItemTwoViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead, ivVideo, ivDianzan;
        TextView tvShareNum, tvCommentsNum, tvDianzanNum, tvAuthor, tvFocus, tvLable, tvCircle;
        RelativeLayout rlDianzan;

        public ItemTwoViewHolder(@NonNull View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivVideo = (ImageView) view.findViewById(R.id.iv_video);
            ivDianzan = (ImageView) view.findViewById(R.id.iv_dianzan);
            tvShareNum = (TextView) view.findViewById(R.id.tv_share_num);
            tvCommentsNum = (TextView) view.findViewById(R.id.tv_comments_num);
            tvDianzanNum = (TextView) view.findViewById(R.id.tv_dianzan_num);
            tvAuthor = (TextView) view.findViewById(R.id.tv_author);
            tvLable = (TextView) view.findViewById(R.id.tv_lable);
            tvCircle = (TextView) view.findViewById(R.id.tv_circle);
            tvFocus = (TextView) view.findViewById(R.id.tv_focus);
            rlDianzan = (RelativeLayout) view.findViewById(R.id.rl_dianzan);
        }
    }
}
