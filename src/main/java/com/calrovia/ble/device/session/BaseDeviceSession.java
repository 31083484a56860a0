/*
 * Holds one GATT connection and the work done over it. connect opens the link, and gattCallback
 * posts each event to the main looper, dropping events from any BluetoothGatt other than the
 * current connection. steps() gives the protocol order: moveToStep records a step, startStep
 * queues its reads, writes or enables as GattTasks, and processNextStep runs them one by one as
 * onTaskDone reports each completion. The end of a batch is reported as READ_DONE or ENABLE_DONE,
 * and onReadDone lets the protocol advance. Notification values go to dataHandler, which here
 * reassembles WeChat frames and passes them on as hex.
 */
package com.calrovia.ble.device.session;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceType;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.gatt.model.ServiceDiscoveryResult;
import com.calrovia.ble.core.BusyState;
import com.calrovia.ble.core.log.BleLog;
import com.calrovia.ble.core.log.model.LogAction;
import com.calrovia.ble.protocol.DeviceUuids;
import com.calrovia.ble.protocol.codec.WechatPacketHelper;
import com.calrovia.ble.protocol.device.GattCallback;
import com.calrovia.ble.protocol.packet.PacketType;
import com.calrovia.ble.protocol.parser.PacketListener;
import com.calrovia.ble.protocol.state.ProtocolStep;
import com.calrovia.ble.utils.ByteUtils;
import com.calrovia.ble.utils.UuidUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * One device's data session over GATT: connects, runs the protocol steps and hands the data to the
 * device manager. The GATT callbacks are moved onto the main thread, and the reads, writes and
 * descriptor writes run one at a time from a queue (processNextStep starts the next one). When a
 * step's reads or enables are all done, the gatt listener gets READ_DONE or ENABLE_DONE.
 * This base class speaks the WeChat profile (FEE7); A6DeviceSession replaces the listeners.
 */
public abstract class BaseDeviceSession {

    /** What the session reports to the manager that started it. */
    public interface DeviceManager {
        void onDeviceInfoUpdated(LsDeviceInfo device);

        void onWechatMeasureData(LsDeviceInfo device, String payload, PacketProfile profile);

        void onMeasureData(LsDeviceInfo device, PedometerData data, PacketProfile profile);

        void onConnectStateChanged(LsDeviceInfo device, DeviceConnectState state);

        /**
         * The session passes itself, so the manager drops it only if it is still that device's
         * current session.
         */
        void resumeScan(LsDeviceInfo device, BaseDeviceSession session);
    }

    /**
     * Fixed parameters of the device kind this session talks to.
     */
    static final class DeviceParams {
        DeviceType getDeviceType() {
            return DeviceType.PEDOMETER;
        }

        /** 打开特征值上报的方式：指示（indicate） */
        byte[] getEnableMode() {
            // The descriptor value every ENABLE task writes, so enables turn on indications.
            return BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        }
    }

    /**
     * Receives raw values from the characteristics the session listens to.
     */
    interface DataHandler {
        void onDataReceived(UUID characteristic, byte[] value);
    }

    /**
     * The task kinds. ENABLE means turning on local notification and then writing the client
     * configuration descriptor.
     */
    private static final int READ = 0, WRITE = 1, ENABLE = 2;

    /**
     * One queued GATT operation. data is the value to write for WRITE or the descriptor value for
     * ENABLE, and null for READ. type is set only for writes and handed to the listener when they
     * finish.
     */
    private static final class GattTask {
        final int kind;
        final BluetoothGattCharacteristic characteristic;
        final byte[] data;
        final PacketType type;

        GattTask(int kind, BluetoothGattCharacteristic characteristic, byte[] data, PacketType type) {
            this.kind = kind;
            this.characteristic = characteristic;
            this.data = data;
            this.type = type;
        }
    }

    /**
     * Indications come first so the device's requests can arrive, then the two responses, and the
     * device information is read after the init response.
     */
    private static final ProtocolStep[] WECHAT_STEPS = {
            ProtocolStep.SET_INDICATE_FOR_CHARACTERISTICS, ProtocolStep.WRITE_AUTH_RESPONSE_FOR_WECHAT,
            ProtocolStep.WRITE_INIT_RESPONSE_FOR_WECHAT, ProtocolStep.READ_DEVICE_INFO,
            ProtocolStep.WAITING_TO_RECEIVE_DATA};

