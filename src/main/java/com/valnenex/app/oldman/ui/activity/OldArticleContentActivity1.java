/*
 * Shows one circle post with its author, text, photo grid and share, comment and like counts, and
 * below it a paged comment list, and lets the reader like, follow, share and comment. `initData`
 * fills the header from the serialized post passed in the intent and asks the presenter for the
 * article and the first comment page. The presenter answers through the view callbacks.
 * `showCommentList` merges each page into `listData`, which the comment adapter shares, and moves
 * `pageNo` forward. The like, follow and share callbacks update the header and post EventBus
 * events so other screens can mirror the change.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.CommentDataInfo;
import com.valnenex.app.oldman.model.entity.OldCircleMultBean;
import com.valnenex.app.oldman.model.event.OldDianzanEvent;
import com.valnenex.app.oldman.model.event.OldFoucsEvent;
import com.valnenex.app.oldman.model.event.OldShareEvent;
import com.valnenex.app.oldman.model.event.OldShareSuccessEvent;
import com.valnenex.app.oldman.presenter.OldArticleContentPresenter;
import com.valnenex.app.oldman.presenter.view.OldIArticleContentView;
import com.valnenex.app.oldman.ui.adapter.OldArticleCommentAdapter1;
import com.valnenex.app.oldman.ui.pop.DianzanDialog;
import com.valnenex.app.oldman.ui.pop.ShareInvitePop;
import com.valnenex.app.oldman.ui.widget.MyGridView;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view: the presenter makes the network calls, and the overridden
 * callbacks below receive their results.
 */
public class OldArticleContentActivity1 extends BaseActivity<OldArticleContentPresenter> implements OldIArticleContentView {

    /**
     * Set by the view binder when the layout is bound and cleared again on unbind.
     */
    ImageView ivEditorIcon;
    TextView tvEditorName;
    TextView tvTypeCircle;
    TextView extvArticle;
    MyGridView gvPhoto;
    TextView tvCircleFrom;
    ImageView ivShare;
    TextView tvShareNum;
    ImageView ivComments;
    TextView tvCommentsNum;
    ImageView ivDianzan;
    TextView tvDianzanNum;
    RelativeLayout rlDianzan;
    XRecyclerView mRecycleView;
    NestedScrollView scrollView;
    ImageView ivBack;
    LinearLayout llBottomBar;
    RelativeLayout rlShare;
    TextView tvFocus;
    private OldArticleCommentAdapter1 mAdapter;
    /**
     * Relative photo paths taken from the post. The grid adapter reads this list, so it must be
     * set before the adapter is attached.
     */
    private List<String> picUrls;
    private ShareInvitePop<OldShareCalendarActivity> sharePop;
    private PopupWindow mPopWindow;
    /**
     * The string "0" means not liked yet. `dianzanSuccess` sets it to "1", and nothing sets it
     * back.
     */
    private String islike;
    /**
     * "0" means the reader does not follow the author. It stays null when the post is the reader's
     * own, because the focus label is hidden then.
     */
    private String isfollow;
    private String userToken;
    private String userId;
    /**
     * Id of the post; every presenter request and posted event uses it.
     */
    private String contentId;
    /**
     * Id of the post's author. The follow requests and the like request use it.
     */
    private String buserId;
    /**
     * The comment page to request next. `showCommentList` overwrites it with the page just
     * received and adds one while more remain.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Only the scroll listener checks this flag. It turns false once every comment counted by the
     * server is in the list.
     */
    private boolean hasmore = true;
    /**
     * The highest page merged so far, 0 before any. It lets repeated replies for the same later
     * page be dropped.
     */
    private int loadedPageNo = 0;
    /**
     * The adapter keeps this same list instance, so it is cleared and appended in place and never
     * replaced.
     */
    private List<CommentDataInfo.ListBean> listData = new ArrayList<>();
    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Full image URLs for the photo pager; each entry is the server prefix plus one entry of
     * `picUrls`, in the same order.
     */
    private ArrayList<String> imgeList = new ArrayList<>();

