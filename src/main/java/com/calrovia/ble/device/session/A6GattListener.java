/*
 * Reacts to GATT events for an A6 session and drives its step sequence through the shared fields
 * on that session: currentStep, lastPacket, packetQueue and characteristicEnabled. A callback
 * either advances with nextStep plus moveToStep or hands off to processNextStep. Reads of
 * device-info, feature and voltage characteristics fill the session's device data. Notifications
 * go to the packet handler. A write that matches the head of the send queue arms the resend task.
 * Advancing normally requires currentStep to be the step the event completes, so events arriving
 * at another step either stop early or fall through to processNextStep.
 */
package com.calrovia.ble.device.session;

import android.os.Message;

import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bluetooth.gatt.model.ServiceDiscoveryResult;
import com.calrovia.ble.core.log.model.LogAction;
import com.calrovia.ble.protocol.DeviceUuids;
import com.calrovia.ble.protocol.device.GattCallback;
import com.calrovia.ble.protocol.packet.PacketType;
import com.calrovia.ble.protocol.packet.SendPacket;
import com.calrovia.ble.protocol.state.ProtocolStep;
import com.calrovia.ble.utils.ByteUtils;
import com.calrovia.ble.utils.UuidUtils;

import java.util.UUID;

class A6GattListener extends GattCallback
{

    A6GattListener(A6DeviceSession session)
    {
        this.session = session;
    }

    /**
     * Session whose step, queues, handler and device record these callbacks read and change.
     */
    final A6DeviceSession session;

    @Override
    public void onCharacteristicStatusChanged(CharacteristicStatus characteristicStatus, boolean isEnabled, UUID service, UUID characteristic)
    {
        // A finished read during READ_DEVICE_INFO means the device record is filled in: it is
        // logged, reported to the device manager, and the session moves to the step after
        // READ_DEVICE_INFO.
        if (CharacteristicStatus.READ_DONE == characteristicStatus && ProtocolStep.READ_DEVICE_INFO == session.currentStep)
        {
            String logMsg = session.device.toString();
            session.printLogMessage(session.getGeneralLogInfo(session.device.getMacAddress(), logMsg, LogAction.Warning_Message, null, true));
            session.getDeviceManager().onDeviceInfoUpdated(session.device);
            ProtocolStep nextStep = session.nextStep();
            session.moveToStep(nextStep);
        } else
        {
            if (CharacteristicStatus.ENABLE_DONE == characteristicStatus)
            {
                // Set on every enable completion, even when the step check below returns early.
                session.characteristicEnabled = true;
                // Only an enable completion during SET_INDICATE_FOR_CHARACTERISTICS advances the
                // sequence; at any other step the event stops here.
                if (session.currentStep != ProtocolStep.SET_INDICATE_FOR_CHARACTERISTICS)
                {
                    return;
                }
                // currentStep is replaced before the checks below, so even when they return early
                // the session has already left the indicate step.
                session.currentStep = session.nextStep();
                if (session.currentStep == ProtocolStep.WRITE_AUTH_RESPONSE && session.lastPacket != null)
                {
                    // only an auth request packet (type 7) continues with the auth response
                    if (Integer.parseInt(session.lastPacket.getPacketType(), 16) != 7)
                    {
                        return;
                    }
                } else
                {
                    // Reached when the next step is not WRITE_AUTH_RESPONSE or no packet has been
                    // stored yet; only REQUEST_DEVICE_ID is started here, so WRITE_AUTH_RESPONSE
                    // with no stored packet is set but not started.
                    if (session.currentStep != ProtocolStep.REQUEST_DEVICE_ID)
                    {
                        return;
                    }
                }
                session.moveToStep(session.currentStep);
            } else
            {
                if (CharacteristicStatus.READ_DONE != characteristicStatus)
                {
                    return;
                }
                // Any other read completion first lets the session run its pending step; only if
                // currentStep is READ_FEATURE_INFO after that call does it also move past that
                // step.
                session.processNextStep();
                if (session.currentStep != ProtocolStep.READ_FEATURE_INFO)
                {
                    return;
                }
                ProtocolStep nextStep = session.nextStep();
                session.moveToStep(nextStep);
            }
        }
    }

    @Override
    public void onServicesDiscovered(ServiceDiscoveryResult gattServiceParser)
    {
        // Logs the main service that was found, then advances from whatever step is current; no
        // step check is made here.
        String logMsg = (new StringBuilder()).append("mainService = ").append(gattServiceParser.getMainService().toString()).toString();
        session.printLogMessage(session.getGeneralLogInfo(session.deviceAddress, logMsg, LogAction.Gatt_Services, null, true));
        ProtocolStep nextStep = session.nextStep();
        session.moveToStep(nextStep);
    }

