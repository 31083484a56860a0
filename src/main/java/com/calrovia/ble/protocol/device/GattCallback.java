/*
 * Abstract set of seven callbacks that a session implements to receive GATT events, one per event
 * kind. It holds no state, and implementations must override every method.
 */
package com.calrovia.ble.protocol.device;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bluetooth.gatt.model.ServiceDiscoveryResult;
import com.calrovia.ble.protocol.packet.PacketType;

import java.util.UUID;

/**
 * 会话收到的GATT事件（已转到会话的线程）
 */
public abstract class GattCallback {

    public abstract void onCharacteristicStatusChanged(CharacteristicStatus status, boolean isEnabled, UUID service, UUID characteristic);

    public abstract void onServicesDiscovered(ServiceDiscoveryResult result);

    public abstract void onGattReady(String macAddress);

    public abstract void onConnectionStateChanged(String macAddress, DeviceConnectState state);

    public abstract void onCharacteristicChanged(UUID service, UUID characteristic, byte[] value);

    /**
     * type tells which kind of outgoing packet the written data was, so A6 commands, acks and
     * WeChat frames can be told apart.
     */
    public abstract void onCharacteristicWrite(UUID service, UUID characteristic, byte[] data, PacketType type);

    public abstract void onCharacteristicRead(UUID service, UUID characteristic, byte[] value);
}
