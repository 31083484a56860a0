/*
 * Shows a health news page in the inherited WebView and lets the user share it to WeChat. initData
 * reads the url, title and content extras, asks the presenter for the news detail with the stored
 * user id, token and "id" extra, then loads the url. The share button opens a ShareWeatherPop, and
 * the position chosen there is passed to WxUrlShare with the same url, title and content.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.presenter.OldHealthNewsWebViewPresenter;
import com.valnenex.app.oldman.presenter.view.OldINewsWebvView;
import com.valnenex.app.oldman.ui.pop.ShareWeatherPop;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.WxShareAndLoginUtils;

/**
 * 健康资讯网页详情: 打开 extra "url" 并记录阅读 (extra "id"), 可分享到微信 (标题 title, 描述 content)
 */
public class OldHealthNewsWebViewActivity1 extends WebViewActivity implements View.OnClickListener, OldINewsWebvView {

    /**
     * Kept from initData so the share callback can send the same page, title and description.
     */
    private String url;
    private String title;
    private String content;

    @Override
    protected BasePresenter createPresenter() {
        return new OldHealthNewsWebViewPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view_news;
    }

    @Override
    public void initView() {
        // super.initView binds mWvContent, the progress bar and the title and sets the back
        // button; initData's loadUrl needs mWvContent bound.
        super.initView();
        findViewById(R.id.iv_share).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // URL is the "url" key inherited from WebViewActivity.
        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        ((OldHealthNewsWebViewPresenter) mPresenter).getHealthNewsDetail((String) SPUtils.get(this, "user_id", ""),
                (String) SPUtils.get(this, "user_token", ""), getIntent().getStringExtra("id"));
        mWvContent.loadUrl(url);
    }

    /**
     * The detail reply is not used; the page shown comes only from the url.
     */
    @Override
    public void showNewsDetail(String result) {
    }

    /**
     * The base would copy the page title into tvTitle; this empty override stops that.
     */
    @Override
    protected void onPageTitle(String title) {
        // this layout has no title
    }

    @Override
    public void onClick(View v) {
        ShareWeatherPop<OldHealthNewsWebViewActivity1> sharePop = new ShareWeatherPop<>(this);
        sharePop.setOnSelectListener(new ShareWeatherPop.OnShareSelectListerer() {
            @Override
            public void onShareToPosition(int position) {
                // Stores sharePosition as 0 before sharing; the chosen position itself goes only
                // to WxUrlShare.
                SPUtils.put(OldHealthNewsWebViewActivity1.this, "sharePosition", 0);
                WxShareAndLoginUtils.WxUrlShare(OldHealthNewsWebViewActivity1.this, url, title, content, "", position);
            }
        });
        sharePop.showPopupWindow();
    }
}
