/*
 * Sends Wi-Fi credentials to a device identified by serial number through LSWifiConfigManager,
 * then binds that device to the logged-in user. initData gathers the deviceInfo JSON, the wifiName
 * and wifiPwd extras and the stored user id and token. It extracts deviceid and sn, then
 * configures the manager and registers a result delegate. Tapping the confirm text starts
 * configuration and shows a loading dialog. The delegate closes the dialog and, only on Success,
 * calls bindXueyayi, which asks OldContactWifiPresenter to bind the device. The presenter reports
 * back through bindSuccess, which finishes the screen. onDestroy detaches the delegate.
 */
package com.valnenex.app.oldman.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.model.entity.DeviceInfo;
import com.valnenex.app.oldman.presenter.OldContactWifiPresenter;
import com.valnenex.app.oldman.presenter.view.OldIContactWifiView;
import com.valnenex.app.oldman.ui.equipment.WifiUtils;
import com.valnenex.app.oldman.utils.ClickUtil;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.calrovia.wificonfig.LSWifiConfig;
import com.calrovia.wificonfig.LSWifiConfigCode;
import com.calrovia.wificonfig.LSWifiConfigDelegate;
import com.calrovia.wificonfig.LSWifiConfigManager;

public class OldStartContactWifiActivity1 extends BaseActivity<OldContactWifiPresenter> implements OldIContactWifiView {

    ImageView ivBack;
    LinearLayout llConfirm;
    TextView tvConfirm;
    ImageView ivSelect;

    /**
     * Raw JSON from the intent. deviceid and sn are taken from it once in initData and reused for
     * configuration and binding.
     */
    private String deviceInfo;
    private int flag = 0;
    private WifiUtils wifiUtils;
    private LSWifiConfigManager shared;
    private String wifiName;
    private String wifiPwd;
    private String userId;
    private String userToken;
    private String deviceid;
    private String sn;

    @Override
    protected OldContactWifiPresenter createPresenter() {
        return new OldContactWifiPresenter(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        deviceInfo = intent.getStringExtra("deviceInfo");
        wifiName = intent.getStringExtra("wifiName");
        wifiPwd = intent.getStringExtra("wifiPwd");

        userId = (String) SPUtils.get(this, "user_id", "");
        userToken = (String) SPUtils.get(this, "user_token", "");
        // The deviceInfo extra must be JSON with deviceid and sn fields, because both are read
        // from the parsed object straight away.
        DeviceInfo deviceInfo1 = JSON.parseObject(deviceInfo, DeviceInfo.class);
        Log.e("test110", deviceInfo);
        deviceid = deviceInfo1.getDeviceid();
        sn = deviceInfo1.getSn();

        // The manager is set up before the delegate is registered. This way a configuration
        // started later by tv_confirm always runs with these settings and reports to this screen.
        shared = LSWifiConfigManager.shared();
        shared.setIntensity(0);
        shared.setTimeout(60);
        shared.setLogEnable(true);
        //注册回调
        shared.setDelegate(new LSWifiConfigDelegate() {
            @Override
            public void wifiConfigCallBack(LSWifiConfig wifiConfig, LSWifiConfigCode code) {
                Log.e("test110", code.name() + "+++++++++++++++");
                if (code == LSWifiConfigCode.Success) {
                    LoadingUtils.stop();
                    ToastUtils.showShort("血压仪连接成功");
                    bindXueyayi();
                } else {
                    LoadingUtils.stop();
                    ToastUtils.showShort("连接失败，请重试！");
                }
            }
        });
    }

    /**
     * Uses the deviceid from initData and the stored id and token. The presenter's success path
     * ends in bindSuccess.
     */
    private void bindXueyayi() {
        ToastUtils.showShort("开始绑定");
        mPresenter.bindEquip(userId, userToken, deviceid, "1");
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
     * Removing the delegate keeps a configuration result that arrives after the screen is
     * destroyed from showing toasts or calling the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shared != null) {
            shared.setDelegate(null);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Taps on the confirm row are accepted but have no effect on this screen.
            case R.id.ll_confirm:
                break;
            case R.id.tv_confirm:
                // Ignores a tap that follows the previous one too quickly, so configuration is not
                // started twice in a row.
                if (ClickUtil.isFastDoubleClick())
                    return;
                // Uses the wifiName and wifiPwd extras and the sn from deviceInfo. The loading
                // dialog shown next is closed by the delegate when a result code arrives.
                shared.startConfigBySn(this, wifiName, wifiPwd, sn);
                ToastUtils.showShort("开始连接...");
                LoadingUtils.showDialog(this);
                break;
        }
    }

    /**
     * Called by the presenter after binding succeeds. It closes the pairing screen.
     */
    @Override
    public void bindSuccess() {
        ToastUtils.showShort("设备绑定成功！");
        finish();
    }
}
