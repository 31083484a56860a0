/*
 * Shows web search results for a text passed in the launching intent: the title shows the query,
 * and the web view opens a search URL with the query encoded into it. The web view client shows
 * the progress bar while a page loads and hides it when loading finishes. It then sets the back
 * and forward arrows to their active or disabled images based on the view's history. The Back key
 * and the back arrow first step back through the page history; the top-left back image closes the
 * screen only when no earlier page exists.
 */
package com.valnenex.app.oldman.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;

//老人端首页的搜索网页
public class OldIndexSearchWebActivity extends BaseActivity {

    /**
     * initData reads the search text from the extra named "search", not from this key.
     */
    public static final String URL = "url";
    ProgressBar mPbLoading;
    WebView mWvContent;
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivGoBack;
    ImageView ivGoForward;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_index_search;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String search = getIntent().getStringExtra("search");
        tvTitle.setText("搜索：" + search);
        // Uri.encode percent-escapes spaces, ampersands and non-ASCII characters, so a query like
        // "a&b" stays inside one q parameter instead of starting a new one.
        mWvContent.loadUrl("http://m.sm.cn/s?q=" + Uri.encode(search));
    }


    @Override
    public void initListener() {
        WebSettings settings = mWvContent.getSettings();
        //控制javaScript是否可用，设为可用
        settings.setJavaScriptEnabled(true);
        // Mixed-content mode exists only from API 21, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // DOM storage is turned on so pages that rely on localStorage can run.
        settings.setDomStorageEnabled(true);
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mPbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                mPbLoading.setVisibility(View.GONE);
                // History is checked after each finished load, so the arrows match the page just
                // shown; on the first results page, for example, both canGoBack and canGoForward
                // are false and both arrows show their disabled images.
                if (mWvContent.canGoBack()) {
                    ivGoBack.setImageResource(R.mipmap.arrow_lift);
                } else {
                    ivGoBack.setImageResource(R.mipmap.arrow_lift_dis);
                }

                if (mWvContent.canGoForward()) {
                    ivGoForward.setImageResource(R.mipmap.arrow_right);
                } else {
                    ivGoForward.setImageResource(R.mipmap.arrow_right_dis);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("test302", error.toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书有误时不继续加载
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
                Log.e("test302", error.toString());
            }
        });

        mWvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and fills the bar while it is visible.
                mPbLoading.setProgress(newProgress);
            }
        });
        mWvContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //表示按返回键
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWvContent.canGoBack()) {
                        //后退
                        mWvContent.goBack();
                        // Consuming the key-down stops the activity from also treating this press
                        // as its own Back.
                        return true;
                    }
                }
                // Returning false, when no earlier page exists or for any other key or action,
                // passes the event on so the activity's normal Back handling can run.
                return false;
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Dispatches by view id: iv_back steps back or closes the screen, while the two arrows only
     * move through history and do nothing at either end of it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (mWvContent.canGoBack()) {
                    mWvContent.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_go_back:
                if (mWvContent.canGoBack()) {
                    mWvContent.goBack();
                }
                break;
            case R.id.iv_go_forward:
                if (mWvContent.canGoForward()) {
                    mWvContent.goForward();
                }
                break;
        }
    }

}
