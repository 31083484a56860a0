/*
 * Opens a health data web page from the "webUrl" extra, under a fixed title picked from a string
 * array by the "position" extra.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;

import com.valnenex.app.oldman.R;

/**
 * 健康数据网页 (运动、膳食、血压、心率、睡眠): extra "webUrl" 为地址, "position" (1-5) 选标题
 */
public class OldHealthWebActivity extends WebViewActivity {

    @Override
    public void initData() {
        Intent intent = getIntent();
        String[] titles = getResources().getStringArray(R.array.health_web_title);
        int position = intent.getIntExtra("position", 0);
        // An index outside the array falls back to entry 0, so -1 or one past the end shows the
        // first title instead of throwing.
        tvTitle.setText(titles[position >= 0 && position < titles.length ? position : 0]);
        mWvContent.loadUrl(intent.getStringExtra("webUrl"));
    }

    @Override
    protected void onPageTitle(String title) {
        // the tile's own title stays
    }
}
