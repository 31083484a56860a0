/*
 * Runs a multiple-choice psychological test one question at a time. initData reads the stored user
 * id and token and asks the presenter for type "1" test data; showTestData parses the returned
 * JSON into the question list and shows the first question's answers. Each answer tap in the
 * adapter adds that answer's score to totalScore and advances currentTitleNum, then either shows
 * the next question or, after the last one, opens OldTestResultActivity with the total and closes
 * this screen.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.listener.OnTestItemClickListener;
import com.valnenex.app.oldman.model.entity.OldTestInfo;
import com.valnenex.app.oldman.presenter.OldPsychologicalTestPresenter;
import com.valnenex.app.oldman.presenter.view.OldIPsychologicalView;
import com.valnenex.app.oldman.ui.adapter.OldTestAnswersAdapter;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 老人端心理测试
 */
public class OldPsychologicalTestActivity extends BaseActivity<OldPsychologicalTestPresenter> implements OldIPsychologicalView {
    ImageView ivBack;
    TextView tvTestTitle;
    RecyclerView mRecycleView;
    TextView tvTestNum;

    private String userId;
    private String userToken;
    /**
     * Set by showTestData; the answer click handler and nextTestTitle read it by index, so both
     * rely on the data having been shown first.
     */
    private List<OldTestInfo> oldTestInfos;
    private String type = "1";
    private int totalScore = 0;//总得分
    /**
     * Zero-based index of the question on screen; the labels show it plus one, so index 2 reads as
     * "3/" followed by the question count.
     */
    private int currentTitleNum = 0;//当前是第几道题目
    private OldTestAnswersAdapter mAdapter;
    /**
     * Empty list given to the adapter until showTestData replaces it with the first question's
     * answers.
     */
    private List<OldTestInfo.ListContentBean> listData = new ArrayList<>();

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_psychological_test_old;
    }

    @Override
    protected OldPsychologicalTestPresenter createPresenter() {
        return new OldPsychologicalTestPresenter(this);
    }

    @Override
    public void initView() {
        //答案列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new OldTestAnswersAdapter(this);
        mAdapter.setmList(listData);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnTestItemClickListener() {
            @Override
            public void onClick(OldTestInfo.ListContentBean info) {
                //下一道题目

                int score = info.getScore();
                // Example with three questions: answers scoring 2, 3 and 1 leave totalScore at 6,
                // and the third tap makes currentTitleNum 3, which is not below the size, so the
                // result screen opens.
                totalScore += score;
                currentTitleNum++;
                if (currentTitleNum < oldTestInfos.size()) {
                    nextTestTitle();
                } else {
                    //结果
                    Log.e("测试", "得分++++++" + totalScore);

                    Intent intent = new Intent(OldPsychologicalTestActivity.this, OldTestResultActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("token", userToken);
                    intent.putExtra("type", type);
                    // The result screen receives the score as a String extra, not an int.
                    intent.putExtra("score", "" + totalScore);
                    startActivity(intent);
                    // Finishing removes the test from the back stack, so leaving the result screen
                    // does not return to a half-finished test.
                    finish();
                }
            }
        });
        //记录测试次数
        SPUtils.put(OldPsychologicalTestActivity.this, "testNum1", (int) SPUtils.get(OldPsychologicalTestActivity.this, "testNum1", 23436) + 1);
    }

    @Override
    public void initData() {
        userId = (String) SPUtils.get(this, "user_id", "");
        userToken = (String) SPUtils.get(this, "user_token", "");

        mPresenter.getTestData(userId, userToken, type);
    }


    public void onViewClicked() {
        finish();
    }

    /**
     * 显示测试数据
     */
    @Override
    public void showTestData(String info) {
        if (!TextUtils.isEmpty(info)) {
            oldTestInfos = JSON.parseArray(info, OldTestInfo.class);
            //默认显示第一道题目
            OldTestInfo testInfo = oldTestInfos.get(currentTitleNum);
            String title = testInfo.getTitle();
            tvTestTitle.setText("1、" + title);
            tvTestNum.setText("1/" + oldTestInfos.size());

            List<OldTestInfo.ListContentBean> listContent = testInfo.getListContent();
            mAdapter.setmList(listContent);
        }
    }

    /**
     * 下一道题目
     */
    private void nextTestTitle() {
        OldTestInfo testInfo = oldTestInfos.get(currentTitleNum);
        String title = testInfo.getTitle();
        tvTestTitle.setText((currentTitleNum + 1) + "、" + title);
        tvTestNum.setText((currentTitleNum + 1) + "/" + oldTestInfos.size());

        List<OldTestInfo.ListContentBean> listContent = testInfo.getListContent();
        mAdapter.setmList(listContent);
    }
}
