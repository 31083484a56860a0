/*
 * Shows the usage notes for health records as a fixed layout with a back button that finishes the
 * screen; there is no presenter and no data is loaded.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;

/**
 * 健康记录的使用说明
 */
public class OldShiyongshuomingActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // Unlike the terms pages, this has its own layout, so its text lives there and is not set
        // in code.
        return R.layout.activity_shiyongshuoming_old;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
