/*
 * Confirmation step shown before Wi-Fi pairing of a device. When initData runs, it keeps the
 * deviceInfo extra and warns with a toast if WifiUtils does not report the expected state; the
 * screen stays open either way. The user must toggle the confirm row, which flips flag and the
 * check icon, before the confirm button will proceed. Proceeding forwards deviceInfo unchanged to
 * OldContactWifiActivity and finishes. View fields and click routing come from the matching
 * ViewBinder.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.presenter.OldUserEquipListPresenter;
import com.valnenex.app.oldman.ui.equipment.WifiUtils;

public class OldStartContactWifiActivity extends BaseActivity {

    ImageView ivBack;
    LinearLayout llConfirm;
    TextView tvConfirm;
    ImageView ivSelect;

    private String deviceInfo;
    /**
     * 0 means unconfirmed and 1 means confirmed. Taps on ll_confirm toggle it, and tv_confirm
     * checks it before moving on.
     */
    private int flag = 0;
    private WifiUtils wifiUtils;

    /**
     * No presenter is created, so this screen sends no requests of its own.
     */
    @Override
    protected OldUserEquipListPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        deviceInfo = intent.getStringExtra("deviceInfo");

        wifiUtils = new WifiUtils(this);
        checkWifiState();
    }

    /**
     * 判断WIFI状态
     */
    private void checkWifiState() {
        // Only the value 3 passes silently. Any other value returned by WifiCheckState produces
        // the warning toast, but nothing else is blocked.
        int intState = wifiUtils.WifiCheckState();
        switch (intState) {
            case 3:
                break;
            default:
                // Wifi异常提示
                Toast.makeText(this, "您的手机没有正常连接WIFI或连接异常!,请检查连接!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_start_contact_equip_old;
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Receives clicks from all three listened views and branches on the id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_confirm:
                //确认
                if (flag == 0) {
                    ivSelect.setImageResource(R.drawable.bg_confirm_select_circle);
                    flag = 1;
                } else {
                    ivSelect.setImageResource(R.drawable.bg_confirm_circle);
                    flag = 0;
                }
                break;
            case R.id.tv_confirm:
                // Without confirmation the user gets a toast and stays on this screen.
                if (flag == 0) {
                    ToastUtils.showShort("请点击确认！");
                    return;
                } else {
                    Intent intent = new Intent(this, OldContactWifiActivity.class);
                    // The string is passed on exactly as it arrived and is null if the caller gave
                    // no extra.
                    intent.putExtra("deviceInfo", deviceInfo);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
