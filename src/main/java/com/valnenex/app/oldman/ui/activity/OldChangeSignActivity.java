/*
 * Lets the user edit their signature. initData reads the stored id, token and signature through
 * SPUtils and shows the signature when one is present. Tapping the change text trims the input,
 * rejects an empty result with a toast, and passes it to the presenter, which gets this activity
 * as its OldIChangeSignView. On the changeSignSuccess callback, the activity stores the signature,
 * posts a sticky update event and closes.
 */
package com.valnenex.app.oldman.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.event.OldUpdataUserInfoEvent;
import com.valnenex.app.oldman.presenter.OldChangeSignPresenter;
import com.valnenex.app.oldman.presenter.view.OldIChangeSignView;
import com.valnenex.app.oldman.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class OldChangeSignActivity extends BaseActivity<OldChangeSignPresenter> implements OldIChangeSignView {

    ImageView ivBack;
    TextView tvChange;
    EditText etChangeSign;
    private String userId;
    private String userToken;
    private String userSign;
    private String newSign;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_sign_old;
    }

    @Override
    protected OldChangeSignPresenter createPresenter() {
        return new OldChangeSignPresenter(this);
    }

    @Override
    public void initData() {
        userId = (String) SPUtils.get(OldChangeSignActivity.this, "user_id", "");
        userToken = (String) SPUtils.get(OldChangeSignActivity.this, "user_token", "");
        userSign = (String) SPUtils.get(OldChangeSignActivity.this, "user_sign", "");
        // Skips setText for an empty stored signature, so the box keeps what the layout gives it.
        if (!TextUtils.isEmpty(userSign)) {
            etChangeSign.setText(userSign);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                newSign = etChangeSign.getText().toString().trim();
                if (TextUtils.isEmpty(newSign)) {
                    Toast.makeText(OldChangeSignActivity.this, "请填写新的签名！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unlike the name screen, this sends the request even when the new signature
                // equals the stored one.
                mPresenter.changeUserSign(userId, userToken, newSign);

                break;
        }
    }

    @Override
    public void changeSignSuccess() {
        // Saves newSign, the value captured on the tap that sent the request, rather than the
        // box's current text.
        SPUtils.put(OldChangeSignActivity.this, "user_sign", newSign);
        Toast.makeText(OldChangeSignActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
        // Sticky, so a subscriber that registers after this screen finishes still receives it; the
        // name screen posts the same event type with 1.
        EventBus.getDefault().postSticky(new OldUpdataUserInfoEvent(3));
        finish();
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }
}
