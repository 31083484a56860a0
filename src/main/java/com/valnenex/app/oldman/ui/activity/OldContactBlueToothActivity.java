/*
 * Shows a connect screen for a Bluetooth device described by the JSON "deviceInfo" intent extra.
 * initData parses that extra, reads the stored user id and token, registers for events, and at
 * once shows a dialog about making the device the active one. Either answer calls addEquip with
 * "1" or "0", which passes the device id and MAC to LsBlueToothUtils. The screen closes when a
 * BindEvent arrives or the back arrow is tapped, and onDestroy unregisters from the event bus.
 */
package com.valnenex.app.oldman.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.BindEvent;
import com.valnenex.app.oldman.model.entity.DeviceInfo;
import com.valnenex.app.oldman.presenter.OldContactBlueToothPresenter;
import com.valnenex.app.oldman.presenter.view.OldIContactBlueToothView;
import com.valnenex.app.oldman.ui.widget.CustomDialog1;
import com.valnenex.app.oldman.utils.LsBlueToothUtils;
import com.valnenex.app.oldman.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldContactBlueToothActivity extends BaseActivity<OldContactBlueToothPresenter> implements OldIContactBlueToothView {
    ImageView ivBack;
    private String deviceInfo;
    private DeviceInfo deviceInfoBean;
    private String uid;
    private String token;
    private String deviceid;
    private boolean enabled;
    /**
     * Records the last dialog answer, "1" for confirm and "0" for cancel; it starts as "1".
     */
    private String isJihuo = "1";

    /**
     * Delivered on the main thread; every BindEvent received finishes the activity, whatever its
     * bind status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindEvent(BindEvent bindEvent) {
        bindEvent.getBindStaus();
        finish();
    }

    @Override
    protected OldContactBlueToothPresenter createPresenter() {
        return new OldContactBlueToothPresenter(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        deviceInfo = intent.getStringExtra("deviceInfo");
        // The extra must be present and parse to a DeviceInfo, since deviceid is read from the
        // parsed bean a few lines below.
        deviceInfoBean = JSON.parseObject(deviceInfo, DeviceInfo.class);
        Log.e("test999", deviceInfo);
        uid = (String) SPUtils.get(OldContactBlueToothActivity.this, "user_id", "");
        token = (String) SPUtils.get(OldContactBlueToothActivity.this, "user_token", "");
        deviceid = deviceInfoBean.getDeviceid();
        // Registered here and unregistered in onDestroy, so bindEvent can close the screen only
        // while it exists.
        registerEventBus(this);

        // The dialog text says an active device is connected by default each time the app opens,
        // while other devices must be connected by hand. Confirm sends "1" and cancel sends "0",
        // and both close the dialog.
        new CustomDialog1(this, R.style.dialog1, "设为活跃设备后，每次打开应用将默认连接该设备，其他设备需手动连接\n", new CustomDialog1.OnMyClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    isJihuo = "1";
                    addEquip("1");
                    dialog.dismiss();
                } else {
                    isJihuo = "0";
                    addEquip("0");
                    dialog.dismiss();
                }
            }
        }).show();
    }

    /**
     * Only the failure callback is overridden; it shows a toast and leaves the screen open.
     */
    private void addEquip(String activeStatus) {
        LsBlueToothUtils.getInstance().contactEquip(OldContactBlueToothActivity.this, deviceInfoBean.getDeviceid(), deviceInfoBean.getMac(), true, activeStatus, new LsBlueToothUtils.AuthSuccessCallBack() {
            @Override
            public void authFail() {
                ToastUtils.showShort("连接失败！");
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contact_bluetooth_old;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Called by the view binder when the back arrow is tapped.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
