/*
 * Shows one news article in a WebView with a progress bar and a share popup. initData reads the
 * user's stored token and id plus the article fields from the launching intent, asks the presenter
 * for the article detail and loads the URL. initListener links page loading to the progress bar
 * and routes the back key through web history before leaving the page. The intent's url, title and
 * author are reused when sharing.
 */
package com.valnenex.app.oldman.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldNewsWebViewPresenter;
import com.valnenex.app.oldman.presenter.view.OldINewsWebvView;
import com.valnenex.app.oldman.ui.pop.ShareWeatherPop;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;

/**
 * 新闻网页详情
 */
public class OldNewsWebViewActivity extends BaseActivity<OldNewsWebViewPresenter> implements OldINewsWebvView {

    ProgressBar mPbLoading;
    WebView mWvContent;
    ImageView ivBack;
    ImageView ivShare;
    private ShareWeatherPop<OldShareCalendarActivity> sharePop;
    private String userToken;
    private String userId;
    private String id;
    private String author;
    private String pic;
    private String url;
    private String title;
    /**
     * Intent extra key under which callers pass the page address; the other extras use literal
     * keys.
     */
    public static final String URL = "url";

    @Override
    protected OldNewsWebViewPresenter createPresenter() {
        return new OldNewsWebViewPresenter(this);
    }

    @Override
    public void initData() {
        // Both values default to an empty string when nothing is stored, and they are passed along
        // with the news id to the presenter.
        userToken = (String) SPUtils.get(this, "user_token", "");
        userId = (String) SPUtils.get(this, "user_id", "" );
        id = getIntent().getStringExtra("newsId");
        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra("title");
        author = getIntent().getStringExtra("author");
        pic = getIntent().getStringExtra("pic");
        mPresenter.getNewDetail(userId,userToken,id);
        mWvContent.loadUrl(url);
    }

    @Override
    public void initListener() {
        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar appears when a page starts and hides when it finishes, while the chrome
                // client feeds it the 0–100 load percentage in between.
                mPbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mPbLoading.setVisibility(View.GONE);
            }
        });
        mWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPbLoading.setProgress(newProgress);
            }
        });
        mWvContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of a back press is consumed, and only while the WebView
                // has history. Otherwise false lets the activity handle back as usual, closing it.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWvContent.canGoBack()) {
                        mWvContent.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view_news;
    }

    @Override
    public void showNewsDetail(String data) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // A new popup is built on every tap. Its listener shares the stored url, title and
                // author with an empty fourth field and the chosen position.
                sharePop = new ShareWeatherPop<>(this);
                sharePop.setOnSelectListener(new ShareWeatherPop.OnShareSelectListerer() {
                    @Override
                    public void onShareToPosition(int position) {
                        SPUtils.put(OldNewsWebViewActivity.this, "sharePosition", 0);
                        WxShareAndLoginUtils.WxUrlShare(OldNewsWebViewActivity.this, url, title,author,"",position);


                    }
                });
                sharePop.showPopupWindow();
                break;
        }
    }
}
