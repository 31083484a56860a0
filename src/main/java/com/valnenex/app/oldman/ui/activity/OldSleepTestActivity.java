/*
 * Runs a one-question-at-a-time test of type "2". initData reads the stored user id and token and
 * asks the presenter for the questions. showTestData parses them and shows the first question's
 * answer options. Each answer tap adds that answer's score and moves to the next question. After
 * the last question it opens OldTestResultActivity with the id, token, type and total score, then
 * finishes.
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
import com.valnenex.app.oldman.presenter.OldSleepTestPresenter;
import com.valnenex.app.oldman.presenter.view.OldISleepTestView;
import com.valnenex.app.oldman.ui.adapter.OldTestAnswersAdapter;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class OldSleepTestActivity extends BaseActivity<OldSleepTestPresenter> implements OldISleepTestView {
    /**
     * Test type sent with the question request and passed on to the result screen.
     */
    private String type="2";
    private String userId;
    private String userToken;
    /**
     * Running sum of the scores of chosen answers. It is never reset, because the activity
     * finishes once the test ends.
     */
    private int totalScore=0;//总分数
    /**
     * Zero-based index of the question on screen; the labels add 1.
     */
    private int currentTitleNum=0;
    ImageView ivBack;
    TextView tvTestTitle;
    RecyclerView mRecycleView;
    TextView tvTestNum;
    private OldTestAnswersAdapter mAdapter;

    private List<OldTestInfo.ListContentBean> listData=new ArrayList<>();
    private List<OldTestInfo> oldTestInfos;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sleep_test_old;
    }

    @Override
    protected OldSleepTestPresenter createPresenter() {
        return new OldSleepTestPresenter(this);
    }

    @Override
    public void initData() {
        userId= (String) SPUtils.get(this,"user_id","");
        userToken= (String) SPUtils.get(this,"user_token","");
        mPresenter.getTestData(userId,userToken,type);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mAdapter = new OldTestAnswersAdapter(this);
        // The adapter starts on the empty listData and is switched to each question's options as
        // they are shown.
        mAdapter.setmList(listData);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnTestItemClickListener() {
            @Override
            public void onClick(OldTestInfo.ListContentBean bean) {
                int score = bean.getScore();
                totalScore+=score;
                currentTitleNum++;
                // With 5 questions, the fifth tap raises currentTitleNum to 5, which is not below
                // 5, so the result screen opens instead of a sixth question.
                if (currentTitleNum<oldTestInfos.size()){
                    nextTestTitle();
                }else {
                    Log.e("测试","得分++++++"+totalScore);
                    Intent intent = new Intent(OldSleepTestActivity.this,OldTestResultActivity.class);
                    intent.putExtra("userId",userId);
                    intent.putExtra("token",userToken);
                    intent.putExtra("type",type);
                    // The score travels as text, so a total of 12 is sent as "12".
                    intent.putExtra("score",totalScore+"");
                    startActivity(intent);
                    finish();
                }

            }
        });
        // Reads the counter stored under "testNum2" (using 54963 when nothing is stored), adds 1
        // and saves it each time initView runs.
        int testNum = (int) SPUtils.get(this, "testNum2", 54963);
        testNum+=1;
        SPUtils.put(this,"testNum2",testNum);
    }

    /**
     * Shows the question at currentTitleNum and replaces the adapter's rows with its answer
     * options.
     */
    private void nextTestTitle() {

        OldTestInfo oldTestInfo = oldTestInfos.get(currentTitleNum);
        String title = oldTestInfo.getTitle();
        // The expression is evaluated left to right, so currentTitleNum + 1 is added as numbers
        // before the text is joined. Index 1 therefore shows "2、title", not "11、title".
        tvTestTitle.setText(currentTitleNum+1+"、"+title);
        tvTestNum.setText((currentTitleNum+1)+"/"+oldTestInfos.size());
        List<OldTestInfo.ListContentBean> listContent = oldTestInfo.getListContent();
        mAdapter.setmList(listContent);

    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void showTestData(String data) {
        // Empty data leaves oldTestInfos unset, so no question is shown.
        if (!TextUtils.isEmpty(data)){
            oldTestInfos = JSON.parseArray(data, OldTestInfo.class);
            // currentTitleNum is still 0 on this first response, which is why the labels below
            // hard-code "1".
            OldTestInfo oldTestInfo = oldTestInfos.get(currentTitleNum);
            String title = oldTestInfo.getTitle();
            tvTestTitle.setText("1"+"、"+title);
            tvTestNum.setText(1+"/"+oldTestInfos.size());
            List<OldTestInfo.ListContentBean> listContent = oldTestInfo.getListContent();
            mAdapter.setmList(listContent);

        }
    }
}
