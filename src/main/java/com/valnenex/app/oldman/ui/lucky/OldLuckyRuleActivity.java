/*
 * Shows the lucky-draw rules from a fixed layout and loads no data. The only behavior is closing
 * the screen when the back container, bound by the view binder, is tapped.
 */
package com.valnenex.app.oldman.ui.lucky;

import android.widget.RelativeLayout;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldLuckyRulePresenter;
import com.valnenex.app.oldman.presenter.view.OldILuckyRuleView;

/**
 * 抽奖规则界面
 */
public class OldLuckyRuleActivity extends BaseActivity<OldLuckyRulePresenter> implements OldILuckyRuleView {
    RelativeLayout llBack;

    @Override
    protected OldLuckyRulePresenter createPresenter() {
        return new OldLuckyRulePresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_lucky_rule_old;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    public void onViewClicked() {
        // Closing returns to whichever screen opened the rules.
        finish();
    }
}