    @Override
    public void onGattReady(String macAddress)
    {
        session.onDeviceReady();
    }

    @Override
    public void onConnectionStateChanged(String macAddress, DeviceConnectState status)
    {
        // Every state change is passed to the session; DISCONNECTED additionally triggers
        // handleDisconnect, after that report.
        session.onConnectState(status);
        if (DeviceConnectState.DISCONNECTED == status)
        {
            session.handleDisconnect();
        }
    }

    @Override
    public void onCharacteristicChanged(UUID serviceId, UUID characteristicId, byte value[])
    {
        // Notification bytes are handed on with their characteristic UUID; the service UUID is not
        // used.
        session.packetHandler.onDataReceived(characteristicId, value);
    }

    @Override
    public void onCharacteristicWrite(UUID service, UUID characteristic, byte data[], PacketType type)
    {
        // A write on the ACK characteristic only confirms an acknowledgement, so the session just
        // continues with its pending step.
        if (DeviceUuids.DEVICE_A6_WRITE_ACK_UUID.equals(characteristic))
        {
            session.processNextStep();
        } else
        {
            // If the bytes just written equal the queue head, the resend task is scheduled 3000 ms
            // later; peek leaves the packet queued, so A6ResendTask finds it at the head.
            SendPacket packet = session.packetQueue.peek();
            if (packet != null && packet.matches(data))
            {
                session.handler.postDelayed(session.resendTask, 3000L);
            }
            // Completing the auth response write marks the connection CONNECTED_SUCCESS. It then
            // starts WRITE_UTC_TIME, or starts WRITE_INIT_RESPONSE only when an init packet
            // exists; any other next step is stored but not started.
            if (session.currentStep == ProtocolStep.WRITE_AUTH_RESPONSE)
            {
                session.onConnectState(DeviceConnectState.CONNECTED_SUCCESS);
                session.currentStep = session.nextStep();
                if (session.currentStep == ProtocolStep.WRITE_UTC_TIME)
                {
                    session.moveToStep(session.currentStep);
                } else
                if (session.currentStep == ProtocolStep.WRITE_INIT_RESPONSE && session.initPacket != null)
                {
                    session.moveToStep(session.currentStep);
                }
            } else
            if (session.currentStep == ProtocolStep.WRITE_INIT_RESPONSE)
            {
                ProtocolStep nextStep = session.nextStep();
                session.moveToStep(nextStep);
            } else
            if (session.currentStep == ProtocolStep.START_MEASURE_DATA)
            {
                ProtocolStep nextStep = session.nextStep();
                session.moveToStep(nextStep);
            } else
            {
                session.processNextStep();
            }
        }
    }

    @Override
    public void onCharacteristicRead(UUID serviceUUID, UUID characteristicUUID, byte value[])
    {
        // Standard device-info reads are stored through handleReadData and the session continues;
        // the feature and voltage reads below are matched by characteristic, not by service.
        if (DeviceUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUUID))
        {
            session.handleReadData(serviceUUID, characteristicUUID, value);
            session.processNextStep();
        } else
        if (DeviceUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(characteristicUUID))
        {
            // The feature bytes are parsed together with the device type from the connect
            // parameters, and the result replaces any earlier feature object.
            session.deviceFeature = new DeviceFeature(value, session.deviceParams.getDeviceType());
            String logMsg = session.deviceFeature.toString();
            session.printLogMessage(session.getGeneralLogInfo(session.deviceAddress, logMsg, LogAction.Read_Character, UuidUtils.getShortName(characteristicUUID), true));
            session.processNextStep();
        } else
        if (DeviceUuids.DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID.equals(characteristicUUID))
        {
            // The step sequence continues before the battery is parsed; the first byte is read
            // unsigned, so 0xFF gives 255 rather than -1.
            session.processNextStep();
            if (value != null)
            {
                session.device.setBattery(ByteUtils.toUnsignedInt(value[0]));
                String logMsg = (new StringBuilder()).append("device battery: ").append(session.device.getBattery()).append("%").toString();
                session.printLogMessage(session.getGeneralLogInfo(session.deviceAddress, logMsg, LogAction.Read_Character, UuidUtils.getShortName(characteristicUUID), true));
            }
            // The raw voltage bytes, possibly null, are also posted to the session handler, tagged
            // with arg1 = 3.
            Message message = session.handler.obtainMessage();
            message.arg1 = 3;
            message.obj = value;
            session.handler.sendMessage(message);
        }
    }
}
