/*
 * Collects the Wi-Fi name and password for a device and passes them to
 * OldStartContactWifiActivity1, without configuring anything itself. On each resume it checks the
 * Wi-Fi state. Only state 3 sets wifiStaus and, once permissions are granted, shows the current
 * SSID. Confirm needs that flag plus a non-empty name and password, then forwards the raw
 * "deviceInfo" extra with "wifiName" and "wifiPwd" and finishes. No presenter is created.
 */
package com.valnenex.app.oldman.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BasePresenter;
import com.valnenex.app.oldman.ui.equipment.WifiUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class OldContactWifiActivity1 extends BaseActivity{

    ImageView ivBack;
    TextView tvWifiName;
    EditText etWifiPwd;
    TextView tvConfirm;
    ImageView ivClear;
    /**
     * Kept as the raw JSON string and passed on unparsed; it is null if the extra was absent.
     */
    private String deviceInfo;
    private WifiUtils wifiUtils;
    /**
     * Set to true only when state 3 is seen. Nothing in this class sets it back to false, so once
     * true it stays true for the activity's lifetime.
     */
    private boolean wifiStaus = false;

    @Override
    public void initView() {
        wifiUtils = new WifiUtils(OldContactWifiActivity1.this);
    }

    /**
     * Only API 27 reads NetworkInfo; every other level, 28 and above included, uses WifiManager.
     * Example: on API 29 the WifiManager branch runs. An empty name is returned only on 27 with no
     * connection or no extra info, and the empty-name check rejects it.
     */
    public String getWIFISSID() {
        String ssId = "";
        if (android.os.Build.VERSION.SDK_INT > 26 && android.os.Build.VERSION.SDK_INT < 28) {
            if (android.os.Build.VERSION.SDK_INT == 27) {
                ConnectivityManager conManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()) {
                    if(networkInfo.getExtraInfo()!=null){
                        ssId = networkInfo.getExtraInfo().replace("\"","");
                    }
                }
            }
        } else {
            WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            if (Build.VERSION.SDK_INT < 19) {
                ssId = wifiInfo.getSSID();
            } else {
                ssId = wifiInfo.getSSID().replace("\"","");
            }
        }
        return ssId;
    }
    @Override
    public void initData() {
        Intent intent = getIntent();
        deviceInfo = intent.getStringExtra("deviceInfo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume so the name shown follows the current connection.
        checkWifiState();
    }

    /**
     * 验证WIFI连接状态
     */
    private void checkWifiState() {
        int checkState = wifiUtils.WifiCheckState();
        // Any state other than 3 gives the same toast and leaves wifiStaus and the name label
        // unchanged.
        if(checkState != 3){
            Toast.makeText(this, "您的手机没有正常连接WIFI或连接异常!,请检查连接!", Toast.LENGTH_SHORT).show();
        }else{
            wifiStaus = true;
            getSSID();
        }
    }

    private void getSSID() {
        RxPermissions rxPermissions = new RxPermissions(OldContactWifiActivity1.this);
        // Compared with the other Wi-Fi screen, ACCESS_NETWORK_STATE is also requested. The SSID
        // is read only when all permissions are granted.
        rxPermissions.request(Manifest.permission.BLUETOOTH,
              Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.ACCESS_COARSE_LOCATION,
              Manifest.permission.CHANGE_WIFI_STATE,
              Manifest.permission.ACCESS_NETWORK_STATE)
              .subscribe(new Consumer<Boolean>() {
                  @Override
                  public void accept(Boolean aBoolean) throws Exception {
                      if (aBoolean) {
                          String wifissid = getWIFISSID();
                          tvWifiName.setText(wifissid);
                      } else {
                          Toast.makeText(OldContactWifiActivity1.this, "未授权权限，功能不能使用", Toast.LENGTH_SHORT).show();
                      }
                  }
              });
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter and makes no presenter calls.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contact_wifi_old;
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
            case R.id.iv_clear:
                etWifiPwd.setText("");
                break;
            case R.id.tv_confirm:
                // Example: after a resume in state 3, with SSID Home shown and password 000 typed,
                // the next screen starts with deviceInfo, wifiName Home and wifiPwd 000.
                if(wifiStaus){
                    String wifiName = tvWifiName.getText().toString().trim();
                    if (TextUtils.isEmpty(wifiName)) {
                        ToastUtils.showShort("未获取到WIFI信息，请检查连接并重试！");
                        return;
                    }
                    String wifiPwd = etWifiPwd.getText().toString();
                    if(TextUtils.isEmpty(wifiPwd)){
                        ToastUtils.showShort("WIFI密码不能为空！没有密码请填写000！");
                        return;
                    }
                    Intent intent = new Intent(OldContactWifiActivity1.this, OldStartContactWifiActivity1.class);
                    intent.putExtra("deviceInfo",deviceInfo);
                    intent.putExtra("wifiName",wifiName);
                    intent.putExtra("wifiPwd",wifiPwd);
                    startActivity(intent);
                    // Finishing here means going back from the next screen does not return to this
                    // form.
                    this.finish();
                }else{
                    ToastUtils.showShort("请检查WIFI连接状态！");
                }
                break;
            default:
                break;
        }
    }
}
