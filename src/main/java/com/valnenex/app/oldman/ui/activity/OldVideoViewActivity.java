/*
 * Plays one video from the server on a cover-then-video screen. initData takes a relative path
 * from the "url" intent extra and hides the player's own back arrow. It then calls playVideo,
 * which builds the full URL and shows a frame from the video, or a cached bitmap, as the
 * background. playVideo then starts playback at once through startToPlay. Two containers take
 * turns being visible: img1Text1 holds the cover and img1Avdeo holds the player. The activity's
 * pause, resume and destroy calls are passed on to the player so it stops and frees its resources
 * along with the screen.
 */
package com.valnenex.app.oldman.ui.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.ui.widget.video.SampleCoverVideo;
import com.valnenex.app.oldman.ui.widget.video.videoimg.VideoFrameImageLoader;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 老人=== 视频页面
 */
public class OldVideoViewActivity extends BaseActivity {

    /**
     * The view binder fills these fields; playVideo looks up img1Text1 and img1Avdeo again from
     * the content view.
     */
    ImageView ivBack;
    ImageView ivImageBg1;
    ImageView ivImagePlay1;
    RelativeLayout img1Text1;

    SampleCoverVideo player;
    RelativeLayout img1Avdeo;
    RelativeLayout rlVideo;

    /**
     * Path relative to the server's "/oldman/" folder. If the extra is absent, string
     * concatenation puts the text "null" into the URL.
     */
    private String videoUrl;

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_view_old;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        videoUrl = getIntent().getStringExtra("url");
        // Hides the player's built-in back arrow, so ivBack is the only way off this screen.
        ImageView back = (ImageView) player.findViewById(R.id.back);
        back.setVisibility(View.GONE);
        // Needs player to be bound and videoUrl to be set, which the two lines above ensure.
        playVideo();
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        img1Text1 = (RelativeLayout) findViewById(R.id.img1_text1);
        img1Avdeo = (RelativeLayout) findViewById(R.id.img1_avdeo);
        ImageView imageBg = (ImageView) findViewById(R.id.iv_image_bg1);
        ImageView imagePlay = (ImageView) findViewById(R.id.iv_image_play1);
        VideoFrameImageLoader vid = new VideoFrameImageLoader(this, null, null);
        // The full URL is HOST + "/oldman/" + videoUrl. For example, the extra "a.mp4" gives
        // HOST/oldman/a.mp4. startToPlay and the play-icon click rebuild the same string.
        vid.initview(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + videoUrl, imageBg);


        // The cache is keyed by the formatted form of the same URL. When nothing is cached, the
        // background keeps whatever initview put there.
        Bitmap cacheBitmap = vid.showCacheBitmap(VideoFrameImageLoader.formatVideoUrl(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + videoUrl));

        if (cacheBitmap != null) {
            imageBg.setImageBitmap(cacheBitmap);
        }

        // The cover shows first, but startToPlay at the end of this method switches straight to
        // the video container.
        img1Text1.setVisibility(View.VISIBLE);
        img1Avdeo.setVisibility(View.GONE);
        // Only onAutoComplete and onPlayError react; every other player event is ignored.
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
                // When playback ends, the video container stays visible and the cover stays
                // hidden, as it was during play.
                img1Text1.setVisibility(View.GONE);
                img1Avdeo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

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

            @Override
            public void onPlayError(String url, Object... objects) {
                Toast.makeText(OldVideoViewActivity.this,"视频播放失败",Toast.LENGTH_SHORT).show();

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
        });
        // Replaces the binder's listener on the play icon. The click shows the player and sets up
        // the same URL again, but it does not start playback itself.
        imagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img1Text1.setVisibility(View.GONE);
                img1Avdeo.setVisibility(View.VISIBLE);
                player.setUp(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + videoUrl, true, "");
            }
        });
        startToPlay();

    }

    private void startToPlay() {
        img1Text1.setVisibility(View.GONE);
        img1Avdeo.setVisibility(View.VISIBLE);
        // Resets the position to the start before the URL is set up.
        player.seekTo(0);
        Log.e("test000", com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + videoUrl);
        // In GSYVideoPlayer's setUp, true turns on caching while playing, and the empty string is
        // the title.
        player.setUp(com.valnenex.app.oldman.app.OldApiConstant.HOST + "/oldman/" + videoUrl, true, "");
        // Playback begins once the player finishes preparing, not right away.
        player.startAfterPrepared();
    }

    /**
     * Only iv_back does anything; clicks from the play icon's bound listener fall through the
     * switch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class tears down the activity.
        player.release();
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen sends no requests through one.
        return null;
    }
}
