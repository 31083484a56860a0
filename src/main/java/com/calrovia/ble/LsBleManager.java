/*
 * A singleton that ties the Bluetooth adapter, one LE scan and the per-device sessions together.
 * After initialize, callers either search, which reports bonded, connected and scanned devices to
 * a SearchCallback, or add measure devices, which must pass authorization, and start the
 * data-receive service. updateScan is the one place that starts or stops the scan, and it runs
 * after each change to the callbacks, the measure devices or the sessions. Each scan hit goes
 * through onDeviceFound, which may open an A6 or WeChat session for it. Sessions report back
 * through deviceManager, which forwards device info and data to the ReceiveDataCallback and
 * records connect states.
 */
package com.calrovia.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.ParcelUuid;

import com.calrovia.android.api.callback.AuthorizationCallback;
import com.calrovia.android.api.enums.AuthorizationResult;
import com.calrovia.android.api.model.DeviceAuthorizeRequest;
import com.calrovia.android.authorization.biz.impl.AuthorizationServiceSingletonHolder;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.constant.BroadcastType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceType;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.core.log.BleLog;
import com.calrovia.ble.device.session.A6DeviceSession;
import com.calrovia.ble.device.session.BaseDeviceSession;
import com.calrovia.ble.device.session.WechatDeviceSession;
import com.calrovia.ble.protocol.DeviceUuids;
import com.calrovia.ble.protocol.parser.PacketParser;
import com.calrovia.ble.utils.ByteUtils;
import com.calrovia.weidong.lzsimplenetlibs.common.ApplicationHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's entry point (main thread): Bluetooth checks, the search for devices, the measure
 * devices (each one authorized by the device service before it is added) and the data-receive
 * service, which scans for the measure devices, runs a data session with each one it finds and
 * hands their data to the ReceiveDataCallback. Devices are named by their broadcast ID.
 */
public class LsBleManager {

    /** The service this SDK asks the authorization server for. */
    private static final String SERVICE_ID = "ble-pedometer";
    /**
     * Sent together with SERVICE_ID in every device authorization request.
     */
    private static final String SERVICE_VERSION = "1.0";

    /**
     * Eager singleton, so getInstance returns this same object on every call.
     */
    private static final LsBleManager INSTANCE = new LsBleManager();

    /**
     * The application context set by initialize. It stays null until then, which is what
     * hasInitialized tests.
     */
    private Context context;
    /**
     * Null when the system has no Bluetooth service. Every Bluetooth check goes through
     * isOpenBluetooth, which is false in that case.
     */
    private BluetoothAdapter adapter;
    /**
     * Kept from the moment the scan started so that stopScan is called on the same scanner.
     */
    private BluetoothLeScanner scanner;
    /**
     * Whether this manager thinks a scan is running. onScanFailed and resumeScan clear it so that
     * the next updateScan can start a fresh scan.
     */
    private boolean scanning;
    /**
     * A non-null searchCallback means search mode is on and a non-null receiveCallback means data
     * receiving is on. updateScan and getLsBleManagerStatus read both fields.
     */
    private SearchCallback searchCallback;
    private ReceiveDataCallback receiveCallback;
    /**
     * The devices a session may be opened for, in insertion order.
     */
    private final Map<String, LsDeviceInfo> measureDevices = new LinkedHashMap<>();
    /**
     * Every device that has passed authorization. deleteMeasureDevice leaves it untouched, so
     * setMeasureDevice can bring a device back later without a new request.
     */
    private final Map<String, LsDeviceInfo> authorizedDevices = new HashMap<>();
    /**
     * Holds at most one session per broadcast ID. An entry stops onDeviceFound from opening a
     * second session and tells updateScan that the device needs no scan.
     */
    private final Map<String, BaseDeviceSession> sessions = new HashMap<>();
    /**
     * The last state each live session reported. It is kept only while that session is still in
     * sessions.
     */
    private final Map<String, DeviceConnectState> connectStates = new HashMap<>();

    public static LsBleManager getInstance() {
        return INSTANCE;
    }

    /** Called once by the application. */
    public void initialize(Context context) {
        // Keeps the application context so the singleton does not hold a shorter-lived context
        // such as an Activity.
        this.context = context.getApplicationContext();
        // The check guards the cast before the application is handed to the network library's
        // holder.
        if (this.context instanceof Application) {
            ApplicationHolder.setmApplication((Application) this.context);
        }
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing BluetoothManager leaves adapter null, so isSupportLowEnergy and
        // isOpenBluetooth return false.
        adapter = manager == null ? null : manager.getAdapter();
    }

    public boolean hasInitialized() {
        return context != null;
    }

