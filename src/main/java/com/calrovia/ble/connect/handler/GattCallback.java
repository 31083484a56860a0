/*
 * Turns GATT events for one A6ProtocolHandler into moves through its connect and pairing steps,
 * reading and writing the owner's fields directly. Completed writes, reads and enable/read
 * statuses decide between two actions: moving the send queue on with processNextTask, or passing
 * nextStep() to access$9700. Disconnects resolve as a user cancel, an expected end of pairing, a
 * Bluetooth-off failure or a reconnect.
 */
package com.calrovia.ble.connect.handler;

import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.connect.DeviceUuids;
import com.calrovia.ble.connect.handler.BaseGattCallback;
import com.calrovia.ble.connect.packet.SendPacket;
import com.calrovia.ble.connect.packet.WriteStatus;
import com.calrovia.ble.connect.step.ProtocolStep;
import com.calrovia.ble.core.WorkingMode;
import com.calrovia.ble.core.log.ActionLogger;
import com.calrovia.ble.core.log.model.ActionEvent;
import com.calrovia.ble.system.BluetoothStatus;
import com.calrovia.ble.system.gatt.model.ServiceDiscoveryResult;
import com.calrovia.ble.utils.ByteUtils;
import com.calrovia.ble.utils.UuidUtils;

import java.util.UUID;

class GattCallback extends BaseGattCallback {
    final A6ProtocolHandler owner;

    GattCallback(A6ProtocolHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDataReceived(UUID serviceUUID, UUID dataUUID, byte[] data) {
        this.owner.packetProcessor.processData(dataUUID, data);
    }

    @Override
    public void onCharacteristicWritten(UUID serviceUUID, UUID characteristicUUID, byte[] originData, WriteStatus status) {
        // A finished write on the ack characteristic only moves the queue on; none of the step
        // logic below runs for it.
        if (DeviceUuids.DEVICE_A6_WRITE_ACK_UUID.equals(characteristicUUID)) {
            this.owner.processNextTask();
            return;
        }
        // peek leaves the packet at the head of the queue. When the written bytes match it,
        // resendTask is posted for 3000 ms later, and ResendPacketTask then sends that head packet
        // again if it is still queued.
        SendPacket sendPacket = (SendPacket) this.owner.sendQueue.peek();
        if (sendPacket != null && sendPacket.matches(originData)) {
            this.owner.handler.postDelayed(this.owner.resendTask, 3000L);
        }
        // Once the auth response is written, the device counts as connected and the step advances.
        // Only WRITE_UTC_TIME or WRITE_USER_INFO is acted on at once; any other next step is just
        // stored in currentStep.
        if (this.owner.currentStep == ProtocolStep.WRITE_AUTH_RESPONSE) {
            A6ProtocolHandler.access$9900(this.owner, DeviceConnectState.CONNECTED_SUCCESS);
            this.owner.currentStep = this.owner.nextStep();
            if (this.owner.currentStep == ProtocolStep.WRITE_UTC_TIME || this.owner.currentStep == ProtocolStep.WRITE_USER_INFO) {
                A6ProtocolHandler.access$9700(this.owner, this.owner.currentStep);
            }
        } else if (this.owner.currentStep == ProtocolStep.WRITE_INIT_RESPONSE) {
            // Unlike the auth branch, this branch and the START_MEASURE_DATA branch pass
            // nextStep() on without assigning it to currentStep here.
            A6ProtocolHandler.access$9700(this.owner, this.owner.nextStep());
        } else if (this.owner.currentStep == ProtocolStep.START_MEASURE_DATA) {
            A6ProtocolHandler.access$9700(this.owner, this.owner.nextStep());
        } else {
            this.owner.processNextTask();
        }
    }

    @Override
    public void onCharacteristicRead(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        if (DeviceUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUUID)) {
            this.owner.parseDeviceInfo(serviceUUID, characteristicUUID, data);
            this.owner.processNextTask();
        } else if (DeviceUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(characteristicUUID)) {
            A6ProtocolHandler handler = this.owner;
            handler.deviceFeature = new DeviceFeature(data, handler.deviceConfig.getProtocolType());
            this.owner.printLogMessage(this.owner.getGeneralLogInfo(this.owner.macAddress, this.owner.deviceFeature.toString(), ActionEvent.Read_Character, UuidUtils.toShortString(characteristicUUID), true));
            this.owner.processNextTask();
        } else if (DeviceUuids.DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID.equals(characteristicUUID)) {
            // The queue moves on before the battery value is stored. The level is the first byte
            // read as unsigned, so 0x64 gives 100 and 0xC8 gives 200 rather than a negative
            // number.
            this.owner.processNextTask();
            if (data != null) {
                this.owner.deviceInfo.setBattery(ByteUtils.toUnsignedInt(data[0]));
                this.owner.printLogMessage(this.owner.getGeneralLogInfo(this.owner.macAddress, "device battery: " + this.owner.deviceInfo.getBattery() + "%", ActionEvent.Read_Character, UuidUtils.toShortString(characteristicUUID), true));
            }
        }
    }