    /**
     * Runs on the main thread while the activity is registered, between `initView` and
     * `onDestroy`. It reports the share to the server; the new count comes back through
     * `showFenxiangResult`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(OldShareSuccessEvent event) {
        mPresenter.addFenxiang(userId, userToken, contentId);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_article_content_old;
    }

    @Override
    protected OldArticleContentPresenter createPresenter() {
        return  new OldArticleContentPresenter(this);
    }

    @Override
    public void initView() {
        // Sets up the comment list. Pull-to-refresh is off, so this screen only appends pages.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setPullRefreshEnabled(false);
        mRecycleView.setHasFixedSize(true);
        // Nested scrolling is off so that the outer scroll view does all the scrolling; that is
        // why the scroll listener below also starts page loads.
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setLoadingMoreProgressStyle(7);
        mRecycleView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecycleView.getDefaultFootView().setLoadingHint("正在加载...");
        mRecycleView.getDefaultFootView().setNoMoreHint("");
        // The list's own load-more callback requests the next page without checking `hasmore`.
        mRecycleView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

                loadArticleCommentData();
            }
        });
        mAdapter = new OldArticleCommentAdapter1(this);
        // Hands over the shared list, so `showCommentList` only needs to notify the adapter after
        // changing it.
        mAdapter.setmList(listData);
        mRecycleView.setAdapter(mAdapter);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滚动到底部时加载更多评论
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Reads the activity field; the local only shadows its name.
                    boolean hasmore = OldArticleContentActivity1.this.hasmore;
                    if (hasmore){
                        loadArticleCommentData();
                    }
                }
            }
        });

        // Registration makes `onShareSuccessEvent` reachable. It is paired with the unregister in
        // `onDestroy`.
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops the bus from calling this activity after it is destroyed.
        unregisterEventBus(this);
    }

    /**
     * Asks for the page held in `pageNo`, which `showCommentList` has already advanced to the next
     * unread page.
     */
    private void loadArticleCommentData() {
        mPresenter.getArticleComments(contentId,userId,userToken,pageNo,pageSize);
    }