    public boolean isSupportLowEnergy() {
        // Needs both an adapter and the LE system feature. It returns false before initialize.
        return context != null && adapter != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isOpenBluetooth() {
        return adapter != null && adapter.isEnabled();
    }

    public ManagerStatus getLsBleManagerStatus() {
        // Receiving wins: with both callbacks set, the status is DATA_RECEIVE and not SEARCHING.
        if (receiveCallback != null) {
            return ManagerStatus.DATA_RECEIVE;
        }
        return searchCallback != null ? ManagerStatus.SEARCHING : ManagerStatus.FREE;
    }

    // ---------------------------------------------------------------- search

    /** Reports the system's bonded and connected devices, then every broadcast heard until stopSearch. */
    public void searchLsDevice(SearchCallback callback, List<DeviceType> deviceTypes, BroadcastType broadcastType) {
        // Returns without reporting anything when Bluetooth is off, before initialize (the adapter
        // is then null) or when the callback is null.
        if (!isOpenBluetooth() || callback == null) {
            return;
        }
        // Set before updateScan so that the scan is wanted. A second search during a running scan
        // only swaps the callback.
        searchCallback = callback;
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            callback.onSystemBindedDevice(device);
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        for (BluetoothDevice device : manager.getConnectedDevices(BluetoothProfile.GATT)) {
            callback.onSystemConnectedDevice(device.getAddress(), device.getName());
        }
        // Starts the scan unless one is already running.
        updateScan();
    }

    public void stopSearch() {
        // updateScan stops the scan only if the receive service has no measure device still
        // waiting for a session.
        searchCallback = null;
        updateScan();
    }

    // ---------------------------------------------------------------- measure devices

    /** Asks the authorization service for the device; only an authorized device is added. */
    public void addMeasureDevice(final LsDeviceInfo device, final AuthorizationCallback callback) {
        // A null device gets PARAMETER_ERROR without contacting the service. The callback itself
        // must not be null here.
        if (device == null) {
            callback.callback(AuthorizationResult.PARAMETER_ERROR);
            return;
        }
        // Falls back to the device name when the model number has not been read yet, as with a
        // device taken straight from search results.
        String model = device.getModelNumber() != null ? device.getModelNumber() : device.getDeviceName();
        DeviceAuthorizeRequest request = new DeviceAuthorizeRequest(SERVICE_ID, SERVICE_VERSION, device.getMacAddress(), model);
        AuthorizationServiceSingletonHolder.getService().authorize(request, new AuthorizationCallback() {
            @Override
            public void callback(AuthorizationResult result) {
                // Only SUCCESS registers the device, in both maps under its broadcast ID, and
                // adding the same ID again replaces the entry. Every result, success or not, is
                // then passed on unchanged.
                if (result == AuthorizationResult.SUCCESS) {
                    authorizedDevices.put(device.getBroadcastID(), device);
                    measureDevices.put(device.getBroadcastID(), device);
                    // May start the scan at once if the receive service is already running.
                    updateScan();
                }
                callback.callback(result);
            }
        });
    }

    public void deleteMeasureDevice(String broadcastId) {
        // The session is removed from the map before requestDisconnect, so its later state reports
        // fail the sessions check in onConnectStateChanged and are dropped.
        measureDevices.remove(broadcastId);
        BaseDeviceSession session = sessions.remove(broadcastId);
        if (session != null) {
            session.requestDisconnect();
        }
        connectStates.remove(broadcastId);
    }

    /** Replaces the measure devices (null clears them); only devices authorized before are kept. */
    public void setMeasureDevice(List<LsDeviceInfo> devices) {
        // Copies the keys first because deleteMeasureDevice removes entries from the map being
        // looped over.
        for (String id : measureDevices.keySet().toArray(new String[0])) {
            deleteMeasureDevice(id);
        }
        if (devices != null) {
            for (LsDeviceInfo device : devices) {
                // Devices that never passed authorization are dropped silently. For example, given
                // [A authorized, B not], only A becomes a measure device.
                if (authorizedDevices.containsKey(device.getBroadcastID())) {
                    measureDevices.put(device.getBroadcastID(), device);
                }
            }
        }
        updateScan();
    }

    public DeviceConnectState checkDeviceConnectState(String broadcastId) {
        DeviceConnectState state = connectStates.get(broadcastId);
        // Returns UNKNOWN for IDs never seen and for devices after deletion or after the service
        // stopped.
        return state == null ? DeviceConnectState.UNKNOWN : state;
    }

    // ---------------------------------------------------------------- data receive service

    public void startDataReceiveService(ReceiveDataCallback callback) {
        // With a callback set, updateScan scans for every measure device that has no session.
        receiveCallback = callback;
        updateScan();
    }

    /** Stops the service and disconnects every session. */
    public boolean stopDataReceiveService() {
        // Returns false before initialize and leaves all state as it was.
        if (!hasInitialized()) {
            return false;
        }
        // Cleared first so that the deviceManager stops forwarding reports from the sessions being
        // shut down.
        receiveCallback = null;
        for (BaseDeviceSession session : sessions.values()) {
            session.requestDisconnect();
        }
        // The map is cleared after the loop, not inside it, because the loop iterates its values.
        sessions.clear();
        connectStates.clear();
        // Stops the scan unless a search still needs it.
        updateScan();
        return true;
    }

    private void onDeviceFound(ScanResult result) {
        BluetoothDevice bluetoothDevice = result.getDevice();
        // With no scan record the UUID list is null and the device is treated as A6.
        List<ParcelUuid> uuids = result.getScanRecord() == null ? null : result.getScanRecord().getServiceUuids();
        // The protocol comes from the advertised services: the WeChat pedometer service UUID means
        // WECHAT_WEIGHT_SCALE, and anything else means A6.
        boolean wechat = uuids != null && uuids.contains(new ParcelUuid(DeviceUuids.PEDOMETER_SERVICE_UUID_WECHAT));
        LsDeviceInfo found = new LsDeviceInfo(bluetoothDevice.getAddress(), bluetoothDevice.getName(),
                wechat ? ProtocolType.WECHAT_WEIGHT_SCALE : ProtocolType.A6);
        // Every scan hit is reported, repeats of the same device included, each as a new
        // LsDeviceInfo.
        if (searchCallback != null) {
            searchCallback.onSearchResults(found);
        }
        // Looks up the registered info, so the session uses the protocol and details stored when
        // the device was added, not the ones just heard.
        LsDeviceInfo device = measureDevices.get(found.getBroadcastID());
        if (receiveCallback != null && device != null && !sessions.containsKey(found.getBroadcastID())) {
            BaseDeviceSession session = device.getProtocolType() == ProtocolType.WECHAT_WEIGHT_SCALE
                    ? new WechatDeviceSession(device.getMacAddress(), device, context)
                    : new A6DeviceSession(device.getMacAddress(), device, context);
            session.setDeviceManager(deviceManager);
            // The session is stored before updateScan, so the scan stops if this was the last
            // device without a session. It is also stored before connect, so another hit cannot
            // open a second session.
            sessions.put(device.getBroadcastID(), session);
            updateScan();
            session.connect();
        }
    }

    /** Scans while searching, or while a measure device has no session yet. */
    private void updateScan() {
        boolean wanted = searchCallback != null;
        if (receiveCallback != null) {
            for (String id : measureDevices.keySet()) {
                wanted |= !sessions.containsKey(id);
            }
        }
        // Starts only when no scan is running. The adapter can return a null scanner, and then the
        // flag stays false.
        if (wanted && !scanning && isOpenBluetooth()) {
            scanner = adapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanning = true;
                scanner.startScan(scanCallback);
            }
        } else if (!wanted && scanning) {
            // The flag is cleared even when stopScan cannot be called because Bluetooth is already
            // off.
            scanning = false;
            if (scanner != null && isOpenBluetooth()) {
                scanner.stopScan(scanCallback);
            }
        }
    }

