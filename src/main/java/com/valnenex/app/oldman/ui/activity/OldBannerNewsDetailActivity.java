/*
 * Shows one banner news item. The title and HTML body come in as intent extras. Relative image
 * sources in the body are prefixed with the API host, and the body is wrapped in a styled HTML
 * page that is loaded into the web view. initData relies on tvTitle and wvGoodsDetail being bound
 * already.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;

/**
 * 描述: 轮播图的新闻详情页
 */
public class OldBannerNewsDetailActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    WebView wvGoodsDetail;

    /**
     * Both are read from the intent's "title" and "content" extras in initData.
     */
    private String title;
    private String content;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_banner_news_detail_old;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this screen only renders data it was handed.
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // The "content" extra must be present, since the replace below is called on it directly.
        content = intent.getStringExtra("content");
        tvTitle.setText(title);
        // Every occurrence of src=" gains the host, so <img src="/up/a.jpg"> becomes <img src=" +
        // HOST + /up/a.jpg">.
        String html = content.replace("src=\"", "src=\"" + com.valnenex.app.oldman.app.OldApiConstant.HOST);
        Log.e("test951", content);
        // The CSS stretches images in the wrapper div to full width, enlarges the h3 title and
        // forces span text inside paragraphs to 36px. The title is inserted into the markup as-is.
        String result = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<style type=\"text/css\">\n" +
                "\t\t.img-ks-lazyload{\n" +
                "\t\t\ttext-align: center;\n" +
                "\t\t}\n" +
                "\t\t.img-ks-lazyload img{\n" +
                "\t\t\twidth: 100% !important;\n" +
                "\t\t}\n" +
                "\t\t.title {\n" +
                "\t\t\tfont-size: 60px;\n" +
                "\t\t\tpadding-top:30px;\n" +
                "\t\t}\n" +
                "\t\tp span {\n" +
                "\t\t\tfont-size: 36px !important;\n" +
                "\t\t}\n" +
                "\t</style>\n" +
                "</head>\n" +
                "<body>" +
                "\t<h3 class=\"title\">\n" +
                title +
                "\t</h3>\n" + "<div class=\"img-ks-lazyload\">\n" +

                html + "</div>" +
                "</body>\n" +
                "</html>";
        Log.e("test951", result);
        //设置支持自适应
        WebSettings settings = wvGoodsDetail.getSettings();
        // A wide viewport together with overview mode makes the page fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The base URL is null, so relative links cannot resolve; this is why image sources were
        // made absolute above.
        wvGoodsDetail.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Reached from the binder's back-arrow listener.
     */
    public void onViewClicked() {
        finish();
    }
}
