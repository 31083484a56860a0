/*
 * Lists two health tests, psychological and sleep, each opening its own activity, and shows how
 * many people have taken each. The counts are read from SPUtils in onResume, so a value stored
 * while a test screen was open shows as soon as the user returns here.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.utils.SPUtils;

/**
 * 健康测试: 心理测试和睡眠测试的入口, 显示各自的测试人数
 */
public class OldHealthTestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The two count labels, bound in initView and refreshed on each onResume.
     */
    private TextView tvTestNum1;
    private TextView tvTestNum2;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_health_test_old;
    }

    @Override
    public void initView() {
        tvTestNum1 = findViewById(R.id.tv_test_num1);
        tvTestNum2 = findViewById(R.id.tv_test_num2);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_psychological_test).setOnClickListener(this);
        findViewById(R.id.ll_sleep_test).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the test screens count themselves up on every opening
        tvTestNum1.setText(SPUtils.get(this, "testNum1", 23436) + "人已测");
        // Until a count is stored, the fixed defaults 23436 and 54963 show; whatever is saved
        // under testNum1 or testNum2 replaces them.
        tvTestNum2.setText(SPUtils.get(this, "testNum2", 54963) + "人已测");
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three views, told apart by id.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_psychological_test) {
            startActivity(new Intent(this, OldPsychologicalTestActivity.class));
        } else if (id == R.id.ll_sleep_test) {
            startActivity(new Intent(this, OldSleepTestActivity.class));
        }
    }
}
