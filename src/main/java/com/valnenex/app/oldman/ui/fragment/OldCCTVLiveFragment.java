/*
 * Shows a live-TV web page in a WebView with a progress bar over it. initView enables JavaScript
 * and DOM storage and ties the bar to page loading; loadData loads the fixed URL, so initView must
 * have run first.
 */
package com.valnenex.app.oldman.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.base.BasePresenter;

/**
 * 资讯的直播页: 在网页中打开电视直播, 第一次可见时加载
 */
public class OldCCTVLiveFragment extends BaseFragment<BasePresenter> {

    private static final String LIVE_URL = "https://tv.cctv.com/live/";

    private WebView mWvContent;
    private ProgressBar mPbLoading;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed: the page has no data beyond the URL.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_cctv_live;
    }

    @Override
    public void initView(View rootView) {
        mWvContent = rootView.findViewById(R.id.wv_content);
        mPbLoading = rootView.findViewById(R.id.pb_loading);
        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.getSettings().setDomStorageEnabled(true);
        mWvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown on each page start, links followed inside the view included, and hidden
                // again on finish.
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
                // newProgress runs 0 to 100, matching the ProgressBar's default maximum.
                mPbLoading.setProgress(newProgress);
            }
        });
    }

    @Override
    protected void loadData() {
        mWvContent.loadUrl(LIVE_URL);
    }
}
