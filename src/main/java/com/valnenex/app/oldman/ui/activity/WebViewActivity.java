/*
 * Base screen for a web page. initView binds the WebView, progress bar and title, turns on
 * JavaScript and DOM storage, and wires clients that drive the progress bar and report the page
 * title. initData then loads the "url" extra. Subclasses override initData to load other addresses
 * and onPageTitle to keep their own title, and the back key walks back through page history before
 * closing.
 */
package com.valnenex.app.oldman.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;

/**
 * 网页: 打开 extra "url" 的地址, 标题取网页标题
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Intent key for the address; subclasses read their extra with it too.
     */
    public static final String URL = "url";

    /**
     * Protected so subclasses can load urls and set titles once super.initView has bound these
     * views.
     */
    protected ProgressBar mPbLoading;
    protected WebView mWvContent;
    protected TextView tvTitle;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        mPbLoading = findViewById(R.id.pb_loading);
        mWvContent = findViewById(R.id.wv_content);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.getSettings().setDomStorageEnabled(true);
        // The bar shows when a page starts and hides when it finishes; the chrome client below
        // updates its progress in between.
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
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

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Routed through onPageTitle so subclasses can ignore or change the page's title.
                onPageTitle(title);
            }
        });
    }

    @Override
    public void initData() {
        mWvContent.loadUrl(getIntent().getStringExtra(URL));
    }

    /**
     * Default behaviour: the page title replaces the header text each time the WebView reports
     * one.
     */
    protected void onPageTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps to the previous page; only when there is no history does the key fall
        // through and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWvContent.canGoBack()) {
            mWvContent.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
