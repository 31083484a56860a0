/*
 * Sends Wi-Fi credentials to a device through LSWifiConfigManager, then binds that device to the
 * user. initData reads the user id and token from preferences, takes the device id and serial
 * number from the "deviceInfo" extra, and configures the manager with a delegate. Each onResume
 * checks the Wi-Fi state and, once permissions are granted, fills tvWifiName with the current
 * SSID. Confirm validates the name and password, shows a loading dialog and starts configuration
 * by serial number. On Success the delegate asks the presenter to bind, and bindSuccess then
 * closes the screen.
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
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.DeviceInfo;
import com.valnenex.app.oldman.presenter.OldContactWifiPresenter;
import com.valnenex.app.oldman.presenter.view.OldIContactWifiView;
import com.valnenex.app.oldman.ui.equipment.WifiUtils;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.calrovia.wificonfig.LSWifiConfig;
import com.calrovia.wificonfig.LSWifiConfigCode;
import com.calrovia.wificonfig.LSWifiConfigDelegate;
import com.calrovia.wificonfig.LSWifiConfigManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class OldContactWifiActivity extends BaseActivity<OldContactWifiPresenter> implements OldIContactWifiView {
    ImageView ivBack;
    TextView tvWifiName;
    EditText etWifiPwd;
    TextView tvConfirm;
    ImageView ivClear;
    /**
     * Parsed from the intent extra and later sent to bindEquip.
     */
    private String deviceid;
    private String userId;
    private String userToken;
    private LSWifiConfigManager shared;
    /**
     * Serial number that identifies the device to startConfigBySn.
     */
    private String sn;
    private WifiUtils wifiUtils; //wifi管理工具类

    @Override
    protected OldContactWifiPresenter createPresenter() {
        return new OldContactWifiPresenter(this);
    }

    @Override
    public void initView() {
        // checkWifiState in onResume uses this helper, so it has to exist before the first resume.
        wifiUtils = new WifiUtils(OldContactWifiActivity.this);
    }

    /**
     * Only API 27 reads NetworkInfo extra info; every other level, 28 and above included, uses
     * WifiManager.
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

            // From API 19 on, the surrounding double quotes are removed, so a reported "\"Home\""
            // becomes Home. Below 19 the value is returned as reported.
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
        // Both default to an empty string when nothing is stored.
        userId = (String)SPUtils.get(OldContactWifiActivity.this, "user_id","");
        userToken = (String)SPUtils.get(OldContactWifiActivity.this, "user_token","");
        String deviceInfo = intent.getStringExtra("deviceInfo");
        // The extra must be present and valid JSON, because deviceid and sn are read from the
        // parsed bean.
        DeviceInfo deviceInfoBean = JSON.parseObject(deviceInfo, DeviceInfo.class);
        Log.e("test110",deviceInfo);
        deviceid = deviceInfoBean.getDeviceid();
        sn = deviceInfoBean.getSn();
        this.shared = LSWifiConfigManager.shared();
        shared.setIntensity(0);     //设置信号强度
        shared.setTimeout(180);     //设置超时时间
        shared.setLogEnable(true);  //设置log信息是否启用的
        // Only Success starts binding. Every other code asks the user to retry. The loading
        // dialog is stopped in both branches.
        shared.setDelegate(new LSWifiConfigDelegate() {
            @Override
            public void wifiConfigCallBack(LSWifiConfig wifiConfig, LSWifiConfigCode lsWifiConfigCode) {
                // The result code name is logged with a marker suffix for every callback.
                StringBuffer buffer = new StringBuffer();
                buffer.append(lsWifiConfigCode.name());
                buffer.append("+++++++++++++++");

                String bufferStr = buffer.toString();
                Log.e("test110",bufferStr);
                if (lsWifiConfigCode == LSWifiConfigCode.Success) {
                    LoadingUtils.stop();
                    ToastUtils.showShort("血压仪连接成功");
                    //绑定血压仪
                    bindXueyayi();
                } else {
                    LoadingUtils.stop();
                    ToastUtils.showShort("连接失败，请重试！");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after the user turns Wi-Fi on in system
        // settings, so the name is refreshed.
        checkWifiState();
    }

    /**
     * 验证WIFI连接状态
     */
    private void checkWifiState() {
        // Only state 3 goes on to read the SSID. States 0, 1 and 2 are reported as Wi-Fi turning
        // off, off and turning on, and any other value as unknown; in those cases tvWifiName keeps
        // its previous text.
        int checkState = wifiUtils.WifiCheckState();
        if (checkState == 0) {
            Toast.makeText(OldContactWifiActivity.this, "Wifi正在关闭", Toast.LENGTH_SHORT).show();
        } else if (checkState == 1) {
            Toast.makeText(OldContactWifiActivity.this, "Wifi已经关闭", Toast.LENGTH_SHORT).show();
        } else if (checkState == 2) {
            Toast.makeText(OldContactWifiActivity.this, "Wifi正在开启", Toast.LENGTH_SHORT).show();
        } else if (checkState == 3) {
            getSSID();
        }else{
            Toast.makeText(OldContactWifiActivity.this, "没有获取到WiFi状态", Toast.LENGTH_SHORT).show();
        }
    }

    private void getSSID() {
        // Requested on each resume. RxPermissions emits true only when every listed permission is
        // granted, and only then is the SSID read and shown.
        RxPermissions rxPermissions = new RxPermissions(OldContactWifiActivity.this);
        rxPermissions.request(Manifest.permission.BLUETOOTH,
              Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.ACCESS_COARSE_LOCATION,
              Manifest.permission.CHANGE_WIFI_STATE)
              .subscribe(new Consumer<Boolean>() {
                  @Override
                  public void accept(Boolean aBoolean) throws Exception {
                      if (aBoolean) {
                          String wifissid = getWIFISSID();
                          tvWifiName.setText(wifissid);
                      } else {
                          Toast.makeText(OldContactWifiActivity.this, "未授权权限，功能不能使用", Toast.LENGTH_SHORT).show();
                      }
                  }
              });
    }

    /**
     * 绑定血压仪
     */
    private void bindXueyayi() {
        ToastUtils.showShort("开始绑定");
        Log.e("test263",userId+"么有ID?");
        // The token is never logged in full: only "***" when it is set, or nothing when it is
        // empty.
        Log.e("test263",(TextUtils.isEmpty(userToken) ? "" : "***")+"没有token?");
        Log.e("test263",deviceid);
        // The last argument is always "1" here. A successful bind comes back through bindSuccess.
        mPresenter.bindEquip(userId,userToken,deviceid,"1");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contact_wifi_old;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the delegate stops configuration results from reaching this activity after it
        // is destroyed.
        if (shared != null) {
            shared.setDelegate(null);
        }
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
                // The name is trimmed, but the password is taken as typed, so spaces in it are
                // kept. An empty password is rejected, and the message asks for 000 when the
                // network has none.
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
                // This dialog is closed by the config callback above.
                LoadingUtils.showDialog(this);
                // Uses the sn from initData. The result arrives asynchronously in the delegate set
                // in initData.
                shared.startConfigBySn(OldContactWifiActivity.this,wifiName,wifiPwd,sn);//设置此设备所需要的SSID和密码
                break;
            default:
                break;
        }
    }
    /**
     * Presenter view callback for a successful bind; it shows a toast and closes the screen.
     */
    @Override
    public void bindSuccess() {
        ToastUtils.showShort("设备绑定成功！");
        this.finish();
    }
}
