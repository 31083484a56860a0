/*
 * Switches the "user_children" setting on or off. initView reads the stored flag and shows the
 * matching icon, and initData loads the user id and token. A tap on the icon asks the presenter to
 * flip the flag on the server. Turning it off needs confirmation in a dialog; turning it on does
 * not. showChangeResult then updates the icon, the field and the stored value, so the next tap
 * takes the right branch.
 */
package com.valnenex.app.oldman.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldZinvGuidePresenter;
import com.valnenex.app.oldman.presenter.view.OldIZinvGuideView;
import com.valnenex.app.oldman.ui.pop.CloseZinvGuideDialog;
import com.valnenex.app.oldman.utils.SPUtils;

/**
 * 老人====子女引导开关页面
 */
public class OldZinvGuideActivity extends BaseActivity<OldZinvGuidePresenter> implements OldIZinvGuideView {
    ImageView ivBack;
    ImageView ivOnOff;
    private String userId;
    private String token;
    /**
     * "1" means on. Any other value, including the empty default, counts as off.
     */
    private String userChildren;

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_zinv_guide_old;
    }

    @Override
    protected OldZinvGuidePresenter createPresenter() {
        return new OldZinvGuidePresenter(this);
    }

    @Override
    public void initView() {
        userChildren = (String) SPUtils.get(this, "user_children", "");
        if (userChildren.equals("1")) {
            ivOnOff.setImageResource(R.mipmap.icon_on);
        } else {
            ivOnOff.setImageResource(R.mipmap.icon_off);
        }
    }

    @Override
    public void initData() {
        userId = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_on_off:
                if (userChildren.equals("1")) {
                    // Turning the setting off asks for confirmation first. Position 1 confirms and
                    // sends the request; position 0 only closes the dialog.
                    showDialog(new CloseZinvGuideDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(int position) {
                            switch (position) {
                                case 0:
                                    //取消
                                    break;
                                case 1:
                                    //确定
                                    mPresenter.changeZinvGuideStaus(userId, token);
                                    break;
                            }
                        }
                    });
                } else {
                    // Turning the setting on sends the request with no dialog.
                    mPresenter.changeZinvGuideStaus(userId, token);
                }
                break;
        }
    }

    private CloseZinvGuideDialog showDialog(CloseZinvGuideDialog.SelectDialogListener listener) {
        CloseZinvGuideDialog dialog = new CloseZinvGuideDialog(OldZinvGuideActivity.this, R.style.transparentFrameWindowStyle, listener);
        // Skips showing the dialog while the activity is finishing, but still returns the dialog
        // object.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void showChangeResult(String result) {
        // Values other than "0" or "1" leave the icon as it is, but they are still stored below.
        if (result.equals("0")) {
            ivOnOff.setImageResource(R.mipmap.icon_off);
        } else if (result.equals("1")) {
            ivOnOff.setImageResource(R.mipmap.icon_on);
        }
        userChildren = result;
        // Persisting the result keeps initView in line with the server the next time the screen
        // opens.
        SPUtils.put(this, "user_children", result);
    }
}