    /**
     * A single instance, so stopScan receives the same callback object that startScan got.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onDeviceFound(result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Clears the flag so that a later updateScan can try again. Nothing retries from here.
            scanning = false;
            BleLog.print(LsBleManager.this, "scan failed: " + errorCode, 1);
        }
    };

    private final BaseDeviceSession.DeviceManager deviceManager = new BaseDeviceSession.DeviceManager() {
        @Override
        public void onDeviceInfoUpdated(LsDeviceInfo device) {
            if (receiveCallback != null) {
                receiveCallback.onReceiveDeviceInfo(device);
            }
        }

        @Override
        public void onWechatMeasureData(LsDeviceInfo device, String payload, PacketProfile profile) {
            // Decodes the hex payload and drops its first byte before parsing, so bytes [b0, b1,
            // b2] reach the parser as [b1, b2]. Empty or undecodable payloads are ignored.
            byte[] bytes = ByteUtils.hexToBytes(payload);
            PedometerData data = bytes == null || bytes.length == 0 ? null
                    : PacketParser.toPedometerData(profile, Arrays.copyOfRange(bytes, 1, bytes.length));
            if (data != null) {
                onMeasureData(device, data, profile);
            }
        }

        @Override
        public void onMeasureData(LsDeviceInfo device, PedometerData data, PacketProfile profile) {
            // Both receive methods fire for each record, and the second one also gets the profile
            // and the device's MAC.
            if (receiveCallback != null) {
                receiveCallback.onReceivePedometerData(data);
                receiveCallback.onReceivePedometerMeasureData(data, profile, device.getMacAddress());
            }
        }

        @Override
        public void onConnectStateChanged(LsDeviceInfo device, DeviceConnectState state) {
            // Reports from sessions that were already removed, whether deleted or stopped, are not
            // recorded.
            if (sessions.containsKey(device.getBroadcastID())) {
                connectStates.put(device.getBroadcastID(), state);
            }
        }

        @Override
        public void resumeScan(LsDeviceInfo device, BaseDeviceSession session) {
            // Removes the entry only if it is still this session, so an old session cannot remove
            // a newer one for the same device.
            if (sessions.get(device.getBroadcastID()) == session) {
                sessions.remove(device.getBroadcastID());
            }
            // a new scan hears the device again when it is back in range
            if (scanning) {
                // The running scan is stopped here, and updateScan then starts a new one because
                // this device now has no session.
                scanning = false;
                if (scanner != null && isOpenBluetooth()) {
                    scanner.stopScan(scanCallback);
                }
            }
            updateScan();
        }
    };
}
