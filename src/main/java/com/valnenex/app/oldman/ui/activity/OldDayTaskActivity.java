/*
 * Shows the daily sign-in week and the task list, signing the user in automatically when the
 * server state calls for it. initData sends three presenter requests with the stored user id and
 * token. The presenter answers through showSignState, signInSuccess, showWeekdaysSignData and
 * showDayTaskListData. When a sign-in succeeds, the week view is fetched again. Tapping a task
 * posts a sticky event with its position and closes this screen, so another screen can act on it.
 */
package com.valnenex.app.oldman.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.listener.OnTaskItemClickListener;
import com.valnenex.app.oldman.model.entity.DayTaskInfo;
import com.valnenex.app.oldman.model.entity.SignWeekdaysInfo;
import com.valnenex.app.oldman.model.event.OldTaskToCompleteEvent;
import com.valnenex.app.oldman.presenter.OldDayTaskPresenter;
import com.valnenex.app.oldman.presenter.view.OldIDayTaskView;
import com.valnenex.app.oldman.ui.adapter.OldDayTaskListAdapter;
import com.valnenex.app.oldman.utils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the presenter's view and as the adapter's task click listener, through onClick.
 */
public class OldDayTaskActivity extends BaseActivity<OldDayTaskPresenter> implements OldIDayTaskView, OnTaskItemClickListener {
    @Override
    protected OldDayTaskPresenter createPresenter() {
        return new OldDayTaskPresenter(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is turned off, so the list only changes when showDayTaskListData
        // delivers new data.
        mRecycleView.setPullRefreshEnabled(false);
        // The adapter starts with the empty listData, and showDayTaskListData later replaces its
        // list with the parsed server data.
        mAdapter = new OldDayTaskListAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setmList(listData);
        mRecycleView.setAdapter(mAdapter);
    }

    private List<DayTaskInfo> listData = new ArrayList<>();

    private OldDayTaskListAdapter mAdapter;


    private boolean canSign = true;

    private String userId;
    private String userToken;

    @Override
    public void initData() {

        userId = (String) SPUtils.get(this, "user_id", "");
        userToken = (String) SPUtils.get(this, "user_token", "");

        // The three requests go out together. A sign-in triggered by showSignState leads to a
        // second week request through signInSuccess.
        mPresenter.checkSignState(userId, userToken);
        mPresenter.getSignWeekdays(userId, userToken);
        mPresenter.getDayTaskList(userId, userToken);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_day_task_old;
    }

    @Override
    public void showSignState(String data) {
        //未签到
        if (!data.equals("0")) {
            //签到
            mPresenter.signIn(userId, userToken);
        }
    }

    @Override
    public void signInSuccess() {
        // Fetches the week again so the icon for the day just signed shows the signed image.
        mPresenter.getSignWeekdays(userId, userToken);
    }


    /**
     * 获取已签到
     */
    @Override
    public void showWeekdaysSignData(String info) {
        // An empty response leaves the points text and the icons as they were.
        if (!TextUtils.isEmpty(info)) {

            SignWeekdaysInfo signWeekdaysInfo = JSON.parseObject(info, SignWeekdaysInfo.class);

            String intergralData = signWeekdaysInfo.getIntegralData();
            tvIntergral.setText(intergralData);
            SignWeekdaysInfo.WeekDataBean weekData = signWeekdaysInfo.getWeekData();
            String week1 = weekData.getWeek1();
            String week2 = weekData.getWeek2();
            String week3 = weekData.getWeek3();
            String week4 = weekData.getWeek4();
            String week5 = weekData.getWeek5();
            String week6 = weekData.getWeek6();
            String week7 = weekData.getWeek7();
            // Only the exact string "0" counts as not signed. For example, week3 = "1" shows
            // icon_signed_new on ivDay3.
            if (week1.equals("0")) {
                ivDay1.setImageResource(R.mipmap.icon_nosigned_new);
            } else {
                ivDay1.setImageResource(R.mipmap.icon_signed_new);
            }
            if (week2.equals("0")) {
                ivDay2.setImageResource(R.mipmap.icon_nosigned_new);
            } else {
                ivDay2.setImageResource(R.mipmap.icon_signed_new);
            }
            if (week3.equals("0")) {
                ivDay3.setImageResource(R.mipmap.icon_nosigned_new);
            } else {
                ivDay3.setImageResource(R.mipmap.icon_signed_new);
            }
            if (week4.equals("0")) {
                ivDay4.setImageResource(R.mipmap.icon_nosigned_new);
            } else {
                ivDay4.setImageResource(R.mipmap.icon_signed_new);
            }
            if (week5.equals("0")) {
                ivDay5.setImageResource(R.mipmap.icon_nosigned_new);
            } else {
                ivDay5.setImageResource(R.mipmap.icon_signed_new);
            }
            if (week6.equals("0")) {
                ivDay6.setImageResource(R.mipmap.icon_nosigned_new);
            } else {
                ivDay6.setImageResource(R.mipmap.icon_signed_new);
            }
            if (week7.equals("0")) {
                ivDay7.setImageResource(R.mipmap.icon_nosigned_new);
            } else {
                ivDay7.setImageResource(R.mipmap.icon_signed_new);
            }
        }
    }

    @Override
    public void showDayTaskListData(String info) {
        // An empty response keeps the adapter's current list. Otherwise the parsed list replaces
        // it.
        if (!TextUtils.isEmpty(info)) {
            List<DayTaskInfo> dayTaskInfoList = JSON.parseArray(info, DayTaskInfo.class);
            mAdapter.setmList(dayTaskInfoList);
        }
    }


    /**
     * Only the back arrow reaches here, so every other id falls through to default.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /***
     * 跳转到做任务界面
     */
    @Override
    public void onClick(int position) {

        //发送粘性事件
        EventBus.getDefault().postSticky(new OldTaskToCompleteEvent(position));

        finish();
    }

    /**
     * Package-visible so the view binder can fill them. They are null before bind and after
     * unbind.
     */
    ImageView ivBack;
    TextView tvIntergral;
    ImageView ivDay1;
    ImageView ivDay2;
    ImageView ivDay3;
    ImageView ivDay4;
    ImageView ivDay5;
    ImageView ivDay6;
    ImageView ivDay7;
    XRecyclerView mRecycleView;


}
