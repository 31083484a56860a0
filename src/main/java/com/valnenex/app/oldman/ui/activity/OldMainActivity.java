/*
 * Hosts the app's five main tabs and drives the background work behind them. The presenter fetches
 * devices, message counts and today's data and calls back into the view methods here. Those
 * callbacks either start the phone step counter service and poll it every 3 s, or hand the bound
 * bracelet's mac to the BLE helper. Step counts, location fixes and meal photos are uploaded
 * through the presenter. EventBus events, received between onStart and onStop, switch tabs and
 * push profile changes into the stored fragment references. The meal photo flow runs upLoadSancan,
 * permissions, picker, onActivityResult, upLoadFiles, picUpLoadSuccess, then upLoadSanSuccess.
 */
package com.valnenex.app.oldman.ui.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.example.steplib.ISportStepInterface;
import com.example.steplib.counter.TodayStepManager;
import com.example.steplib.counter.TodayStepService;
import com.valnenex.app.oldman.R;
import com.valnenex.app.oldman.base.BaseActivity;
import com.valnenex.app.oldman.base.BaseFragment;
import com.valnenex.app.oldman.model.entity.BindDeviceInfo;
import com.valnenex.app.oldman.model.entity.BindEvent;
import com.valnenex.app.oldman.model.entity.NewMsgNumInfo;
import com.valnenex.app.oldman.model.entity.UserFocusCirclesInfo;
import com.valnenex.app.oldman.model.event.MessageNumEvent;
import com.valnenex.app.oldman.model.event.OldBuymoreEvent;
import com.valnenex.app.oldman.model.event.OldChangeHeadIconEvent;
import com.valnenex.app.oldman.model.event.OldCustomMsgEvent;
import com.valnenex.app.oldman.model.event.OldLoginSuccessEvent;
import com.valnenex.app.oldman.model.event.OldTaskToCompleteEvent;
import com.valnenex.app.oldman.model.event.OldUpdataUserInfoEvent;
import com.valnenex.app.oldman.model.event.StepNumEvent;
import com.valnenex.app.oldman.model.event.TabRefreshCompletedEvent;
import com.valnenex.app.oldman.model.event.UpdataTodayDataEvent;
import com.valnenex.app.oldman.presenter.OldMainPresenter;
import com.valnenex.app.oldman.presenter.view.OldIMainView;
import com.valnenex.app.oldman.ui.adapter.MainTabAdapter;
import com.valnenex.app.oldman.ui.fragment.OldCircleFragment;
import com.valnenex.app.oldman.ui.fragment.OldHealthFragment1;
import com.valnenex.app.oldman.ui.fragment.OldHomeFragment;
import com.valnenex.app.oldman.ui.fragment.OldMallFragment;
import com.valnenex.app.oldman.ui.fragment.OldMineFragment;
import com.valnenex.app.oldman.ui.pop.PicUpSelectDialog;
import com.valnenex.app.oldman.ui.uikit.NoScrollViewPager;
import com.valnenex.app.oldman.utils.GlideEngine;
import com.valnenex.app.oldman.utils.LoadingUtils;
import com.valnenex.app.oldman.utils.LsBlueToothUtils;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.utils.TakePhotoCompat;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the listener for its own AMap location client and as the view that the presenter
 * reports results to.
 */
public class OldMainActivity extends BaseActivity<OldMainPresenter> implements AMapLocationListener, OldIMainView {

    /**
     * Request code for the location permission dialog; onRequestPermissionsResult matches on it.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_LOCATION = 1;
    /**
     * Message what for the step polling loop; removing messages with this code stops the loop.
     */
    private static final int REFRESH_STEP_WHAT = 0;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * These five fields are filled by the generated view binder and stay null until binding has
     * run.
     */
    NoScrollViewPager mVpContent;
    BottomBarLayout mBottomBarLayout;
    Button btnSacn;
    ImageView ivTest;
    RelativeLayout rlCover;
    /**
     * Holds the fragments in the tab order home, health, circle, mall, mine, so indices 0 to 4 are
     * the positions passed to setCurrentItem throughout this class.
     */
    private List<BaseFragment> mFragments;
    private MainTabAdapter mTabAdapter;
    /**
     * Kept as direct references so presenter callbacks and events can call fragment methods. The
     * mall fragment has no field because nothing here calls into it.
     */
    private OldHomeFragment oldHomeFragment;
    private OldHealthFragment1 oldHealthFragment1;
    private OldCircleFragment oldCircleFragment;
    private OldMineFragment oldMineFragment;

