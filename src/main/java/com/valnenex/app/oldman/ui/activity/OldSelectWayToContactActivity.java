/*
 * Offers two ways to register a device of the chosen type: scanning its code with the camera, or
 * typing its serial number on another screen. initData reads the type code passed in and the saved
 * user id and token. For any type other than "1" it also checks Bluetooth and offers to switch it
 * on. A scan result comes back through onActivityResult and goes to the presenter. The presenter's
 * reply arrives in showDeviceInfo, which picks the Wi-Fi or the Bluetooth pairing screen by type.
 */
package com.valnenex.app.oldman.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.DeviceInfo;
import com.valnenex.app.oldman.presenter.OldSelectWayToContactPresenter;
import com.valnenex.app.oldman.presenter.view.OldISelectWayView;
import com.valnenex.app.oldman.ui.widget.CustomDialog;
import com.valnenex.app.oldman.utils.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.functions.Consumer;

public class OldSelectWayToContactActivity extends BaseActivity<OldSelectWayToContactPresenter> implements OldISelectWayView {
    ImageView ivBack;
    LinearLayout llScan;
    LinearLayout llInputSn;

    /**
     * These request codes only need to differ from each other, so that onActivityResult can tell a
     * scan result from the Bluetooth prompt's result.
     */
    private static final int REQUEST_CODE_SCAN = 999;
    private static final int REQUEST_ENABLE_BT = 10; //打开蓝牙的请求吗
    private BluetoothAdapter mBluetoothAdapter;//蓝牙适配器
    private boolean blueToothEnable;  //蓝牙是否开启
    private String type;//1:血压仪，2:手环
    private String uid;
    private String token;

    @Override
    protected OldSelectWayToContactPresenter createPresenter() {
        return new OldSelectWayToContactPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_select_way_contact_old;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");
        // The caller must supply the "type" extra. Type "1" needs no Bluetooth, so only a toast is
        // shown.
        if (type.equals("1")) {
            ToastUtils.showShort("配置血压仪");
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            blueToothEnable = mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
            // A null adapter means the device has no Bluetooth, and then no prompt is shown; the
            // dialog appears only when Bluetooth exists but is off.
            if (mBluetoothAdapter != null && !blueToothEnable) {
                CustomDialog customDialog = new CustomDialog(this, R.style.dialog1, "打开蓝牙允许老人家\n连接配件\n", new CustomDialog.OnMyClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The system's enable request returns through onActivityResult with
                            // REQUEST_ENABLE_BT; the dialog is dismissed on either button.
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent, REQUEST_ENABLE_BT);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                customDialog.show();
            }
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_scan:
                getPermission();
                break;
            case R.id.ll_input_sn:
                // Forwards the type code so the serial-number screen knows which kind of device it
                // registers; this screen then finishes.
                Intent intent = new Intent(this, OldInputSnToContactActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void getPermission() {
        // 检查权限机制
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when all three permissions are granted, so
        // refusing any one of them shows the toast instead of opening the scanner.
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA) // 请求存储和摄像机权限
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // 有摄像机权限，打开扫描页面
                            Intent intent = new Intent(OldSelectWayToContactActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SCAN);
                        } else { // 未授权，提示功能无法使用
                            Toast.makeText(OldSelectWayToContactActivity.this, "未授权权限，该功能w无法使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan or null data sends nothing. The decoded text, read from the
        // "codedContent" extra, goes to the presenter unchanged as the device code.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                Log.e("test", "扫描结果为：" + content);
                mPresenter.getDeviceInfo(uid, token, content, type);
            }
        }
        switch (requestCode) {
            //请求打开蓝牙
            case REQUEST_ENABLE_BT:
                if (resultCode == RESULT_OK) {
                    // Reached only after the prompt from initData, which is shown only when the
                    // adapter was non-null.
                    mBluetoothAdapter.cancelDiscovery();//停止扫描
                }
                break;
        }
    }

    @Override
    public void showDeviceInfo(String info) {
        Log.e("test110",info);
        // An empty reply or an empty JSON array means no device matched, so the screen stays open
        // for another attempt.
        if (!TextUtils.isEmpty(info)&&!info.equals("[]")) {
            DeviceInfo deviceInfo = JSON.parseObject(info, DeviceInfo.class);
            if (type.equals("1")) {
                Intent intent = new Intent(this, OldContactWifiActivity1.class);
                // The raw JSON reply, not the parsed object, is passed to the next screen.
                intent.putExtra("deviceInfo", info);
                startActivity(intent);
            } else {
                // Bluetooth is checked again because the user may have declined the prompt or
                // switched it off since initData.
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    Intent intent = new Intent(this, OldContactBlueToothActivity.class);
                    intent.putExtra("deviceInfo", info);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("未开启蓝牙功能，无法进行绑定操作！");
                }
            }
            // Runs for every non-empty reply, including the case where only the Bluetooth toast
            // was shown.
            finish();
        }
    }


}
