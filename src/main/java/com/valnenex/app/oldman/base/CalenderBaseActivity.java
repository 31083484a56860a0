/*
 * Base activity whose onCreate sets the subclass's layout, then calls initView before initData, so
 * data setup can rely on views already found.
 */
package com.valnenex.app.oldman.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class CalenderBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