    @Override
    protected OldMainPresenter createPresenter() {
        return new OldMainPresenter(this);
    }

    /**
     * Shows the photo source dialog with the given choice listener and returns it already visible.
     */
    private PicUpSelectDialog showDialog(PicUpSelectDialog.SelectDialogListener listener) {
        PicUpSelectDialog dialog = new PicUpSelectDialog(this, R.style.transparentFrameWindowStyle,
                listener);
        dialog.show();
        return dialog;
    }

    private TakePhotoCompat mTakePhotoCompat;

    /**
     * Requests storage and camera together. RxPermissions emits true only when all three are
     * granted, and only then does the QR scanner open under REQUEST_CODE_SCAN.
     */
    public void getPermissions() {
        new RxPermissions(this)
                .request("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(OldMainActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SCAN);
                        } else {
                            Toast.makeText(OldMainActivity.this, "未授权权限，该功能w无法使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Receives clicks from both bound views. A click on the cover only logs, so the visible cover
     * takes the taps meant for the content beneath it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sacn:
                getPermissions();
                break;
            case R.id.rl_cover:
                Log.e("test", "拦截点击");
                break;
            default:
                break;
        }
    }

    private static final int REQUEST_CODE_SCAN = 999;
    private static final int REQUEST_CODE_CAPTURE = 24;
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Reused path buffer. It is cleared on each picker result, so only the newest image is sent.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code that both picker branches in getScancanPermissions pass to
        // forResult.
        if (requestCode == 1000) {
            // List<LocalMedia> 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            imgPaths.clear();

            // Only the first selection is used, and its compressed path is uploaded; compression
            // is enabled at quality 80 in getScancanPermissions. The loading dialog shown here
            // stays up until picUpLoadSuccess or upLoadSanSuccess stops it.
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                String path = media.getPath();
                String compressPath = media.getCompressPath();
                Log.e("test123456", path);
                Log.e("test123456", compressPath);
                imgPaths.add(compressPath);
                LoadingUtils.showDialog(OldMainActivity.this);
                mPresenter.upLoadFiles(imgPaths);
            }
        }