    @Override
    public void initData() {
        // Expects a serializable post under the key "data". A missing extra, or a post without a
        // user, stops here with a null dereference.
        Intent intent = getIntent();
        OldCircleMultBean bean = (OldCircleMultBean) intent.getSerializableExtra("data");
        OldCircleMultBean.UserBean user = bean.getUser();
        String iconUrl = user.getPhoto();
        if (!TextUtils.isEmpty(iconUrl)){
            // A value containing "http:" or "https:" is loaded as it is. Any other value is a
            // relative path and gets the server base path in front.
            if (iconUrl.contains("http:") || iconUrl.contains("https:")){

                Glide.with(this)
                        .load(iconUrl)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivEditorIcon);
            }else {
                Glide.with(this)
                        .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+iconUrl)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivEditorIcon);
            }
        }else {
            Glide.with(this)
                    .load(R.mipmap.icon_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivEditorIcon);
        }
        tvEditorName.setText(user.getName());
        extvArticle.setText(bean.getContent());
        tvCircleFrom.setText(bean.getLabelName());
        // The same label name is shown twice, once plain as the source circle and once with a
        // leading "#" as a tag.
        tvTypeCircle.setText("#"+bean.getLabelName());
        tvShareNum.setText(bean.getFenxiangNum());
        tvCommentsNum.setText(bean.getMessageNum());
        tvDianzanNum.setText(bean.getLikeNum());
        // The like icon follows the flag: "0" shows the empty icon, and any other value shows the
        // filled one.
        islike = bean.getIslike();
        if (islike.equals("0")){
            ivDianzan.setImageResource(R.mipmap.icon_no_zan);
        }else {
            ivDianzan.setImageResource(R.mipmap.icon_have_zan);
        }
        // The stored user id and token are read before the author check below. They also go into
        // every presenter request.
        userId = (String) SPUtils.get(this,"user_id","");
        userToken = (String) SPUtils.get(this,"user_token","");
        // On the reader's own post the follow label is hidden, and `isfollow` stays unset.
        if (user.getId().equals(userId)){
            tvFocus.setVisibility(View.GONE);
        }else {
            isfollow = bean.getIsfollow();
            tvFocus.setVisibility(View.VISIBLE);
            if (isfollow.equals("0")){
                tvFocus.setText("关注");
                tvFocus.setTextColor(getResources().getColor(R.color.color_A384FF));
                tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_task_btn_border));
            }else {
                tvFocus.setText("已关注");
                tvFocus.setTextColor(getResources().getColor(R.color.color_BDBDBD));
                tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_task_btn_border_gray));
            }
        }
        // The photo field is either a JSON array or a comma list. For example, "a.jpg,b.jpg"
        // becomes two paths, each loaded from the server prefix plus "/oldman/" plus the path.
        String photo = bean.getPhoto();
        if (!TextUtils.isEmpty(photo)){
            gvPhoto.setVisibility(View.VISIBLE);
            if (photo.contains("[")){
                picUrls = JSONArray.parseArray(photo,String.class);
            }else {
                picUrls = Arrays.asList(photo.split(","));
            }
            // The list is cleared before rebuilding, because the pager intent carries this same
            // list.
            imgeList.clear();
            for (int i = 0; i < picUrls.size(); i++) {
                String imgUrl = com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + picUrls.get(i);
                imgeList.add(imgUrl);
            }
            ImageAdapter adapter = new ImageAdapter(this);
            gvPhoto.setAdapter(adapter);
            gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the pager on the tapped photo. The grid and `imgeList` share the same
                    // order, so `position` picks the matching URL.
                    Intent intent = new Intent(OldArticleContentActivity1.this, ImageViewPagerActivity.class);
                    intent.putStringArrayListExtra("mImageUrls", imgeList);
                    intent.putExtra("position", position);
                    Log.e("test",imgeList.size()+"++++++++++++++++");
                    startActivity(intent);
                }
            });
        }else {
            gvPhoto.setVisibility(View.GONE);
        }


        // `contentId` and `buserId` are set only here, so every click action depends on `initData`
        // having run. The first comment request uses page 1, the starting value of `pageNo`.
        contentId = bean.getId();
        buserId = bean.getUser().getId();
        mPresenter.getArticleContent(userId,userToken,contentId);
        mPresenter.getArticleComments(contentId,userId,userToken,pageNo,pageSize);
    }

    @Override
    public void showCommentList(String result) {
        // Merges one page of comments. Page 1 replaces the list, and each later page is appended.
        CommentDataInfo commentDataInfo = JSON.parseObject(result,CommentDataInfo.class);
        // A later page that is already in the list (asked twice) is not appended again.
        if (commentDataInfo.getPageNo() != 1 && commentDataInfo.getPageNo() <= loadedPageNo){
            return;
        }
        // Everything after this uses the page number reported by the server, not the one that was
        // requested.
        loadedPageNo = commentDataInfo.getPageNo();
        int count = commentDataInfo.getCount();
        tvCommentsNum.setText(""+count);
        pageNo = commentDataInfo.getPageNo();
        List<CommentDataInfo.ListBean> list = commentDataInfo.getList();
        if (pageNo == 1){
            listData.clear();
        }
        listData.addAll(list);
        // For example, a count of 25 and page size 10 gives 10 items (next page 2), then 20 items
        // (next page 3), then 25. At 25 the list is marked as having no more comments and `pageNo`
        // stops advancing.
        if (listData.size() >= count){
            if (mRecycleView != null){
                mRecycleView.setNoMore(true);
                mAdapter.notifyDataSetChanged();
                hasmore = false;
            }
        }else {
            mRecycleView.loadMoreComplete();
            mAdapter.notifyDataSetChanged();
            pageNo++;
            hasmore = true;
        }
    }

    @Override
    public void refreshCommentList() {
        // Restarting at page 1 makes the next reply clear and refill the list. The guard on
        // `loadedPageNo` always lets page 1 through.
        pageNo = 1;
        mPresenter.getArticleComments(contentId,userId,userToken,pageNo,pageSize);
    }

    @Override
    public void dianzanSuccess() {
        Log.e("test","点赞成功++++++++++++++++++++++");
        islike = "1";
        ivDianzan.setImageResource(R.mipmap.icon_have_zan);

        // The new count is the shown number plus one, so "12" becomes 13. A label that is not an
        // integer makes `Integer.valueOf` throw.
        int likeNum = Integer.valueOf(tvDianzanNum.getText().toString().trim()) + 1;
        tvDianzanNum.setText(""+likeNum);

        // Tells other screens the post's new like state and count, as strings.
        EventBus.getDefault().post(new OldDianzanEvent(contentId,islike,""+likeNum));
    }

    @Override
    public void foucsDarenSuccess() {
        // Marks the author as followed and switches the label to the followed style. Other screens
        // hear of it through the event posted below.
        isfollow = "1";
        tvFocus.setText("已关注");
        tvFocus.setTextColor(getResources().getColor(R.color.color_BDBDBD));
        tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_task_btn_border_gray));

        EventBus.getDefault().post(new OldFoucsEvent(buserId,isfollow));
    }

    @Override
    public void cancleDarenFocusSuccess() {
        // Switches back to the not-followed style and sets the flag to "0", so the next tap sends
        // a follow request again.
        tvFocus.setText("关注");
        tvFocus.setTextColor(getResources().getColor(R.color.color_A384FF));
        tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_task_btn_border));

        isfollow = "0";
        EventBus.getDefault().post(new OldFoucsEvent(buserId,isfollow));
    }

    @Override
    public void showFenxiangResult(String shareNum) {
        // Shows the count the presenter returned and passes it on with the post id.
        tvShareNum.setText(shareNum);
        EventBus.getDefault().post(new OldShareEvent(contentId,shareNum));
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is built and returned
     * either way.
     */
    private DianzanDialog showDialog(DianzanDialog.SelectDialogListener listener) {
        DianzanDialog dialog = new DianzanDialog(this, R.style.transparentFrameWindowStyle,
                listener);
        if (!isFinishing())
            dialog.show();
        return dialog;
    }

    /**
     * The binder sends clicks from all five bound views here; the view id decides the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bottom_bar:
                showCommentPop();
                break;
            case R.id.rl_dianzan:
                // Liking works only from the not-liked state. Once `islike` is "1" this tap does
                // nothing, and there is no unlike path.
                if (islike.equals("0")){
                    showDialog(new DianzanDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(int position) {
                            switch (position) {
                                case 0://取消
                                    break;
                                case 1://赞一下
                                    mPresenter.dianzan(userId,userToken,contentId,buserId);
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.rl_share:
                // A new share popup is built for every tap. Picking a target saves 10 under
                // "sharePosition" and then starts the share with the picked position.
                sharePop = new ShareInvitePop<>(OldArticleContentActivity1.this);
                sharePop.setOnSelectListener(new ShareInvitePop.OnShareSelectListerer() {
                    @Override
                    public void onShareToPosition(int position) {
                        SPUtils.put(OldArticleContentActivity1.this,"sharePosition",10);
                        WxShareAndLoginUtils.WxUrlShare(OldArticleContentActivity1.this,"http://share.example/quanzi.html?cirId="+contentId,"圈子","老人家·VIP","",position);
                    }
                });
                sharePop.showPopupWindow();
                break;

            case R.id.tv_focus:
                // The stored flag chooses between follow and unfollow. The matching success
                // callback flips it.
                if (isfollow.equals("0")){
                    mPresenter.foucsDaren(userId,userToken,buserId);
                } else {
                    mPresenter.cancleFocusDaren(userId,userToken,buserId);
                }
                break;
        }
    }

    /**
     * Builds a new comment popup each time, anchored at the bottom of the screen with the input
     * focused.
     */
    private void showCommentPop() {
        View contentView = LayoutInflater.from(OldArticleContentActivity1.this).inflate(
                R.layout.pop_comment_article, null);
        mPopWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        mPopWindow.setContentView(contentView);
        //软键盘弹出时调整布局大小
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final EditText editText = (EditText) contentView.findViewById(R.id.et_input);
        editText.requestFocus();
        final TextView btn = (TextView) contentView.findViewById(R.id.ib_send);
        // The send button looks selected only while the trimmed text is non-empty. Its click
        // handler checks the text again for itself.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    btn.setSelected(false);
                }else {
                    btn.setSelected(true);
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The blank check trims the text, but the untrimmed text is what gets sent.
                String content = editText.getText().toString();
                // A blank text is not sent. The popup is dismissed right after the request is
                // handed to the presenter, without waiting for its result.
                if (!TextUtils.isEmpty(content.trim())) {
                    sendComment(content);
                }
                mPopWindow.dismiss();
            }
        });
        mPopWindow.setFocusable(true);
        View rootview  = LayoutInflater.from(OldArticleContentActivity1.this).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM,0,0);
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //切换显示键盘
        imm.toggleSoftInput(100, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Feeds the photo grid from `picUrls`. It builds each image URL with the same prefix that
     * `initData` uses for `imgeList`.
     */
    class ImageAdapter extends BaseAdapter {
        private Context mContext;

        public ImageAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            Log.e("test",picUrls.size()+"++++++++++");
            return picUrls.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View contentView = convertView;
            ViewHolder holder = null;
            // A new cell is inflated only when no recycled view is offered. Recycled cells reuse
            // the holder stored in their tag.
            if (contentView == null) {
                contentView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_pic, parent, false);
                holder = new ViewHolder();
                holder.itemImg = contentView.findViewById(R.id.iv_head);

                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }
            // The image is requested again on every bind, so a recycled cell shows the photo for
            // its new position.
            Glide.with(mContext)
                    .load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+picUrls.get(position))
                    .into(holder.itemImg);
            return contentView;
        }

        class ViewHolder {
            ImageView itemImg;
        }
    }

    /**
     * Only hands the text to the presenter; the popup has already been dismissed by then.
     */
    private void sendComment(String content) {
        mPresenter.addComment(contentId,userId,userToken,content);
    }


}
