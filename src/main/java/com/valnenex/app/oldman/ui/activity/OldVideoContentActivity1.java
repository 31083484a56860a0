/*
 * Shows a single circle video post. initData reads the serialized post from the intent, fills in
 * author, label and counters, starts playback and requests the first page of comments. Presenter
 * callbacks update the views and post EventBus events carrying the new like, follow or share state
 * for other subscribers. Comment paging is shared by the list's load-more listener and the outer
 * scroll view reaching its bottom, both going through pageNo, hasmore and loadedPageNo. Clicks
 * reach onViewClicked through the generated binder, and the EventBus registration made in initView
 * is removed in onDestroy.
 */
package com.valnenex.app.oldman.ui.activity;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.CommentDataInfo;
import com.valnenex.app.oldman.model.entity.OldCircleMultBean;
import com.valnenex.app.oldman.model.event.OldDianzanEvent;
import com.valnenex.app.oldman.model.event.OldFoucsEvent;
import com.valnenex.app.oldman.model.event.OldShareEvent;
import com.valnenex.app.oldman.model.event.OldShareSuccessEvent;
import com.valnenex.app.oldman.presenter.OldVideoContentPresenter;
import com.valnenex.app.oldman.presenter.view.OldIVideoContentView;
import com.valnenex.app.oldman.ui.adapter.OldVideoCommentAdapter;
import com.valnenex.app.oldman.ui.pop.DianzanDialog;
import com.valnenex.app.oldman.ui.pop.ShareWeatherPop;
import com.valnenex.app.oldman.ui.widget.video.SampleCoverVideo;
import com.valnenex.app.oldman.ui.widget.video.videoimg.VideoFrameImageLoader;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *老人端：老人圈视频播放页面
 *
 */
public class OldVideoContentActivity1 extends BaseActivity<OldVideoContentPresenter> implements OldIVideoContentView {
    /**
     * View fields are filled by the generated ViewBinder and must stay non-private for it;
     * playVideo also re-reads img1Text1 and img1Avdeo by the same ids.
     */
    ImageView ivBack;
    ImageView ivImageBg1;
    ImageView ivImagePlay1;
    RelativeLayout img1Text1;
    SampleCoverVideo player;
    RelativeLayout img1Avdeo;
    RelativeLayout rlVideo;
    TextView tvCircleFrom;
    ImageView ivMakerIcon;
    TextView tvMakerName;
    TextView tvLable;
    LinearLayout llVideoMaker;
    ImageView ivShare;
    TextView tvShareNum;
    ImageView ivComments;
    TextView tvCommentsNum;
    ImageView ivDianzan;
    TextView tvDianzanNum;
    RelativeLayout rlDianzan;
    XRecyclerView mRecycleView;
    NestedScrollView scrollView;
    LinearLayout llToComment;
    LinearLayout llBottomBar;
    TextView tvFocus;
    RelativeLayout rlShare;

    /**
     * Created in initView and given listData once; later pages are added to that same list and
     * shown with notifyDataSetChanged, not passed in again.
     */
    private OldVideoCommentAdapter mAdapter;
    private List<String> picUrls;//图片列表
    /**
     * Next comment page to request: starts at 1, showCommentList sets it to the page just received
     * and adds one when more comments remain.
     */
    private int pageNo = 1;
    private int pageSize = 10;//每页显示评论条数
    /**
     * Only the scroll-to-bottom listener checks this flag; the list's own onLoadMore requests a
     * page without it.
     */
    private boolean hasmore = true;
    private String id;
    private PopupWindow mPopWindow;
    /**
     * Filled in initData; contentId is the post's id and buserId its author's id. islike uses "0"
     * for not liked, and any other value counts as liked.
     */
    private String videoUrl, contentId, islike, userToken, userId, buserId;
    private ShareWeatherPop<OldShareCalendarActivity> sharePop;
    /**
     * "0" means not following; it stays null when the post is the user's own, since the focus
     * button is hidden then.
     */
    private String isfollow;//是否关注达人
    private List<CommentDataInfo.ListBean> listData = new ArrayList<>();
    /**
     * Guards against the same page being applied twice when both paging triggers ask for it: if
     * two requests for page 2 are answered, the first sets this to 2 and the second returns early.
     */
    private int loadedPageNo = 0;//已加载的最后一页


