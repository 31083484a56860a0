/*
 * Shows an invitation web page and lets the user share an invite link through a share popup.
 * initView turns on scripts and DOM storage in the WebView and drives the progress bar from the
 * page-load callbacks. It also exposes this activity to the page as "android" before loading the
 * page, and initData then reads the stored user id and token. The popup opens either from the
 * share button or when the page calls haveAnswer. Either way, the chosen target position goes to
 * WxShareAndLoginUtils with a link that carries the user id.
 */
package com.valnenex.app.oldman.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldInvitePresenter;
import com.valnenex.app.oldman.presenter.view.OldIInviteView;
import com.valnenex.app.oldman.ui.pop.ShareInvitePop;
import com.valnenex.app.oldman.utils.ResizableImageView;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;

public class OldInviteActivity extends BaseActivity<OldInvitePresenter> implements OldIInviteView {


    ImageView ivBack;
    ImageView ivShare;
    ResizableImageView rivPicInvite;
    WebView mWvContent;
    ProgressBar mPbLoading;
    FrameLayout flContent;
    private String uid;
    private String token;
    /**
     * Replaced by a fresh popup each time sharing is started.
     */
    private ShareInvitePop<OldShareCalendarActivity> sharePop;

    @Override
    protected OldInvitePresenter createPresenter() {
        return new OldInvitePresenter(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_invite_old;
    }

    @Override
    public void initView() {

        WebSettings wvSetting = mWvContent.getSettings();
        //允许js调用
        wvSetting.setJavaScriptEnabled(true);

        // 安卓5.0必须添加此项（Android5.0以上默认不支持Mixed Content）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the page load http resources even when the page itself came over https.
            wvSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 打开本地缓存提供JS调用
        wvSetting.setDomStorageEnabled(true);

        // The progress bar is shown at each page start and hidden on finish, while the chrome
        // client below moves its value in between.
        mWvContent.setWebViewClient(new WebViewClient() {
            /**
             * 页面开始加载时调用
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //显示进度条
                mPbLoading.setVisibility(View.VISIBLE);
            }

            /**
             * 页面加载结束后调用
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                //隐藏进度条
                mPbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Load failures are only logged under tag test302, and nothing is shown to the
                // user.
                Log.e("test302", error.toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时取消加载
                super.onReceivedSslError(view, handler, error);

                Log.e("test302", error.toString());
            }

        });
        mWvContent.setWebChromeClient(new WebChromeClient() {
            /**
             * 加载进度发生改变的时调用
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 for the current page.
                mPbLoading.setProgress(newProgress);
            }
        });

        // Registering before loadUrl makes the @JavascriptInterface methods, such as haveAnswer,
        // reachable from the first page's scripts as window.android.
        mWvContent.addJavascriptInterface(this, "android");

        mWvContent.loadUrl("http://share.host.example/invitation.html");
    }

    @Override
    public void initData() {
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
    }

    @JavascriptInterface
    public void haveAnswer(){
        // Called on the WebView's JavaBridge thread; the popup is built and shown on the UI thread.
        runOnUiThread(() -> {
            sharePop = new ShareInvitePop<>(this);
            sharePop.setOnSelectListener(new ShareInvitePop.OnShareSelectListerer() {
                @Override
                public void onShareToPosition(int position) {
                    // The stored value is 0 whatever position was picked; position only goes on to
                    // WxUrlShare.
                    SPUtils.put(OldInviteActivity.this, "sharePosition", 0);
                    // The invite link ends in the uid read by initData, so it carries whatever id
                    // was stored when the activity started.
                    WxShareAndLoginUtils.WxUrlShare(OldInviteActivity.this, "http://share.host.example/yaoqing.html?yqm="+uid, "幸福长者", "快来加入吧！", "", position);
                }
            });
            sharePop.showPopupWindow();
        });
    }

    public void onViewClicked(View view) {
        // The view binder wires both ids to this method. The share branch builds the same popup as
        // haveAnswer but needs no thread switch, since clicks already arrive on the UI thread.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                sharePop = new ShareInvitePop<>(this);
                sharePop.setOnSelectListener(new ShareInvitePop.OnShareSelectListerer() {
                    @Override
                    public void onShareToPosition(int position) {
                        SPUtils.put(OldInviteActivity.this, "sharePosition", 0);
                        WxShareAndLoginUtils.WxUrlShare(OldInviteActivity.this, "http://share.host.example/yaoqing.html?yqm="+uid, "幸福长者", "快来加入吧！", "", position);
                    }
                });
                sharePop.showPopupWindow();
                break;
        }

    }

    public Bitmap viewConversionBitmap(View v) {
        // The bitmap takes the view's current size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);// 此处可自定义你想要生成图片的底色（一般为白色）
        v.draw(c);
        return b;
    }
}
