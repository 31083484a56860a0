/*
 * Shows the outcome of a test. initData reads the user id, token, test type and score from the
 * launching intent, picks the title from the type and asks the presenter for the result. The
 * presenter answers through showTestResultData, which parses the JSON and fills the result text.
 * The view fields are set by the companion view binder.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.TestResultInfo;
import com.valnenex.app.oldman.presenter.OldTestResultPresenter;
import com.valnenex.app.oldman.presenter.view.OldITestResultView;

public class OldTestResultActivity extends BaseActivity<OldTestResultPresenter> implements OldITestResultView {

    ImageView ivBack;
    TextView tvTestResult;
    TextView tvTitle;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_test_result_old;
    }

    @Override
    protected OldTestResultPresenter createPresenter() {
        return new OldTestResultPresenter(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String userId = intent.getStringExtra("userId");
        String token = intent.getStringExtra("token");
        String type = intent.getStringExtra("type");
        String score = intent.getStringExtra("score");

        // Type "1" gets the first title; every other value, including an unknown type, falls
        // through to the second title.
        if (type.equals("1")) {
            tvTitle.setText("心理测试");
        } else {
            tvTitle.setText("健康测试");
        }


        mPresenter.getTestResult(userId, token, type, score);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void showTestResultData(String testResult) {
        // A null or empty response, or a parsed result whose content is empty, leaves the result
        // text unchanged.
        if (!TextUtils.isEmpty(testResult)) {
            TestResultInfo testResultInfo = JSON.parseObject(testResult, TestResultInfo.class);
            String content = testResultInfo.getContent();
            if (!TextUtils.isEmpty(content)) {
                tvTestResult.setText(content);
            }
        }
    }
}