    /**
     * Runs on the main thread and is delivered only while registered (initView to onDestroy); the
     * presenter's reply comes back through showFenxiangResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(OldShareSuccessEvent event) {//分享成功后回调
        mPresenter.addFenxiang(userId, userToken, contentId);
    }


    @Override
    protected OldVideoContentPresenter createPresenter() {
        return new OldVideoContentPresenter(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLayoutManager);
        //下拉刷新禁用
        mRecycleView.setPullRefreshEnabled(false);
        mRecycleView.setHasFixedSize(true); //item高度固定状态
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setLoadingMoreProgressStyle(7);
        mRecycleView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecycleView.getDefaultFootView().setLoadingHint("正在加载...");
        mRecycleView.getDefaultFootView().setNoMoreHint("");
        mRecycleView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Requests whatever pageNo currently holds, which showCommentList has already
                // advanced past the last page received.
                loadArticleCommentData();
            }
        });

        mAdapter = new OldVideoCommentAdapter(this);
        mAdapter.setmList(listData);
        mRecycleView.setAdapter(mAdapter);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int
                    oldScrollX, int oldScrollY) {
                //若到达Scrollview底部，继续加载更多
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (hasmore) {
                        loadArticleCommentData();
                    }
                }
            }
        });
        // Needed before onShareSuccessEvent can be delivered; matched by the unregister in
        // onDestroy.
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video player as the screen goes away; the EventBus unregister follows so
        // the destroyed activity stops receiving share events.
        player.release();
        unregisterEventBus(this);
    }

    /**
     * The reply arrives asynchronously in showCommentList, which updates pageNo and hasmore for
     * the next call.
     */
    private void loadArticleCommentData() {
        mPresenter.getArticleComments(contentId, userId, userToken, pageNo, pageSize);
    }