        // Handles the scanner result. The decoded text arrives in the codedContent extra and is
        // only logged.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                Log.e("test","扫描结果为："+content);
            }
        }


    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;

    }

    private String deviceId;
    private String uid;
    private String token;
    @Override
    public void initData() {
        // Defaults to the home tab when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);// 具体第几页，0-4
        // uid and token are read once here and reused by most presenter calls; an empty default
        // means no login is stored.
        uid = (String) SPUtils.get(this, "user_id", "");
        token = (String) SPUtils.get(this, "user_token", "");


        // The order of these adds fixes the tab positions used throughout this class.
        mFragments = new ArrayList<>(5);

        oldHomeFragment = new OldHomeFragment();// 首页

        mFragments.add(oldHomeFragment);
        oldHealthFragment1 = new OldHealthFragment1();// 健康
        mFragments.add(oldHealthFragment1);
        oldCircleFragment = new OldCircleFragment();// 圈子
        mFragments.add(oldCircleFragment);
        mFragments.add(new OldMallFragment());// 商城
        oldMineFragment = new OldMineFragment();// 我的
        mFragments.add(oldMineFragment);

        // 是否开通vip
        String user_is_vip = (String) SPUtils.get(this, "user_is_vip", "0");// 0未开通，1开通
        // Any stored value other than "0" counts as VIP and hides the cover.
        if (user_is_vip.equals("0")) {
            // 未开通
            rlCover.setVisibility(View.VISIBLE);
        } else {
            // 已开通
            rlCover.setVisibility(View.GONE);
        }

        // 根据传值跳转相应页面
        mVpContent.setCurrentItem(position);

        // Starts location only if permission is already granted; otherwise
        // onRequestPermissionsResult starts it after the user grants it.
        getLocation();

        // 设置极光别名
        boolean jpushAlias = (boolean) SPUtils.get(this, "jpushAlias", false);// false没有设置，true已设置
        // The flag becomes true only in the alias callback on success, so after any failure the
        // next initData tries again.
        if (jpushAlias == false) {
            setAlias();
        }

        // 获取用户设备信息
        mPresenter.getUserDevice(uid, token);


    }

    @Override
    protected void onResume() {
        // Refreshes the unread count each time the activity returns to the foreground; the result
        // arrives in showNewMsgNum.
        super.onResume();
        // 获取消息数目
        mPresenter.getNewMsgNum(uid, token);
    }

    private void setAlias() {
        // Goes through mHandler so the first attempt and the timed retry share one path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, uid));
    }

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Code 0 marks success in preferences. Code 6002, logged as a timeout, reposts the returned
     * alias after 60 000 ms. Any other code is only logged and leaves the flag false.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("test", logs);
                    // 标记设置别名成功
                    SPUtils.put(OldMainActivity.this, "jpushAlias", true);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("test", logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("test", logs);
            }
        }
    };

    /**
     * Built without a looper, so it runs on the thread that created the activity. Each
     * MSG_SET_ALIAS carries the alias string in obj and sets it with no tags.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("test", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i("test", "Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    public void showTodayData(String data) {
        Log.e("test863", data + "+++++++++今日数据+++++++");
        // Empty data is ignored, and the home and health tabs keep what they showed before.
        if (!TextUtils.isEmpty(data)) {
            // 显示数据
            oldHomeFragment.updataTodayData(data);
            // The home fragment is updated directly, and other subscribers receive the same string
            // through the event.
            EventBus.getDefault().post(new UpdataTodayDataEvent(data));
        }
    }

    @Override
    public void showLoginView() {
        // Opens the login screen without finishing this activity.
        startActivity(new Intent(this, OldLoginActivity2.class));
    }

    // 上传扫餐图片
    @Override
    public void picUpLoadSuccess(String data) {
        // The upload reply is a JSON array of strings. Its first element is sent on together with
        // the meal id and position saved by upLoadSancan. An empty reply or "[]" ends the flow and
        // closes the loading dialog.
        if(!android.text.TextUtils.isEmpty(data)&&!data.equals("[]")){
            String shuju = (String) JSONArray.parseArray(data).get(0);
            mPresenter.upLoadSancanPic(uid,token,sancanId,shuju,sancanPosition);
        } else {
            LoadingUtils.stop();
        }

    }

    @Override
    public void upLoadSanSuccess(String message) {
        // Closes the loading dialog opened in onActivityResult, then reloads today's data so
        // showTodayData redraws with the added entry.
        LoadingUtils.stop();
        ToastUtils.showShort(message);
        // 添加成功，重新获取列表
        mPresenter.getTodayData(uid,token);
    }

    @Override
    public void showDeviceData(String data) {
        Log.e("test75", data);
        // Each entry with type "2" and isactivate "1" overwrites mac and deviceId, so among
        // several active bracelets the last one wins. For example, entries [type 1, type 2 active
        // A, type 2 active B] leave mac as B's.
        if (!TextUtils.isEmpty(data)) {
            List<BindDeviceInfo> bindDeviceInfos = JSON.parseArray(data, BindDeviceInfo.class);
            for (int i = 0; i < bindDeviceInfos.size(); i++) {
                BindDeviceInfo bindDeviceInfo = bindDeviceInfos.get(i);
                String type = bindDeviceInfo.getType();// 设备类别，1是手机计步器，2是手环
                String isactivate = bindDeviceInfo.getIsactivate();

                if (type.equals("2") && isactivate.equals("1")) {
                    // 有被绑定的设备
                    mac = bindDeviceInfo.getMac();
                    deviceId = bindDeviceInfo.getDeviceid();
                }
            }
            Log.e("test75", mac + "++++++++++++++mac");
            // mac starts as "", so a list with no active bracelet leads to the phone counter.
            if (TextUtils.isEmpty(mac)) {
                // 没有激活状态的设备,说明没有绑定手环
                Log.e("test75", "没有激活设备   开启手机计步器");

                // 没有绑定手环，开启手机计步器
                startStepCounterService();
            } else {
                // 有被绑定的设备
                connectDevice();
            }
        } else {
            Log.e("test75", "没有设备   开启手机计步器");

            // 没有绑定手环，开启手机计步器
            startStepCounterService();
        }
    }

    // 启动计步器服务
    private void startStepCounterService() {
        // Prevents starting the step service a second time.
        boolean runService = isRunService(this, "com.example.steplib.counter.TodayStepService");

        // The same intent serves both startService and bindService below.
        Intent stepServiceIntent = new Intent(this, TodayStepService.class);
        if (runService) {
            Log.e("test75", "服务运行中");
        } else {
            TodayStepManager.startTodayStepService(getApplication());
            // 开启计步服务
            startService(stepServiceIntent);
        }
        // serviceConnection doubles as the bound flag. Non-null means a bind is in place, so a
        // second call neither binds again nor starts a second polling loop.
        if (serviceConnection == null) {

            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder iBinder) {
                    // Reads the count once on connect. The delayed message sent afterwards starts
                    // the 3 s poll in TodayStepCounterCall.
                    iSportStepInterface = ISportStepInterface.Stub.asInterface(iBinder);
                    try {
                        //更新步数
                        mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                        updateStepCount();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    //开启计步查询
                    mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {

                }
            };
            bindService(stepServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

    }

    private ISportStepInterface iSportStepInterface;
    private int mStepSum;
    /**
     * Poll period in milliseconds for mDelayHandler.
     */
    private long TIME_INTERVAL_REFRESH = 3000;
    /**
     * Created on the activity's thread, so the poll and updateStepCount run on the main thread.
     */
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());
    private ServiceConnection serviceConnection;

    /**
     * 判断服务是否运行
     */
    public boolean isRunService(Context context, String serviceName) {
        // Matches running services by class name, so the name passed in must be the full class
        // name of the service.
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (serviceName.equals(runningService.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each REFRESH_STEP_WHAT message reads the service count and updates only when it differs from
     * mStepSum. It then always schedules the next message, even while the stub is null. The loop
     * therefore runs until bindEvent or onDestroy removes the message.
     */
    class TodayStepCounterCall implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == REFRESH_STEP_WHAT) {

                if (iSportStepInterface != null) {
                    int stepSum = 0;
                    try {
                        stepSum = iSportStepInterface.getCurrentTimeSportStep();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    if (mStepSum != stepSum) {
                        mStepSum = stepSum;
                        updateStepCount();
                    }
                }
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }

            // Returning false lets the Handler's own handleMessage run too, which does nothing for
            // a plain Handler.
            return false;
        }
    }

    /**
     * Called on service connect and from the poll whenever the count changes. It saves the count,
     * posts it, and uploads it with the derived distance and calories.
     */
    private void updateStepCount() {
        Log.e("test1234", "updateStepCount : " + mStepSum);

        SPUtils.put(this, "stepNum", mStepSum);// 步数

        StepNumEvent stepNumEvent = new StepNumEvent(mStepSum);
        EventBus.getDefault().post(stepNumEvent);

        // 计算得到里程Km数
        String distance = String.format("%.2f", (0.6f * mStepSum / 1000.0f));
        // 计算消耗的卡路里Kcal数
        String calory = String.format("%.1f", 0.6f * mStepSum * 60.0f * 1.036f / 1000.0f);

        // Example: with mStepSum 5000, distance is 0.6*5000/1000 = "3.00" km and calory is
        // 0.6*5000*60*1.036/1000 = 186.48, formatted as "186.5". All three values are uploaded as
        // strings.
        mPresenter.upLoadEquipData(uid, token, "" + mStepSum, calory, distance);
    }

    /* 绑定开启后，停止手机计步服务 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindEvent(BindEvent event) {
        // Only status "1" tears down the phone counter. It unbinds, stops polling, drops the stub
        // so a late message skips the read, then stops the service. Any other status changes
        // nothing.
        String bindStaus = event.getBindStaus();
        if (bindStaus.equals("1")) {
            if (serviceConnection != null) {
                unbindService(serviceConnection);
                serviceConnection = null;
            }
            mDelayHandler.removeMessages(REFRESH_STEP_WHAT);
            iSportStepInterface = null;
            stopService(new Intent(OldMainActivity.this, TodayStepService.class));
        }
    }

    @Override
    public void showNewMsgNum(String data) {
        if (!TextUtils.isEmpty(data)) {
            NewMsgNumInfo msgNumInfo = JSON.parseObject(data, NewMsgNumInfo.class);
            int zan = msgNumInfo.getZan();
            int pinglun = msgNumInfo.getPinglun();
            int xitong = msgNumInfo.getXitong();

            // The badge total is zan + pinglun + xitong; for example 2+1+0 = 3 is pushed to all
            // four fragments. A total of 0 sends nothing, so badges are never cleared here.
            int msgNum = zan + pinglun + xitong;
            if (msgNum > 0) {
                // 有新消息
                oldHomeFragment.updataMsgState(msgNum);
                oldHealthFragment1.updataMsgState(msgNum);
                oldCircleFragment.updataMsgState(msgNum);
                oldMineFragment.updataMsgState(msgNum);
            }
        }
    }

    /**
     * Set by upLoadSancan and read in picUpLoadSuccess, so if two requests overlap the later one's
     * id and position are used.
     */
    private String sancanId;
    private int sancanPosition;
    /**
     * 获取圈子信息
     */
    @Override
    public void showUserFocusCircles(String data) {

        // Rejects empty, "[]" and "null" replies before parsing.
        if (!android.text.TextUtils.isEmpty(data) && !data.equals("[]") && !data.equals("null")) {
            List<UserFocusCirclesInfo> circlesInfos = JSON.parseArray(data, UserFocusCirclesInfo.class);
            if (circlesInfos != null) {
                circlesInfos.size();
            }
        }
    }

    private String mac = "";
    /**
     * Each guard returns without connecting: no BLE support, Bluetooth off, no stored mac, device
     * already connected, or the manager already receiving data.
     */
    private void connectDevice() {
        if (!LsBleManager.getInstance().isSupportLowEnergy()) {
            ToastUtils.showShort("电量过低，无法使用蓝牙功能！");
            return;
        }
        if (!LsBleManager.getInstance().isOpenBluetooth()) {
            ToastUtils.showShort("请开启蓝牙功能！");
            return;
        }

        if (TextUtils.isEmpty(mac)) {
            Log.e("test", "没有激活状态的设备！");
            return;
        }
        DeviceConnectState deviceConnectState = LsBleManager.getInstance().checkDeviceConnectState(mac);

        if (deviceConnectState == DeviceConnectState.CONNECTED_SUCCESS) {
            return;
        }

        ManagerStatus lsBleManagerStatus = LsBleManager.getInstance().getLsBleManagerStatus();

        if (lsBleManagerStatus == ManagerStatus.DATA_RECEIVE) {
            // 接受数据状态中
            return;
        }

        // Stops any running receive service and clears the measured device before handing deviceId
        // and mac to the helper. Only a failure comes back, and it is logged.
        LsBleManager.getInstance().stopDataReceiveService();
        LsBleManager.getInstance().setMeasureDevice(null);

        LsBlueToothUtils.getInstance().contactEquip(OldMainActivity.this, deviceId, mac, false, "1", new LsBlueToothUtils.AuthSuccessCallBack() {

            @Override
            public void authFail() {
                Log.e("test75", "设备连接失败！");
            }

        });
    }


    @Override
    public void initListener() {


        // Depends on mFragments built in initData.
        mTabAdapter = new MainTabAdapter(mFragments, getSupportFragmentManager());
        mVpContent.setAdapter(mTabAdapter);
        // Keeps all five pages alive, so the fragment references held here stay attached while
        // other tabs show.
        mVpContent.setOffscreenPageLimit(mFragments.size());

        // 与ViewPager联动
        mBottomBarLayout.setViewPager(mVpContent);

        mBottomBarLayout.setOnItemSelectedListener((bottomBarItem, position) -> {
            // Tab 2 is the circle tab. The recommend list opens until the stored "u1,u2," list holds
            // this uid.
            if (position == 2) {
                // 判断是否进入过推荐圈子界面，如果没有就跳转推荐圈子界面
                String recommentCircles = (String) SPUtils.get(this, "is_recommended_circles", "");
                // The leading comma lets the first entry match too. For example, the stored value
                // "12,34," becomes ",12,34,", which contains ",34," for uid 34 but not ",3," for
                // uid 3, so uid 3 would still be sent to the recommend list.
                boolean contains = ("," + recommentCircles).contains("," + uid + ",");

                if (!contains) {
                    // 没有记录
                    // 进入推荐圈子列表
                    startActivity(new Intent(this, OldRecommentCircleListActivity.class));
                }
            }

            // Switching to tabs 2 to 4 restores the home tab's selected icon and stops its
            // animation; tabs 0 and 1 leave it alone.
            if (position == 0 || position == 1) {
                mBottomBarLayout.getCurrentItem();
            } else {
                BottomBarItem bottomBarItem1 = mBottomBarLayout.getBottomItem(0);
                bottomBarItem1.setIconSelectedResourceId(R.mipmap.bottom_tab_home_selected);
                cancelTabLoading(bottomBarItem1);
            }
        });
    }

    private void getLocation() {
        //判断当前系统的版本
        if (Build.VERSION.SDK_INT >= 23) {
            // If fine location is missing, both coarse and fine are requested together.
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_CALL_LOCATION);
            } else {
                //有权限
                showLocation();
            }
        }
    }

    /**
     * Cancels whatever animation is set on the tab's icon; a null animation is skipped.
     */
    private void cancelTabLoading(BottomBarItem item) {
        Animation animation = item.getImageView().getAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCompletedEvent(TabRefreshCompletedEvent event) {
        // Restores the home tab after a refresh: stops its animation, resets its selected icon and
        // marks it selected.
        BottomBarItem bottomBarItem1 = mBottomBarLayout.getBottomItem(0);
        cancelTabLoading(bottomBarItem1);
        bottomBarItem1.setIconSelectedResourceId(R.mipmap.bottom_tab_home_selected);
        bottomBarItem1.setStatus(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgNumEvent(MessageNumEvent event) {
        // 消息数量监听
        String msg = event.getMsg();
        // The event carries the same JSON string the presenter delivers, so it reuses the badge
        // logic.
        showNewMsgNum(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customMsgEvent(OldCustomMsgEvent event) {
        // 接受到推送消息
        mPresenter.getNewMsgNum(uid, token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toBuyMoreEvent(OldBuymoreEvent event) {
        int position = event.getPosition();
        // The position indexes the tab list directly.
        mVpContent.setCurrentItem(position);
    }

    /**
     * Sticky, so an event posted while this activity was stopped still arrives when onStart
     * registers. Removing it stops delivery again after the next stop and start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void toCompleteTaskEvent(OldTaskToCompleteEvent event) {
        Log.e("test", "主界面收到跳转消息");
        EventBus.getDefault().removeStickyEvent(event);
        int position = event.getPosition();

        // Tasks 0, 3 and 4 open the health tab at its first page, task 1 opens health as it is,
        // task 2 opens the circle tab and task 5 the mall. Any other value does nothing.
        switch (position) {
            case 0:
                mVpContent.setCurrentItem(1);
                oldHealthFragment1.setPagePosition(0);
                break;
            case 1:
                mVpContent.setCurrentItem(1);
                break;
            case 2:
                mVpContent.setCurrentItem(2);
                break;
            case 3:
                mVpContent.setCurrentItem(1);
                oldHealthFragment1.setPagePosition(0);
                break;
            case 4:
                mVpContent.setCurrentItem(1);
                oldHealthFragment1.setPagePosition(0);
                break;
            case 5:
                mVpContent.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * 微信登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void wxLoginSuccessEvent(OldLoginSuccessEvent event) {
        Log.e("test", "主界面收到登录成功消息");
        EventBus.getDefault().removeStickyEvent(event);
        // After both fragments refresh their login state, location restarts. onLocationChanged
        // reads uid and token from preferences at each fix, so the upload uses the newly stored
        // login.
        oldHomeFragment.loginSuccess();
        oldMineFragment.loginSuccess();

        // 获取位置
        getLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void upDataUserInfoEvent(OldUpdataUserInfoEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The position is passed unchanged to the home and mine fragments.
        int position = event.getPosition();
        oldHomeFragment.updataUserInfo(position);
        oldMineFragment.updataUserInfo(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void changeHeadIconEvent(OldChangeHeadIconEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The new icon URL goes to the three fragments that display it.
        String headIconUrl = event.getHeadIcon();
        oldHomeFragment.updataUserIcon(headIconUrl);
        oldCircleFragment.updataUserIcon(headIconUrl);
        oldMineFragment.updataUserIcon(headIconUrl);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started. Non-sticky events posted while stopped are missed, and
        // sticky ones arrive at the next start.
        registerEventBus(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop when the activity leaves the screen, and onResume does not restart
        // them.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
        unregisterEventBus(this);
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    public void toPage(int i) {
        // Switches the visible tab by index 0 to 4.
        mVpContent.setCurrentItem(i);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        switch (requestCode){
            case MY_PERMISSIONS_REQUEST_CALL_LOCATION:
                // An empty grantResults, as happens when the request is interrupted, counts as a
                // refusal.
                if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    //同意权限
                    showLocation();
                }else{
                    //拒绝权限
                    Toast.makeText(this,"权限已拒绝,不能定位",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void showLocation() {
        try {
            // Destroys any previous client first, so repeated calls leave one active client.
            destroyLocation();
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔，单位毫秒
            mLocationOption.setInterval(3000);

            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            Log.e("AmapError", "location start failed", e);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            try {
                if (amapLocation.getErrorCode() == 0) {
                    Log.e("定位类型", amapLocation.getLocationType() + "");//获取当前定位结果来源
                    Log.e("获取纬度", amapLocation.getLatitude() + "");//获取纬度
                    Log.e("获取经度", amapLocation.getLongitude() + "");//获取经度
                    Log.e("获取精度信息", amapLocation.getAccuracy() + "");//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    Log.i("获取定位时间", df.format(date));//定位时间

                    String uid = (String) SPUtils.get(this, "user_id", "");
                    String token = (String) SPUtils.get(this, "user_token", "");

                    // Reads uid and token from preferences instead of the fields, then uploads
                    // latitude, longitude and city as strings.
                    mPresenter.upLoadPosition(uid,token,""+amapLocation.getLatitude(),""+amapLocation.getLongitude(),""+amapLocation.getCity());

                    SPUtils.put(OldMainActivity.this,"location_province",""+amapLocation.getProvince());// 省份
                    SPUtils.put(OldMainActivity.this,"location_city",""+amapLocation.getCity());// 城市
                    SPUtils.put(OldMainActivity.this,"location_lat",""+amapLocation.getLatitude());// 纬度
                    SPUtils.put(OldMainActivity.this,"location_lng",""+amapLocation.getLongitude());// 经度

                    // 设置城市部分内容
                    oldHomeFragment.setCityData(""+amapLocation.getCity());
                    // One successful fix ends the updates, so the 3 s interval only matters while
                    // fixes keep failing.
                    mlocationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check lets both showLocation and onDestroy call this, in either order.
        if (null != mlocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        destroyLocation();
        // Stops the poll and unbinds before super.onDestroy so neither outlives the activity; the
        // step service itself is left running.
        mDelayHandler.removeMessages(REFRESH_STEP_WHAT);
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
        super.onDestroy();
    }

    public void refresh() {
        // Hides the VIP cover, opens the first-address screen and finishes this activity.
        rlCover.setVisibility(View.GONE);

        Intent addFirstAddressIntent = new Intent(OldMainActivity.this, OldAddFirstAddressActivity.class);
        startActivity(addFirstAddressIntent);
        finish();
    }

    // 记录扫餐ID和位置，申请权限后选择图片上传
    public void upLoadSancan(String sancanId,int sancanPosition) {
        // Saved for picUpLoadSuccess, which runs only after the picker and the file upload return.
        this.sancanId= sancanId;
        this.sancanPosition= sancanPosition;
        // 申请权限
        getScancanPermissions(sancanPosition);

    }
    /**
     * Requests the same three permissions as getPermissions. Once they are granted, dialog choice
     * 0 opens the camera and choice 1 the gallery, both for a single image compressed at quality
     * 80 and returned under request code 1000.
     */
    public void getScancanPermissions(int sancanPosition) {
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            showDialog(new PicUpSelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(int position) {
                                    switch (position) {
                                        case 0://打开相机
                                            PictureSelector.create(OldMainActivity.this)
                                                    .openCamera(PictureMimeType.ofImage())
                                                    .imageEngine(GlideEngine.createGlideEngine())
                                                    .selectionMode(PictureConfig.SINGLE)
                                                    .isPreviewImage(true)
                                                    .isCompress(true)
                                                    .compressQuality(80)
                                                    .forResult(1000);

                                            break;
                                        case 1://打开相册
                                            PictureSelector.create(OldMainActivity.this)
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .selectionMode(PictureConfig.SINGLE)
                                                    .isCamera(false)
                                                    .isSingleDirectReturn(true)//PictureConfig.SINGLE模式下是否直接返回
                                                    .imageEngine(GlideEngine.createGlideEngine())
                                                    .isPreviewImage(true)
                                                    .isCompress(true)
                                                    .compressQuality(80)
                                                    .forResult(1000);

                                            break;
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(OldMainActivity.this, "未授权权限，部分功能不能使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
