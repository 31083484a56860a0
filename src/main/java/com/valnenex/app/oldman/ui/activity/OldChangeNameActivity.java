/*
 * Lets the user edit their display name. initData reads the stored name, id and token through
 * SPUtils and fills the text box with the name. Tapping the change text trims the input, rejects
 * an empty result with a toast, and closes without a request if the name is unchanged. Otherwise
 * it passes the new name to the presenter, which gets this activity as its OldIChangeNameView. On
 * the changeNameSuccess callback, the activity stores the name, posts a sticky update event and
 * closes.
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
import com.valnenex.app.oldman.presenter.OldChangeNamePresenter;
import com.valnenex.app.oldman.presenter.view.OldIChangeNameView;
import com.valnenex.app.oldman.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class OldChangeNameActivity extends BaseActivity<OldChangeNamePresenter> implements OldIChangeNameView {

    ImageView ivBack;
    TextView tvChange;
    EditText etUserName;
    private String userName;
    private String userId;
    private String userToken;
    /**
     * Set on each change tap and read again in changeNameSuccess, so the value stored is the one
     * that was sent.
     */
    private String newName;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_name_old;
    }

    @Override
    protected OldChangeNamePresenter createPresenter() {
        return new OldChangeNamePresenter(this);
    }

    @Override
    public void initData() {
        userName = (String) SPUtils.get(OldChangeNameActivity.this, "user_name", "");
        userId = (String) SPUtils.get(OldChangeNameActivity.this, "user_id", "");
        userToken = (String) SPUtils.get(OldChangeNameActivity.this, "user_token", "");
        etUserName.setText(userName);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                newName = etUserName.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    Toast.makeText(OldChangeNameActivity.this, "名称不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compared against the name loaded in initData after trimming; with "Tom" stored,
                // an input of "  Tom " becomes "Tom" and just closes the screen.
                if (newName.equals(userName)) {
                    finish();
                } else {
                    mPresenter.changeUserName(userId, userToken, newName);
                }
                break;
        }
    }

    @Override
    public void changeNameSuccess() {
        // Stored only after the change succeeds, so the next time this screen opens, initData
        // shows the new name.
        SPUtils.put(OldChangeNameActivity.this, "user_name", newName);
        Toast.makeText(OldChangeNameActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
        // Sticky, so a subscriber that registers after this screen finishes still receives it; the
        // sign screen posts the same event type with 3.
        EventBus.getDefault().postSticky(new OldUpdataUserInfoEvent(1));
        finish();
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }
}