    @Override
    public void onCharacteristicStatus(CharacteristicStatus status, boolean isCharacteristic, UUID serviceUUID, UUID charactersticUUID) {
        ProtocolStep step;
        // There are three outcomes. READ_DONE during READ_DEVICE_INFO logs the collected info and
        // advances. ENABLE_DONE marks the characteristics enabled and may advance. Any other
        // READ_DONE moves the queue on. Every other status is ignored.
        if (CharacteristicStatus.READ_DONE == status && ProtocolStep.READ_DEVICE_INFO == this.owner.currentStep) {
            A6ProtocolHandler handler = this.owner;
            handler.printLogMessage(handler.getGeneralLogInfo(this.owner.deviceInfo.getMacAddress(), this.owner.deviceInfo.toString(), ActionEvent.Warning_Message, null, true));
            step = this.owner.nextStep();
        } else if (CharacteristicStatus.ENABLE_DONE == status) {
            this.owner.characteristicEnabled = true;
            if (this.owner.currentStep != ProtocolStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                return;
            }
            this.owner.currentStep = this.owner.nextStep();
            // The new step is only pursued when it is REQUEST_DEVICE_ID, or WRITE_AUTH_RESPONSE
            // with a stored currentPacket whose hex command is 7. For example, command "07"
            // continues, while a null packet or command "02" returns.
            if (this.owner.currentStep != ProtocolStep.WRITE_AUTH_RESPONSE || this.owner.currentPacket == null) {
                if (this.owner.currentStep != ProtocolStep.REQUEST_DEVICE_ID) {
                    return;
                }
            } else if (Integer.parseInt(this.owner.currentPacket.getCommand(), 16) != 7) {
                return;
            }
            step = this.owner.currentStep;
        } else if (CharacteristicStatus.READ_DONE != status) {
            return;
        } else {
            this.owner.processNextTask();
            // Only during READ_FEATURE_INFO does a read completion also advance the step; in every
            // other step, processNextTask alone follows.
            if (this.owner.currentStep != ProtocolStep.READ_FEATURE_INFO) {
                return;
            }
            step = this.owner.nextStep();
        }
        A6ProtocolHandler.access$9700(this.owner, step);
    }

    @Override
    public void resetConnectTimeout(String remoteAddress) {
        // The timer is refreshed only while a handler exists and reconnectCount is 0. Removing
        // before reposting keeps a single pending timeout, due 180000 ms (three minutes) from now.
        if (this.owner.handler == null || this.owner.reconnectCount != 0) {
            return;
        }
        this.owner.handler.removeCallbacks(this.owner.connectTimeoutTask);
        this.owner.handler.postDelayed(this.owner.connectTimeoutTask, 180000L);
    }

    @Override
    public void onConnectStateChanged(String remoteAddress, DeviceConnectState state) {
        A6ProtocolHandler.access$9900(this.owner, state);
        if (DeviceConnectState.DISCONNECTED != state) {
            return;
        }
        // A requested cancel takes priority and ends with release(). With no cancel and no
        // connectListener, the disconnect causes nothing beyond the state forward above.
        if (this.owner.isCancelRequested()) {
            A6ProtocolHandler.access$10100(this.owner, DisconnectStatus.REQUEST, PairResult.FAILED_USER_CANCEL);
            this.owner.release();
        } else if (this.owner.connectListener != null) {
            this.owner.resetState();
            if (WorkingMode.PAIRING != this.owner.workingMode) {
                return;
            }
            ActionLogger.getInstance().addActionEvent(this.owner.macAddress, ActionEvent.Abnormal_Disconnect, true, this.owner.getCurrentStepInfo(), null);
            switch (this.owner.currentStep) {
                // A disconnect in the WRITE_DISCONNECT step is reported as SUCCESS without
                // reconnecting; any other step reconnects unless Bluetooth is off.
                case WRITE_DISCONNECT:
                    A6ProtocolHandler.access$9800(this.owner, this.owner.deviceInfo, PairResult.SUCCESS);
                    return;
                default:
                    if (!BluetoothStatus.getInstance().isEnabled()) {
                        A6ProtocolHandler.access$9800(this.owner, this.owner.deviceInfo, PairResult.FAILED_BLUETOOTH_CLOSE);
                        return;
                    }
                    this.owner.reconnect();
                    return;
            }
        }
    }

    @Override
    public void onServicesDiscovered(ServiceDiscoveryResult mainService) {
        this.owner.printLogMessage(this.owner.getGeneralLogInfo(this.owner.macAddress, "mainService = " + mainService.getService().toString(), ActionEvent.Gatt_Services, null, true));
        A6ProtocolHandler.access$9900(this.owner, DeviceConnectState.CONNECTED_SUCCESS);
        A6ProtocolHandler.access$9700(this.owner, this.owner.nextStep());
    }
}
