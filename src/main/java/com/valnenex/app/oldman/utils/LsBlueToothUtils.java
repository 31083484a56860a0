/*
 * Finds one pedometer over BLE by its broadcast ID and authorizes it as a measure device, then
 * starts a receive service for its data and device info. Measurement text is parsed into steps,
 * calories, distance, a timestamp and sleep bytes; steps are posted on EventBus, and both steps
 * and sleep are uploaded to the server. When called in bind mode, the versions the device reports
 * are sent in a bind request, and a BindEvent of "1" or "0" is posted. The single shared instance
 * keeps the context, deviceId, isBind and isJihuo from the latest contactEquip call, and the later
 * callbacks read them, so a new call replaces what older callbacks see.
 */
package com.valnenex.app.oldman.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.api.OldApiRetrofit;
import com.valnenex.app.oldman.api.OldApiService;
import com.valnenex.app.oldman.model.entity.BindEvent;
import com.valnenex.app.oldman.model.entity.PedometerDataInfo;
import com.calrovia.android.api.callback.AuthorizationCallback;
import com.calrovia.android.api.enums.AuthorizationResult;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.ReceiveDataCallback;
import com.calrovia.ble.SearchCallback;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.constant.BroadcastType;
import com.calrovia.ble.bean.constant.DeviceType;
import com.calrovia.ble.bean.constant.PacketProfile;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LsBlueToothUtils {

    private Context mContext;
    /**
     * Broadcast ID of the matched device, set when the search finds it; a rejected bind uses it to
     * delete the measure device again.
     */
    private String mBroadcastID;
    /**
     * Created lazily by addSubscription, which adds every request subscription started here to it.
     */
    private CompositeSubscription mCompositeSubscription;
    private LsDeviceInfo mLsDeviceInfo;
    private boolean isBind; // 判断是否是绑定操作
    private String manufactureName;
    private String hardwareVersion;
    private String firmwareVersion;
    private String softwareVersion;
    private LsBlueToothUtils() {
    }

    /**
     * The constructor is private and the instance is created eagerly, so every caller shares the
     * same fields.
     */
    public static LsBlueToothUtils getInstance() {
        return instance;
    }

    /**
     * Passed through unchanged as the isactivate value of the bind request.
     */
    private String isJihuo = "";

    private static LsBlueToothUtils instance = new LsBlueToothUtils();

    private String deviceId;

    /**
     * Saves the arguments for the later callbacks, then searches every broadcast type for
     * pedometers only. If the BLE manager has not been initialized, nothing happens and callBack
     * is never called. A result matches only if its broadcast ID equals equipMacAddress exactly,
     * as String.equals compares case-sensitively.
     */
    public void contactEquip(final Context mContext, final String deviceId, final String equipMacAddress, boolean isBind,String isJihuo,final AuthSuccessCallBack callBack) {
        this.mContext = mContext;
        this.isBind = isBind;
        this.isJihuo = isJihuo;
        this.deviceId = deviceId;

        List<DeviceType> types = new ArrayList<DeviceType>();
        types.add(DeviceType.PEDOMETER);

        if (LsBleManager.getInstance().hasInitialized()) {
            LsBleManager.getInstance().searchLsDevice(new SearchCallback() {
                @Override
                public void onSearchResults(final LsDeviceInfo lsDeviceInfo) {
                    super.onSearchResults(lsDeviceInfo);
                    //LsDeviceInfo：一些基本的设备参数
                    String broadcastID = lsDeviceInfo.getBroadcastID();
                    Log.e("test999", lsDeviceInfo.toString() + "++++++搜索出设备++++lsDeviceInfo");
                    Log.e("test999", broadcastID + "++++++搜索出设备++++broadcastID");
                    Log.e("test999", equipMacAddress + "++++++++++equipMacAddress");
                    if (broadcastID.equals(equipMacAddress)) {
                        // Scanning stops as soon as the target is seen, before authorization
                        // starts.
                        LsBleManager.getInstance().stopSearch();
                        LsBlueToothUtils.this.mBroadcastID = broadcastID;
                        addDevice(lsDeviceInfo,callBack);
                    }
                }

                @Override
                public void onSystemConnectedDevice(String macAddress, String name) {
                    super.onSystemConnectedDevice(macAddress, name);
                }

                @Override
                public void onSystemBindedDevice(BluetoothDevice device) {
                    super.onSystemBindedDevice(device);
                }
            }, types, BroadcastType.ALL);
        }

    }

    /**
     * 添加需要测量数据的设备；
     */
    private void addDevice(final LsDeviceInfo lsDeviceInfo,final AuthSuccessCallBack callBack) {
        Log.e("test999", "添加单个测量设备");
        LsBleManager.getInstance().addMeasureDevice(lsDeviceInfo, new AuthorizationCallback() {
            @Override
            public void callback(AuthorizationResult authorizationResult) {
                switch (authorizationResult) {
                    case SUCCESS:
                        Log.e("test999", "认证成功+++++++++++");
                        Log.e("test999", lsDeviceInfo.toString() + "++++++认证成功++++lsDeviceInfo");
                        getEquipData(lsDeviceInfo);
                        break;
                    default:
                        callBack.authFail();
                        break;
                }
            }
        });


    }

    /**
     * Starts one receive service. Its callbacks handle summary data, measurement data and device
     * info, and currentDevice is the authorized device, which receives the versions the device
     * reports.
     */
    private void getEquipData(final LsDeviceInfo currentDevice) {
        LsBleManager.getInstance().startDataReceiveService(new ReceiveDataCallback() {
            @Override
            public void onReceivePedometerData(PedometerData pedometerData) {
                super.onReceivePedometerData(pedometerData);
                Log.e("test999",pedometerData.toString());
            }

            @Override
            public void onReceivePedometerMeasureData(Object measureData, PacketProfile profile, String macAddress) {
                super.onReceivePedometerMeasureData(measureData, profile, macAddress);
                Log.e("test", "获取数据+++++++++++++++++++++" + DeviceDataUtils.formatStringValue(measureData.toString()));


                long utc = 0; //时间戳
                String sleeps = ""; //睡眠
                String walkSteps = ""; //运动
                String calories = ""; //卡路里
                String distance = ""; //距离
                // The measurement is read from its toString text and not from typed fields.
                String measureData2 = measureData.toString();
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
                if (!TextUtils.isEmpty(measureData2)) {
                    // The text is split on commas into key=value pieces, and each piece is checked
                    // against the keys in order, so the first key it contains wins. Examples:
                    // "walkSteps=1200" gives "1200", "calories=35.456" gives "35.46",
                    // "distance=1500" is divided by 1000 and gives "1.50", and "utc=5" gives 5000.
                    String str[] = measureData2.split(",");
                    for (int i = 0; i < str.length; i++) {
                        String s = str[i];
                        // The utc test looks only at the first four characters of a piece and not
                        // at the whole piece.
                        String substring = s.substring(0, 4);
                        Log.e("test863", str[i]);
                        Log.e("test863", substring);
                        if (s.contains("walkSteps")) {
                            walkSteps = s.split("=")[1];
                            Log.e("test526", walkSteps + "++++++++++++++");

                        } else if (s.contains("calories")) {
                            calories = df.format(Double.valueOf(s.split("=")[1]));
                            Log.e("test526", calories + "++++++++++++++");

                        } else if (s.contains("distance")) {
                            distance = df.format(Double.valueOf(s.split("=")[1]) / 1000);
                            Log.e("test526", distance + "++++++++++++++");

                        } else if (substring.contains("utc")) {
                            utc = Long.valueOf(s.split("=")[1]) * 1000;
                        } else if (s.contains("sleeps")) {
                            sleeps = s.split("=")[1];
                        }
                    }

                    // Steps are posted and uploaded only when steps, calories and distance all
                    // came in the same packet; sleep is handled on its own below.
                    if (!TextUtils.isEmpty(walkSteps) && !TextUtils.isEmpty(calories) && !TextUtils.isEmpty(distance)) {
                        PedometerDataInfo pedometerDataInfo = new PedometerDataInfo();
                        pedometerDataInfo.setStepNum(walkSteps);
                        pedometerDataInfo.setCalories(calories);
                        pedometerDataInfo.setDistance(distance);
                        EventBus.getDefault().post(pedometerDataInfo);
                        String userId = (String) SPUtils.get(mContext, "user_id", "");
                        String token = (String) SPUtils.get(mContext, "user_token", "");
                        upLoadEquipData(userId, token, walkSteps, calories, distance);
                    }

                    if (!TextUtils.isEmpty(sleeps)) {
                        // Each value (one byte) is written as two hex digits, e.g. "10;255;"
                        // becomes "10;255", then "0a" + "ff" = "0aff".
                        String substring = sleeps.substring(0, sleeps.length() - 1); //去掉最后一个分号
                        String split[] = substring.split(";");
                        String sleepHex = "";
                        for (int j = 0; j < split.length; j++) {
                            String s = split[j];
                            if (!TextUtils.isEmpty(s)) { //去掉字符串为空的以及末尾的";"分号
                                // %02x pads each value to at least two lowercase hex digits, e.g.
                                // 10 becomes "0a".
                                sleepHex += String.format("%02x", Integer.valueOf(s));
                            }
                        }
                        Log.e("test863", utc + "++++++++");
                        Log.e("test863", sleepHex + "++++++++");
                        String userId = (String) SPUtils.get(mContext, "user_id", "");
                        String token = (String) SPUtils.get(mContext, "user_token", "");
                        // If the packet had no utc piece, utc is still 0 when it is sent here.
                        upLoadSleepData(userId, token, deviceId, utc, sleepHex);
                    }
                }
            }

            @Override
            public void onReceiveDeviceInfo(LsDeviceInfo lsDeviceInfo) {
                super.onReceiveDeviceInfo(lsDeviceInfo);

                // The bind request goes out only if contactEquip was called with isBind true, and
                // it uses the firmware and hardware versions just reported.
                if (lsDeviceInfo != null && currentDevice != null) {

                    Log.e("test", lsDeviceInfo.toString());
                    String firmwareVersion = lsDeviceInfo.getFirmwareVersion();//设备的固件版本
                    String hardwareVersion = lsDeviceInfo.getHardwareVersion();//设备的硬件版本的名称
                    currentDevice.setFirmwareVersion(firmwareVersion);
                    currentDevice.setHardwareVersion(hardwareVersion);
                    currentDevice.setModelNumber(lsDeviceInfo.getModelNumber());

                    Log.e("test063", "++++firmwareVersion+++++++" + firmwareVersion + "++++hardwareVersion++++" + hardwareVersion);
                    if (isBind) {
                        String userId = (String) SPUtils.get(mContext, "user_id", "");
                        String token = (String) SPUtils.get(mContext, "user_token", "");
                        Log.e("test063", userId + "+++++++++" + "++" + deviceId + "++++++++" + isJihuo);
                        bindShouhuanEquip(userId, token, deviceId, isJihuo,firmwareVersion,hardwareVersion);
                    }
                }
            }
        });
    }

    /**
     * Sends the user, the device, the timestamp and the hex sleep string as a JSON body; the
     * response and any error are only logged.
     */
    private void upLoadSleepData(String userId, String token, String deviceId, long utc, String sleepHex) {
        OldApiService service = OldApiRetrofit.getInstance().getApiService();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("token", token);
        map.put("deviceId", deviceId);
        map.put("utc", utc + "");
        map.put("sleep", sleepHex);
        String s = JSON.toJSONString(map);
        addSubscription(service.upLoadSleepData(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s)), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test526", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test526", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test526", s + "++++++++++上传睡眠数据+++++++++++");

            }
        });
    }

    /**
     * The type parameter is sent as isactivate, while the type field is always the literal "2";
     * softwareVersion is filled with the firmware version.
     */
    private void bindShouhuanEquip(String userId, String token, String deviceId, String type,String firmwareVersion,String hardwareVersion) {
        OldApiService service = OldApiRetrofit.getInstance().getApiService();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("token", token);
        map.put("deviceid", deviceId);
        map.put("type", "2");
        map.put("isactivate", type);
        map.put("manufactureName", "calrovia");
        map.put("firmwareVersion", firmwareVersion);
        map.put("hardwareVersion", hardwareVersion);
        map.put("softwareVersion",firmwareVersion);
        // A copy without the token is logged, so the token does not reach the log.
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        Log.e("test063", logMap.toString());
        String s = JSON.toJSONString(map);
        addSubscription(service.bindEquip(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s)), new Subscriber<String>() {
            @Override
            public void onCompleted() {

                Log.e("test", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                UIUtils.showToast("设备绑定失败！");
                EventBus.getDefault().post(new BindEvent("0"));
                Log.e("test", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                String bindStatus = "";
                Log.e("test", s + "+++++++++++++++++++++");
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getIntValue("code");
                Log.e("test", code + "+++++++++++");
                // Only code 200 counts as bound. Any other code stops the receive service and, if
                // that stop returns true and a broadcast ID was recorded, removes the measure
                // device; then the server's message is shown.
                if (code == 200) {
                    bindStatus = "1";
                    UIUtils.showToast("设备绑定成功！");
                } else {
                    bindStatus = "0";
                    if (LsBleManager.getInstance().stopDataReceiveService() && !TextUtils.isEmpty(mBroadcastID)) {
                        LsBleManager.getInstance().deleteMeasureDevice(mBroadcastID);
                    }
                    String message = jsonObject.getString("message");
                    UIUtils.showToast(message + "");

                }
                // Listeners get "1" only for code 200 and "0" for every other code.
                EventBus.getDefault().post(new BindEvent(bindStatus));

            }
        });
    }

    /**
     * Steps go as sport, calories as calorie and distance, already divided by 1000 and formatted,
     * as juli; the response is only logged.
     */
    private void upLoadEquipData(String userId, String token, String stepNum, String calories, String distance) {
        OldApiService service = OldApiRetrofit.getInstance().getApiService();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("token", token);
        map.put("sport", stepNum);
        map.put("calorie", calories);
        map.put("juli", distance);
        String s = JSON.toJSONString(map);
        addSubscription(service.upLoadEquipData(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s)), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Log.e("test526", "+++++++++++onCompleted++++++++++");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("test526", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(String s) {
                Log.e("test526", s + "++++++++++上传数据+++++++++++");

            }
        });
    }

    /**
     * Each request is subscribed on the io scheduler and delivered on the Android main thread,
     * which the bind callbacks rely on because they show toasts. The composite is created on first
     * use.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Called from addDevice only when authorization fails.
     */
    public interface AuthSuccessCallBack {
        void authFail();
    }
}
