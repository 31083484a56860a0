/*
 * Shows the user guide by putting its title and body strings into the shared text-page layout;
 * back finishes the screen.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;

/**
 * 使用指南: the user guide, a static page.
 */
public class OldGuideCenterActivity1 extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // The service and privacy pages share this layout; only the strings set in initView
        // differ.
        return R.layout.activity_text_page_old;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_guide_center);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.content_guide_center);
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
