/*
 * Shows the settings screen, where the back icon closes the screen, the about row opens the about
 * screen, and exit logs the user out. Logging out clears all stored preferences except
 * is_recommended_circles, which is read first and written back. It then starts the login screen in
 * a new task that replaces the current one.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldSettingPresenter;
import com.valnenex.app.oldman.presenter.view.OldISettingView;
import com.valnenex.app.oldman.utils.SPUtils;

/**
 * 目的：设置界面
 */
public class OldSettingActivity extends BaseActivity<OldSettingPresenter> implements OldISettingView {

    ImageView ivBack;
    RelativeLayout rlAboutUs;
    TextView tvExit;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting_old;
    }

    @Override
    protected OldSettingPresenter createPresenter() {
        return new OldSettingPresenter(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Left empty: the screen loads no data.
     */
    @Override
    public void initData() {
    }

    /**
     * Bound by the view binder to all three clickable views; any other id falls through without
     * effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(OldSettingActivity.this, OldAboutUsActivity.class));
                break;
            case R.id.tv_exit:
                //退出登录
                //清除所有缓存
                String is_recommended_circles = (String) SPUtils.get(OldSettingActivity.this,
                        "is_recommended_circles", "");
                SPUtils.clear(OldSettingActivity.this);
                SPUtils.put(OldSettingActivity.this, "is_recommended_circles",
                        is_recommended_circles);
                //返回登录界面
                Intent intent = new Intent(OldSettingActivity.this, OldLoginActivity2.class);
                // 清空任务栈，然后在新任务中启动登录界面
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The clear-task flag only takes effect when the new-task flag is also set, so
                // both are needed to remove the old screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // The activity is finished as well, so it is closed even apart from the clearing
                // of the task.
                finish();
                break;
        }
    }
}