    final Context context;
    final LsDeviceInfo device;
    final String deviceAddress;
    final DeviceParams deviceParams = new DeviceParams();
    /**
     * Bound to the main looper, so callbacks and delayed tasks all run on one thread and the
     * fields need no locking.
     */
    final Handler handler;
    /**
     * Posted when reconnecting. requestDisconnect removes it so that a stopped session does not
     * connect again.
     */
    final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };
    /**
     * Null right after connect, so nextStep returns the first step of the list.
     */
    ProtocolStep currentStep;
    boolean characteristicEnabled;
    boolean indicateRequired;
    boolean wechatInitNeeded;
    ProtocolType protocolType;
    /**
     * Null after disconnect or resetConnection. That stops processNextStep and makes callbacks
     * from the old GATT fail the identity checks.
     */
    BluetoothGatt connection;
    BusyState busyState = BusyState.FREE;
    GattCallback gattListener;
    DataHandler dataHandler;
    /**
     * Passed unchanged to onWechatData with each data frame.
     */
    String chipType = "01";

    private DeviceManager deviceManager;
    /**
     * Pending GATT operations in FIFO order. runningTask is the one awaiting completion, and only
     * one runs at a time because a BluetoothGatt takes one outstanding operation.
     */
    private final LinkedList<GattTask> tasks = new LinkedList<>();
    private GattTask runningTask;
    private boolean disconnectRequested;
    private DisconnectStatus disconnectStatus;
    private DeviceConnectState connectState = DeviceConnectState.UNKNOWN;
    /**
     * The retry window for shouldRetry. CONNECTED_SUCCESS resets the count.
     */
    private int reconnectCount;
    private long firstReconnectTime;
    /**
     * Set whenever a data frame or packet arrives.
     */
    private long lastCacheTime;
    /**
     * The bytes collected so far of the WeChat frame currently arriving.
     */
    private byte[] frameBuffer = new byte[0];

    BaseDeviceSession(String deviceAddress, LsDeviceInfo device, Context context) {
        this.deviceAddress = deviceAddress;
        this.device = device;
        this.context = context;
        this.protocolType = device.getProtocolType();
        // Tied to the main looper whatever thread builds the session.
        this.handler = new Handler(Looper.getMainLooper());
        this.gattListener = new WechatConnectionListener(this);
        final PacketListener measureListener = new WechatMeasureListener(this);
        this.dataHandler = new DataHandler() {
            @Override
            public void onDataReceived(UUID characteristic, byte[] value) {
                // A frame may come in several notifications: collect up to its length.
                frameBuffer = WechatPacketHelper.frameLength(value) > 0 ? value : concat(frameBuffer, value);
                // Once the buffer holds the length its header gives, the frame goes on as hex and
                // the buffer resets. For example, a 25-byte frame may arrive as 20 and 5 bytes:
                // the first chunk starts the buffer, and if the 5-byte chunk gives no positive
                // length it is appended, reaching 25.
                if (frameBuffer.length >= WechatPacketHelper.frameLength(frameBuffer)) {
                    String frame = ByteUtils.toHexString(frameBuffer);
                    frameBuffer = new byte[0];
                    measureListener.onMeasureDataReceived(deviceAddress, frame);
                }
            }
        };
    }

    // ---------------------------------------------------------------- for the manager

    public void setDeviceManager(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public DeviceConnectState getConnectState() {
        return connectState;
    }

    /** Connects to the device; the steps follow from the callbacks. */
    public void connect() {
        // Does nothing when Bluetooth is off or absent, leaving busyState as it was. Nothing
        // retries from here.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        busyState = BusyState.BUSY;
        // Cleared so that a session connected again after requestDisconnect handles a later link
        // loss as unrequested.
        disconnectRequested = false;
        // Each connect, reconnects included, runs the steps again from the first.
        currentStep = null;
        // Asks for a direct connection rather than autoConnect. All events go to gattCallback.
        connection = adapter.getRemoteDevice(deviceAddress).connectGatt(context, false, gattCallback);
    }

    /** The manager stops this session: it disconnects and does not reconnect. */
    public void requestDisconnect() {
        // Set before disconnect so that the link loss which follows is treated as requested.
        disconnectRequested = true;
        handler.removeCallbacks(reconnectRunnable);
        disconnect();
    }

    // ---------------------------------------------------------------- steps

    /** The steps in order; a session replaces it to run its own protocol. */
    ProtocolStep[] steps() {
        return WECHAT_STEPS;
    }

    ProtocolStep nextStep() {
        ProtocolStep[] steps = steps();
        // The index is -1 with no step yet, and also for a step not in the list, which gives the
        // first step. After the last entry the result stays WAITING_TO_RECEIVE_DATA; in
        // WECHAT_STEPS, for example, READ_DEVICE_INFO (index 3) leads to WAITING_TO_RECEIVE_DATA.
        int index = currentStep == null ? -1 : Arrays.asList(steps).indexOf(currentStep);
        return index + 1 < steps.length ? steps[index + 1] : ProtocolStep.WAITING_TO_RECEIVE_DATA;
    }

    void moveToStep(ProtocolStep step) {
        currentStep = step;
        BleLog.print(this, "[" + deviceAddress + "] step " + step, 3);
        startStep(step);
        // Called after startStep so that the queued work starts at once if no operation is
        // running.
        processNextStep();
    }

    /** Queues what a step does. */
    void startStep(ProtocolStep step) {
        if (step == ProtocolStep.READ_DEVICE_INFO) {
            // Characteristics the device lacks are skipped by readCharacteristics.
            readCharacteristics(DeviceUuids.DEVICEINFO_SERVICE_UUID, DeviceUuids.MODEL_NUMBER_UUID,
                    DeviceUuids.FIRMWARE_VERSION_UUID, DeviceUuids.HARDWARE_VERSION_UUID);
        } else if (step == ProtocolStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
            sendWechatFrame(WechatPacketHelper.CMD_AUTH_RESPONSE);
        } else if (step == ProtocolStep.WRITE_INIT_RESPONSE_FOR_WECHAT) {
            // the device information is read once the init response is written
            sendWechatFrame(WechatPacketHelper.CMD_INIT_RESPONSE);
            // Moves to READ_DEVICE_INFO and queues its reads in the same call, without going
            // through moveToStep, so no step line is logged. The FIFO queue runs the response
            // writes before the reads.
            currentStep = nextStep();
            startStep(currentStep);
        }
    }

    /** Starts the next queued GATT operation unless one is running. */
    void processNextStep() {
        // Allows only one operation at a time, and none once the connection is gone.
        if (runningTask != null || connection == null) {
            return;
        }
        GattTask task = tasks.poll();
        if (task == null) {
            return;
        }
        runningTask = task;
        boolean started;
        if (task.kind == READ) {
            started = connection.readCharacteristic(task.characteristic);
        } else if (task.kind == WRITE) {
            // The value is set on the characteristic object before the write call.
            task.characteristic.setValue(task.data);
            started = connection.writeCharacteristic(task.characteristic);
        } else {
            // Enables local delivery before the descriptor write that asks the device to report.
            connection.setCharacteristicNotification(task.characteristic, true);
            BluetoothGattDescriptor descriptor = task.characteristic.getDescriptor(DeviceUuids.CLIENT_CONFIG_DESCRIPTOR_UUID);
            // A missing descriptor, or a setValue that fails, means no descriptor write takes
            // place.
            started = descriptor != null && descriptor.setValue(task.data) && connection.writeDescriptor(descriptor);
            // The completion is posted as if the write had finished. runningTask stays set until
            // then, so nothing else starts in between.
            if (descriptor == null) {
                // nothing to write: the characteristic reports as it is
                final BluetoothGattCharacteristic c = task.characteristic;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onTaskDone(c, null);
                    }
                });
                // Returns here so that the refusal handling below does not run.
                return;
            }
        }
        // A refused task is dropped, not retried. If it was the last read or enable, the end of
        // the batch is still reported, so a step waiting for it does not stall, and then the next
        // task is tried.
        if (!started) {
            BleLog.print(this, "[" + deviceAddress + "] gatt operation refused: " + UuidUtils.getShortName(task.characteristic.getUuid()), 1);
            runningTask = null;
            UUID service = task.characteristic.getService() == null ? null : task.characteristic.getService().getUuid();
            if (task.kind == READ && !hasTask(READ)) {
                gattListener.onCharacteristicStatusChanged(CharacteristicStatus.READ_DONE, true, service, task.characteristic.getUuid());
                onReadDone();
            } else if (task.kind == ENABLE && !hasTask(ENABLE)) {
                gattListener.onCharacteristicStatusChanged(CharacteristicStatus.ENABLE_DONE, true, service, task.characteristic.getUuid());
            }
            processNextStep();
        }
    }

    /** The next queued write, removed when remove is set; null when none is left. */
    byte[] takePacket(boolean remove) {
        // Returns the first WRITE in queue order, skipping reads and enables. The running task is
        // not considered.
        for (Iterator<GattTask> it = tasks.iterator(); it.hasNext(); ) {
            GattTask task = it.next();
            if (task.kind == WRITE) {
                if (remove) {
                    it.remove();
                }
                return task.data;
            }
        }
        return null;
    }

    /**
     * Characteristics that cannot be found are skipped, as are all of them with no connection.
     * Starting the reads is left to the caller.
     */
    void readCharacteristics(UUID service, UUID... characteristics) {
        for (UUID uuid : characteristics) {
            BluetoothGattCharacteristic c = find(service, uuid);
            if (c != null) {
                tasks.add(new GattTask(READ, c, null, null));
            }
        }
        // hasTask counts a running read, whose completion will report the batch end. With nothing
        // to read, READ_DONE is reported at once with a null characteristic.
        if (!hasTask(READ)) {
            gattListener.onCharacteristicStatusChanged(CharacteristicStatus.READ_DONE, true, service, null);
            onReadDone();
        }
    }

    void write(UUID service, UUID characteristic, byte[] data, PacketType type) {
        BluetoothGattCharacteristic c = find(service, characteristic);
        // Only queues the write, so the caller must call processNextStep. An unknown
        // characteristic is logged and dropped.
        if (c != null) {
            tasks.add(new GattTask(WRITE, c, data, type));
        } else {
            BleLog.print(this, "[" + deviceAddress + "] no characteristic " + UuidUtils.getShortName(characteristic), 1);
        }
    }

    /** Turns on the reports of the characteristics named by their short UUIDs. */
    void sendCommands(List<String> characteristics, byte[] enableMode) {
        // Sets the step itself, so callers need not go through moveToStep.
        currentStep = ProtocolStep.SET_INDICATE_FOR_CHARACTERISTICS;
        indicateRequired = true;
        for (String name : characteristics) {
            // Searches all services, since the short name alone identifies the characteristic.
            // Names that are not found are skipped.
            BluetoothGattCharacteristic c = find(null, UuidUtils.fromShortName(name));
            if (c != null) {
                tasks.add(new GattTask(ENABLE, c, enableMode, null));
            }
        }
        // Starts the first enable if no operation is running.
        processNextStep();
    }

    void sendPacket(byte[] data, PacketType type) {
        write(DeviceUuids.PEDOMETER_SERVICE_UUID_WECHAT, DeviceUuids.WECHAT_WRITE_UUID, data, type);
        // Unlike write, it also starts the queue.
        processNextStep();
    }

    private void sendWechatFrame(int cmd) {
        // Builds the frame with 1, the command and a one-byte 0 payload. It is split into chunks
        // of at most 20 bytes, the payload of a write at the default ATT MTU, so a 45-byte frame
        // goes out as 20, 20 and 5.
        byte[] frame = WechatPacketHelper.buildFrame(1, cmd, new byte[]{0});
        for (int i = 0; i < frame.length; i += 20) {
            write(DeviceUuids.PEDOMETER_SERVICE_UUID_WECHAT, DeviceUuids.WECHAT_WRITE_UUID,
                    Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)), PacketType.WECHAT_COMMAND);
        }
    }

    /**
     * A null service matches any service, and the first match in service order wins. Returns null
     * before a connection exists.
     */
    private BluetoothGattCharacteristic find(UUID service, UUID characteristic) {
        if (connection == null) {
            return null;
        }
        for (BluetoothGattService s : connection.getServices()) {
            if (service == null || service.equals(s.getUuid())) {
                BluetoothGattCharacteristic c = s.getCharacteristic(characteristic);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    private boolean hasTask(int kind) {
        // The running task counts, so a batch is not over while its last operation is still in
        // flight.
        if (runningTask != null && runningTask.kind == kind) {
            return true;
        }
        for (GattTask task : tasks) {
            if (task.kind == kind) {
                return true;
            }
        }
        return false;
    }

    /** A read, write or enable finished: tell the listener, go on, and report a finished batch. */
    private void onTaskDone(BluetoothGattCharacteristic c, byte[] value) {
        // With no running task, for example after a disconnect cleared it, a late completion is
        // ignored.
        GattTask task = runningTask;
        runningTask = null;
        if (task == null) {
            return;
        }
        UUID service = c.getService() == null ? null : c.getService().getUuid();
        if (task.kind == READ) {
            // The listener gets the value before the next operation starts.
            gattListener.onCharacteristicRead(service, c.getUuid(), value);
            // The next task starts before the check. With [read B] queued after read A, B is
            // already running when hasTask looks, so READ_DONE waits for B.
            processNextStep();
            if (!hasTask(READ)) {
                gattListener.onCharacteristicStatusChanged(CharacteristicStatus.READ_DONE, true, service, c.getUuid());
                onReadDone();
            }
        } else if (task.kind == WRITE) {
            // The write is reported with its bytes and type, which lets a listener tell, say, an
            // A6 ack from a command.
            gattListener.onCharacteristicWrite(service, c.getUuid(), task.data, task.type);
            processNextStep();
        } else {
            // Single enables are not reported. Only the end of the batch is.
            processNextStep();
            if (!hasTask(ENABLE)) {
                gattListener.onCharacteristicStatusChanged(CharacteristicStatus.ENABLE_DONE, true, service, c.getUuid());
            }
        }
    }

    /** The WeChat profile reports the device once its information is read, then waits for data. */
    void onReadDone() {
        // Acts only at READ_DEVICE_INFO. A batch end in any other step is ignored here.
        if (currentStep == ProtocolStep.READ_DEVICE_INFO) {
            deviceManager.onDeviceInfoUpdated(device);
            moveToStep(nextStep());
        }
    }

    // ---------------------------------------------------------------- data

    void handleReadData(UUID service, UUID characteristic, byte[] value) {
        // A null value becomes an empty string. Other values are decoded with the platform's
        // default charset and trimmed.
        String text = value == null ? "" : new String(value).trim();
        if (DeviceUuids.MODEL_NUMBER_UUID.equals(characteristic)) {
            device.setModelNumber(text);
        } else if (DeviceUuids.FIRMWARE_VERSION_UUID.equals(characteristic)) {
            device.setFirmwareVersion(text);
        } else if (DeviceUuids.HARDWARE_VERSION_UUID.equals(characteristic)) {
            device.setHardwareVersion(text);
        }
    }

    /** A whole WeChat frame from the device (hex). */
    void handleMeasureData(String hex) {
        byte[] frame = ByteUtils.hexToBytes(hex);
        // The command comes from the frame header. Commands other than the two below are ignored.
        int cmd = WechatPacketHelper.getCommand(frame);
        if (cmd == WechatPacketHelper.CMD_INIT_REQUEST) {
            // Recorded in any step, and re-runs the init response step if the session is waiting
            // at it.
            wechatInitNeeded = true;
            if (currentStep == ProtocolStep.WRITE_INIT_RESPONSE_FOR_WECHAT) {
                moveToStep(currentStep);
            }
        } else if (cmd == WechatPacketHelper.CMD_DATA) {
            // Records the time of the data before passing the hex on.
            lastCacheTime = System.currentTimeMillis();
            onWechatData(hex, chipType);
        }
    }

    /**
     * Called for each WeChat data frame with chipType. Here it does nothing.
     */
    protected void onWechatData(String data, String chipType) {
    }

    void markDataReceived() {
        lastCacheTime = System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- connection

    void onDeviceReady() {
        if (connection != null) {
            // The result comes back through gattCallback's onServicesDiscovered.
            connection.discoverServices();
        }
    }

    void onConnectState(DeviceConnectState state) {
        connectState = state;
        // Success resets the reconnect count and frees the session. Every state is stored and
        // forwarded to the manager.
        if (state == DeviceConnectState.CONNECTED_SUCCESS) {
            reconnectCount = 0;
            busyState = BusyState.FREE;
        }
        if (deviceManager != null) {
            deviceManager.onConnectStateChanged(device, state);
        }
    }

    boolean isDisconnectRequested() {
        return disconnectRequested;
    }

    void setDisconnectStatus(DisconnectStatus status) {
        disconnectStatus = status;
    }

    void disconnect() {
        // Pending and in-flight tasks are dropped. Their completions then fail the running-task
        // and connection checks.
        tasks.clear();
        runningTask = null;
        busyState = BusyState.FREE;
        if (connection != null) {
            BluetoothGatt gatt = connection;
            // The field is cleared before disconnect and close so that callbacks from this GATT
            // are filtered out.
            connection = null;
            gatt.disconnect();
            gatt.close();
        }
    }

    /** At most maxCount reconnects within minutes minutes of the first one. */
    boolean shouldRetry(int maxCount, int minutes) {
        long now = System.currentTimeMillis();
        // The window restarts on the first attempt or once it has expired. With 3 and 2, attempts
        // at 0 s, 30 s and 60 s return true and one at 90 s returns false; 2 minutes after the
        // first, the count starts again at 1.
        if (reconnectCount == 0 || now - firstReconnectTime > minutes * 60000L) {
            reconnectCount = 0;
            firstReconnectTime = now;
        }
        return ++reconnectCount <= maxCount;
    }

    void resetConnection() {
        // Like disconnect but only closes the GATT, and leaves busyState unchanged.
        BluetoothGatt gatt = connection;
        connection = null;
        tasks.clear();
        runningTask = null;
        if (gatt != null) {
            gatt.close();
        }
    }

    String getReconnectInfo() {
        // Gives the count after shouldRetry, for example "reconnect 2 of device ...".
        return "reconnect " + reconnectCount + " of device " + deviceAddress;
    }

    long getLastCacheTime() {
        return lastCacheTime;
    }

    String getGeneralLogInfo(String macAddress, String msg, LogAction action, String characteristic, boolean success) {
        // For example, a null characteristic with success false gives "[mac] Warning_Message
        // failed: msg".
        return "[" + macAddress + "] " + action + (characteristic == null ? "" : "(" + characteristic + ")")
                + (success ? "" : " failed") + ": " + msg;
    }

    void printLogMessage(String msg) {
        BleLog.print(this, msg, 3);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        // The result is a followed by b.
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    // ---------------------------------------------------------------- GATT, moved to the main thread

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // A connected event counts only for the current connection. Disconnected
                        // events are forwarded without that check.
                        if (gatt != connection) {
                            return;
                        }
                        gattListener.onConnectionStateChanged(deviceAddress, DeviceConnectState.CONNECTING);
                        gattListener.onGattReady(deviceAddress);
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        gattListener.onConnectionStateChanged(deviceAddress, DeviceConnectState.DISCONNECTED);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Results for a GATT that is no longer current are ignored.
                    if (gatt == connection) {
                        gattListener.onServicesDiscovered(new ServiceDiscoveryResult(gatt.getServices()));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value, int status) {
            // This overload receives the value directly, while the deprecated one below reads it
            // from the characteristic. Both end in post.
            post(gatt, c, value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            post(gatt, c, c.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            // A write completion carries no value.
            post(gatt, c, null);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // A descriptor write completes the ENABLE task of its characteristic.
            post(gatt, descriptor.getCharacteristic(), null);
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic c, byte[] value) {
            // The value is copied before it crosses threads, so later changes to the array do not
            // affect it.
            final byte[] copy = value.clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (gatt == connection) {
                        gattListener.onCharacteristicChanged(c.getService().getUuid(), c.getUuid(), copy);
                    }
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
            // The deprecated form delegates to the overload that takes a value.
            onCharacteristicChanged(gatt, c, c.getValue());
        }

        private void post(final BluetoothGatt gatt, final BluetoothGattCharacteristic c, byte[] value) {
            // The status is not checked, so a failed operation completes its task the same way as
            // one that succeeded.
            final byte[] copy = value == null ? null : value.clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Completions from a GATT that is no longer current are dropped.
                    if (gatt == connection) {
                        onTaskDone(c, copy);
                    }
                }
            });
        }
    };
}
