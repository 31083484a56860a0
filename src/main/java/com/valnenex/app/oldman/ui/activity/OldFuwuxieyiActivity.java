/*
 * Shows the service terms by filling the shared text-page layout's title and body from string
 * resources; back finishes the screen.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;

/**
 * 服务协议: the service terms, a static page.
 */
public class OldFuwuxieyiActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // The guide and privacy pages use this same layout and differ only in the strings set in
        // initView.
        return R.layout.activity_text_page_old;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_fuwuxieyi);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.content_fuwuxieyi);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean enableSlideClose() {
        // Returns false so BaseActivity's slide-to-close is off for this page, as on the other
        // text pages.
        return false;
    }
}