    @Override
    public void initData() {
        // Expects a serialized OldCircleMultBean under "data" that has a user; the stored id and
        // token default to empty strings when absent.
        Intent intent = getIntent();
        OldCircleMultBean data = (OldCircleMultBean) intent.getSerializableExtra("data");
        OldCircleMultBean.UserBean user = data.getUser();
        userId = (String) SPUtils.get(this, "user_id", "");
        userToken = (String) SPUtils.get(this, "user_token", "");
        String photo = user.getPhoto();
        if (!TextUtils.isEmpty(photo)) {
            // Strings containing "http:" or "https:" are loaded as given. Any other value is treated
            // as a path under the server base.
            if (photo.contains("http:") || photo.contains("https:")) {
                Glide.with(this).load(photo).apply(bitmapTransform(new CircleCrop())).into(ivMakerIcon);
            } else {
                Glide.with(this).load(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + photo).apply(bitmapTransform(new CircleCrop())).into(ivMakerIcon);
            }
        } else {
            // A post author without a photo gets the bundled head icon; all three branches apply
            // the same circle crop into ivMakerIcon.
            Glide.with(this).load(R.mipmap.icon_head).apply(bitmapTransform(new CircleCrop())).into(ivMakerIcon);
        }
        tvMakerName.setText(user.getName());
        tvCircleFrom.setText(data.getLabelName());
        // The label appears twice: plain as the source line and with a leading "#" as a tag.
        tvLable.setText("#" + data.getLabelName());
        tvShareNum.setText(data.getFenxiangNum());
        tvCommentsNum.setText(data.getMessageNum());
        tvDianzanNum.setText(data.getLikeNum());
        // The like icon reflects the post's state from the intent; dianzanSuccess later switches
        // it to liked.
        islike = data.getIslike();
        if (islike.equals("0"))
            ivDianzan.setImageResource(R.mipmap.icon_no_zan);
        else
            ivDianzan.setImageResource(R.mipmap.icon_have_zan);
        // On the user's own post the focus button is hidden, and isfollow is not read.
        if (user.getId().equals(userId)) {
            tvFocus.setVisibility(View.GONE);
        } else {
            isfollow = data.getIsfollow();
            tvFocus.setVisibility(View.VISIBLE);
            if (isfollow.equals("0")) {
                tvFocus.setText("关注");
                tvFocus.setTextColor(getResources().getColor(R.color.color_A384FF));
                tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_task_btn_border));
            } else {
                tvFocus.setText("已关注");
                tvFocus.setTextColor(getResources().getColor(R.color.color_BDBDBD));
                tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_task_btn_border_gray));
            }
        }
        // videoUrl, contentId and buserId must be set here before playVideo and the first comment
        // request, because both read them.
        videoUrl = data.getVideo();
        contentId = data.getId();
        buserId = data.getUser().getId();
        playVideo();
        mPresenter.getArticleComments(contentId, userId, userToken, pageNo, pageSize);
    }

    private void playVideo() {
        // Re-reads the cover and player containers by id, reassigning the bound fields with the
        // same views.
        img1Text1 = (RelativeLayout) findViewById(R.id.img1_text1);
        img1Avdeo = (RelativeLayout) findViewById(R.id.img1_avdeo);
        ImageView iv_image_bg = (ImageView) findViewById(R.id.iv_image_bg1);
        ImageView iv_image_play = (ImageView) findViewById(R.id.iv_image_play1);
        // Loads a frame of the video into the cover image; the cache lookup uses the URL
        // normalised by formatVideoUrl, so a frame cached earlier shows at once.
        VideoFrameImageLoader imageLoader = new VideoFrameImageLoader(OldVideoContentActivity1.this, null, null);
        imageLoader.initview(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+videoUrl, iv_image_bg);
        Bitmap bitmap = imageLoader.showCacheBitmap(VideoFrameImageLoader.formatVideoUrl(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+videoUrl));
        if (bitmap != null) {
            iv_image_bg.setImageBitmap(bitmap);
        }
        // Cover shown and player hidden here, but startToPlay at the end of this method swaps them
        // back straight away.
        img1Text1.setVisibility(View.VISIBLE);
        img1Avdeo.setVisibility(View.GONE);

        // Of all the player callbacks, only completion and playback error do anything.
        player.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // When playback ends, the cover stays hidden and the player remains visible.
                img1Text1.setVisibility(View.GONE);
                img1Avdeo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // A playback failure is reported only by a short toast; the layout is left as it
                // was.
                Toast.makeText(OldVideoContentActivity1.this, "视频播放失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }


        });

        // Playback starts automatically when the page opens, after the callbacks are in place so
        // they cover this first play.
        startToPlay();
        iv_image_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img1Text1.setVisibility(View.GONE);
                img1Avdeo.setVisibility(View.VISIBLE);
                // Tapping the play icon shows the player and sets up the same URL again with
                // caching on.
                player.setUp(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+videoUrl, true, "");
            }
        });

    }

    private void startToPlay() {
        // Hides the cover and shows the player before setting up playback.
        img1Text1.setVisibility(View.GONE);
        img1Avdeo.setVisibility(View.VISIBLE);
        Log.e("test000",com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+videoUrl);
        // The URL is the server base plus "/oldman/" plus the post's relative video path; true
        // turns on the player's cache-while-playing and the title is empty.
        player.setUp(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/"+videoUrl, true, "");
        //指定从某一刻开始播放
        player.seekTo(0);
        // Seeks to the start and begins once the player has prepared the source.
        player.startAfterPrepared();
    }

    @Override
    public void showCommentList(String data) {
        // Trace with 25 comments and a page size of 10: page 1 keeps 10 and sets pageNo to 2; page
        // 2 keeps 20 and sets pageNo to 3; page 3 reaches 25, marks no more and clears hasmore.
        CommentDataInfo dataInfo = JSON.parseObject(data, CommentDataInfo.class);
        // Page 1 always passes so a refresh can rebuild the list; any other page at or below the
        // last one applied is dropped.
        if (dataInfo.getPageNo() != 1 && dataInfo.getPageNo() <= loadedPageNo) {
            return;
        }
        loadedPageNo = dataInfo.getPageNo();
        int count = dataInfo.getCount();
        // The server's total replaces the comment count taken from the intent.
        tvCommentsNum.setText(count + "");
        pageNo = dataInfo.getPageNo();
        List<CommentDataInfo.ListBean> recList = dataInfo.getList();
        if (pageNo == 1) {
            // Page 1 replaces the list, so a refresh after posting shows the new comment without
            // duplicating older ones.
            listData.clear();
        }
        listData.addAll(recList);
        if (listData.size() >= count) {
            // Once the list holds at least count entries, the footer shows no more and
            // scroll-triggered loading stops.
            if (mRecycleView != null) {
                mRecycleView.setNoMore(true);
                mAdapter.notifyDataSetChanged();
                hasmore = false;
            }
        } else {
            // Ends the footer's loading state and advances to the next page for the following
            // request.
            mRecycleView.loadMoreComplete();
            mAdapter.notifyDataSetChanged();
            pageNo = pageNo + 1;
            hasmore = true;
        }
    }

    @Override
    public void refreshCommentList() {
        pageNo = 1;
        mPresenter.getArticleComments(contentId, userId, userToken, pageNo, pageSize);
    }

    @Override
    public void dianzanSuccess() {
        Log.e("test", "点赞成功++++++++++++++++++++++");
        islike = "1";
        ivDianzan.setImageResource(R.mipmap.icon_have_zan);
        String content = tvDianzanNum.getText().toString().trim();
        int dianzan = Integer.valueOf(content);
        dianzan += 1;
        tvDianzanNum.setText(dianzan + "");
        EventBus.getDefault().post(new OldDianzanEvent(contentId, islike, dianzan + ""));
    }

    @Override
    public void foucsDarenSuccess() {
        isfollow = "1";
        tvFocus.setText("已关注");
        tvFocus.setTextColor(getResources().getColor(R.color.color_BDBDBD));
        tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_task_btn_border_gray));
        EventBus.getDefault().post(new OldFoucsEvent(buserId, isfollow));
    }

    @Override
    public void cancleDarenFocusSuccess() {
        tvFocus.setText("关注");
        tvFocus.setTextColor(getResources().getColor(R.color.color_A384FF));
        tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_task_btn_border));
        isfollow = "0";
        EventBus.getDefault().post(new OldFoucsEvent(buserId, isfollow));
    }

    @Override
    public void showFenxiangResult(String count) {
        tvShareNum.setText(count);
        EventBus.getDefault().post(new OldShareEvent(contentId, count));
    }

    /**
     * 选择点赞
     */
    private DianzanDialog showDialog(DianzanDialog.SelectDialogListener listener) {
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        DianzanDialog dialog = new DianzanDialog(this, R.style.transparentFrameWindowStyle, listener);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Handles the five views wired by the binder, telling them apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bottom_bar://评论
                showCommentPop();
                break;
            case R.id.rl_dianzan:
                // A like is only offered while the post is not liked; there is no path here to
                // undo a like.
                if (islike.equals("0")) {
                    showDialog(new DianzanDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(int position) {
                            // In the dialog, position 1 sends the like and position 0 does
                            // nothing.
                            switch (position) {
                                case 0:
                                    break;
                                case 1:
                                    mPresenter.dianzan(userId, userToken, contentId, buserId);
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.rl_share:
                sharePop = new ShareWeatherPop<>(OldVideoContentActivity1.this);
                sharePop.setOnSelectListener(new ShareWeatherPop.OnShareSelectListerer() {
                    @Override
                    public void onShareToPosition(int position) {
                        // Stores share position 0 before the share is sent; the chosen target
                        // index goes to WxUrlShare as its last argument.
                        SPUtils.put(OldVideoContentActivity1.this, "sharePosition", 0);
                        WxShareAndLoginUtils.WxUrlShare(OldVideoContentActivity1.this, "http://share.example/quanzi.html?cirId=" + contentId, "圈子", "老人家·VIP", "", position);
                    }
                });
                sharePop.showPopupWindow();
                break;
            case R.id.tv_focus:
                // Follows when isfollow is "0" and unfollows otherwise; the button's look changes
                // only when the presenter reports success.
                if (isfollow.equals("0")) {
                    mPresenter.foucsDaren(userId, userToken, buserId);
                } else {
                    mPresenter.cancleFocusDaren(userId, userToken, buserId);

                }
                break;
        }
    }

    /**
     * 输入评论内容对话框
     */
    private void showCommentPop() {
        // Builds a new popup on every call and replaces mPopWindow, so the send handler always
        // dismisses the current one.
        View layoutView = LayoutInflater.from(this).inflate(R.layout.pop_comment_article, null);
        mPopWindow = new PopupWindow(layoutView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(layoutView);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final EditText editText = (EditText) layoutView.findViewById(R.id.et_input);
        editText.requestFocus();
        final TextView btn = (TextView) layoutView.findViewById(R.id.ib_send);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Selection only changes how the send button looks; the click handler checks for
                // blank text again.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    btn.setSelected(false);
                } else {
                    btn.setSelected(true);
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank text is not sent; other text is sent untrimmed, and the popup closes as
                // soon as the request is made.
                String msg = editText.getText().toString();
                if (!TextUtils.isEmpty(msg.trim())) {
                    sendComment(msg);
                }
                mPopWindow.dismiss();
            }
        });
        mPopWindow.setFocusable(true);
        //获得焦点否则无法监听返回键
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        // The popup is shown at the bottom of the screen with zero offsets.
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        //设置软件盘弹出
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the soft keyboard so it appears together with the focused input.
        imm.toggleSoftInput(100, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 发送评论
     *
     * @param msg
     */
    private void sendComment(String msg) {
        // Sends the text with the post id and stored credentials; refreshCommentList is the view
        // method that reloads comments from page 1.
        mPresenter.addComment(contentId, userId, userToken, msg);
    }

    @Override
    protected int provideContentViewId() {
        // Layout that the binder's ids are looked up in.
        return R.layout.activity_video_detail_old;
    }
}
