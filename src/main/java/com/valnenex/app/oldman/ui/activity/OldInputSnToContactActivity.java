/*
 * Lets the user type a device serial number, asks the presenter for that device's record, and
 * passes the returned JSON on to the next setup screen. The intent's type extra picks the path:
 * "1" leads to the WiFi connection screen and any other value to the Bluetooth one. The Bluetooth
 * path needs the default adapter to be on when the answer arrives. For type "2", opening the
 * screen while the adapter is off first shows a dialog offering to turn it on. The presenter
 * answers through showDeviceInfo, which closes this screen after handling any non-empty answer.
 */
package com.valnenex.app.oldman.ui.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.DeviceInfo;
import com.valnenex.app.oldman.presenter.OldInputSnPresenter;
import com.valnenex.app.oldman.presenter.view.OldIInputsnView;
import com.valnenex.app.oldman.ui.widget.CustomDialog;
import com.valnenex.app.oldman.utils.SPUtils;

public class OldInputSnToContactActivity extends BaseActivity<OldInputSnPresenter> implements OldIInputsnView {

    ImageView ivBack;
    EditText etInput;
    TextView tvConfirm;
    private String type;
    private String uid;
    private String token;
    private boolean blueToothEnable = false;
    private BluetoothAdapter mBluetoothAdapter;

    @Override
    protected OldInputSnPresenter createPresenter() {
        return new OldInputSnPresenter(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        // The stored user id and token default to an empty string and are sent unchanged with
        // every device lookup.
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        // The dialog stores the user's answer in blueToothEnable and, on confirm, asks the system
        // to turn on the adapter. The adapter state is read again in showDeviceInfo before any Bluetooth step.
        if (type.equals("2")) {
            // The adapter is fetched only for type "2"; for any other type it stays null, so a
            // type that is neither "1" nor "2" always ends in the Bluetooth-off toast.
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                new CustomDialog(this, R.style.dialog1, "打开蓝牙允许老人家\n" +
                        "连接配件\n",
                        new CustomDialog.OnMyClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    blueToothEnable = true;
                                    startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                                    dialog.dismiss();
                                } else {
                                    blueToothEnable = false;
                                    dialog.dismiss();
                                }
                            }
                        }).show();
            }
        }

    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_input_sn_code_old;
    }


    @Override
    public boolean enableSlideClose() {
        return false;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Trimming first means input made only of spaces counts as empty and is rejected
                // with a toast before any request is sent.
                String deviceSn = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(deviceSn)) {
                    ToastUtils.showShort("SN码不能为空！");
                    return;
                }
                // The result is delivered later through showDeviceInfo rather than returned here.
                mPresenter.getDeviceInfo(uid, token, deviceSn, type);

                break;
        }
    }

    @Override
    public void showDeviceInfo(String deviceInfo) {
        Log.e("test110", deviceInfo);
        // An empty string or the literal "[]" means no device was found; the screen then stays
        // open so the user can correct the number.
        if (TextUtils.isEmpty(deviceInfo) || deviceInfo.equals("[]")) {
            return;
        }
        DeviceInfo info = JSON.parseObject(deviceInfo, DeviceInfo.class);
        if (type.equals("1")) {//连接WiFi设备
            Intent intent = new Intent(OldInputSnToContactActivity.this, OldContactWifiActivity1.class);
            intent.putExtra("deviceInfo", deviceInfo);
            startActivity(intent);
        } else {//蓝牙设备
            // Bluetooth state is checked again here because the user may have declined the dialog,
            // or the system prompt that followed it.
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                Intent intent = new Intent(OldInputSnToContactActivity.this, OldContactBlueToothActivity.class);
                intent.putExtra("deviceInfo", deviceInfo);
                startActivity(intent);
            } else {
                ToastUtils.showShort("未开启蓝牙功能，无法进行绑定操作！");
            }
        }
        // Reached on both branches, so a Bluetooth-off answer shows its toast and still closes
        // this screen.
        finish();
    }
}
