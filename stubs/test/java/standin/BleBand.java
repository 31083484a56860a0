// Stand-in for the band (not a real device): a BLE pedometer speaking the SDK's A6 data protocol,
// played through Robolectric's Bluetooth shadows for tests. It advertises on the LE scanner, takes
// the app's GATT connection (device information 180A, A6 service A600), asks for authorization once
// its indications are on, confirms each command with a status packet and, when the measurement is
// started, sends the walking and sleep data it was given.
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.calrovia.ble.protocol.DeviceUuids;
import com.calrovia.ble.protocol.packet.ReceivedPacket;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class BleBand {

    public final BluetoothDevice device;
    public String model = "A6-Band", firmware = "F1.0.2", hardware = "H1.0";
    /** what the band sends once the measurement starts: utc (s), steps, calories (0.1 kcal), distance (m) */
    public long utc = System.currentTimeMillis() / 1000;
    public int steps = 1234, caloriesTenths = 567, distance = 890;
    /** sleep states, one byte each; empty: no sleep packet */
    public int[] sleeps = {1, 2, 3, 255};
    /** the commands received (packet types) */
    public final java.util.List<Integer> commands = new java.util.ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic indicate;
    private int sequence;

    public BleBand(String address, String name) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::onConnect);
    }

    /** The band's broadcast, heard by every scan from now on. */
    public void advertise() {
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, null, -50, 0L));
    }

    /** The band goes out of range. */
    public void drop() {
        if (gatt != null) {
            ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(device.getAddress());
        }
    }

    private void onConnect(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        app = shadow.getGattCallback();
        BluetoothGattService info = new BluetoothGattService(DeviceUuids.DEVICEINFO_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(readable(DeviceUuids.MODEL_NUMBER_UUID, model.getBytes(StandardCharsets.UTF_8)));
        info.addCharacteristic(readable(DeviceUuids.FIRMWARE_VERSION_UUID, firmware.getBytes(StandardCharsets.UTF_8)));
        info.addCharacteristic(readable(DeviceUuids.HARDWARE_VERSION_UUID, hardware.getBytes(StandardCharsets.UTF_8)));
        BluetoothGattService a6 = new BluetoothGattService(DeviceUuids.DEVICE_A6_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        a6.addCharacteristic(writable(DeviceUuids.DEVICE_A6_WRITE_UUID));
        a6.addCharacteristic(writable(DeviceUuids.DEVICE_A6_WRITE_ACK_UUID));
        indicate = new BluetoothGattCharacteristic(DeviceUuids.DEVICE_A6_INDICATE_UUID, BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
        indicate.addDescriptor(new BluetoothGattDescriptor(DeviceUuids.CLIENT_CONFIG_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        a6.addCharacteristic(indicate);
        a6.addCharacteristic(readable(DeviceUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID, new byte[]{0, 0, 0, 7}));
        a6.addCharacteristic(readable(DeviceUuids.DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID, new byte[]{80}));
        shadow.addDiscoverableService(info);
        shadow.addDiscoverableService(a6);
        shadow.allowCharacteristicNotification(indicate);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                app.onCharacteristicRead(g, c, value, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                if (DeviceUuids.DEVICE_A6_WRITE_UUID.equals(c.getUuid())) {
                    onCommand(c.getValue().clone());
                }
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
                // indications on: the band asks to be authorized
                send(0x0007, new byte[0]);
            }
        });
        handler.post(() -> shadow.notifyConnection(device.getAddress()));
    }

    private void onCommand(byte[] packet) {
        int type = ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF);
        commands.add(type);
        handler.post(() -> indicate(ReceivedPacket.build(ReceivedPacket.STATUS_FLAG, packet[1], 0, new byte[]{0})));
        if (type == 0x1001) {
            send(0x1100, new byte[0]);
        } else if (type == 0x4001) {
            send(0x4802, ByteBuffer.allocate(14).putInt((int) utc).putInt(steps).putShort((short) caloriesTenths).putInt(distance).array());
            if (sleeps.length > 0) {
                ByteBuffer b = ByteBuffer.allocate(4 + sleeps.length).putInt((int) utc);
                for (int s : sleeps) {
                    b.put((byte) s);
                }
                send(0x4902, b.array());
            }
        }
    }

    private void send(int type, byte[] payload) {
        byte[] packet = ReceivedPacket.build(0, ++sequence, type, payload);
        handler.post(() -> indicate(packet));
    }

    /**
     * Calls the app's onCharacteristicChanged directly whenever a connection exists, whether or
     * not indications were ever enabled through the client configuration descriptor, and it waits
     * for no confirmation. A real GATT server sends indications only after the client enables them
     * in that descriptor, and it waits for the client to confirm each one.
     */
    private void indicate(byte[] value) {
        if (gatt != null) {
            app.onCharacteristicChanged(gatt, indicate, value);
        }
    }

    private static BluetoothGattCharacteristic readable(java.util.UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        c.setValue(value);
        return c;
    }

    private static BluetoothGattCharacteristic writable(java.util.UUID uuid) {
        return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    }
}
