/*
 * GATT callback for sessions using the WeChat scale protocol. Service discovery sets the protocol
 * type and sends the FEC8 command with the configured enable mode. The enable completion then
 * moves the session from the indicate step into an auth response step. Write completions on the
 * WeChat pedometer service take queued packets until none remain, and only then advance toward the
 * init response. A disconnect either ends the session, schedules a reconnect after 5000 ms, or
 * gives up and resumes scanning, depending on whether it was requested and on what shouldRetry
 * returns.
 */
package com.calrovia.ble.device.session;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.gatt.model.ServiceDiscoveryResult;
import com.calrovia.ble.core.BusyState;
import com.calrovia.ble.core.log.ActionReporter;
import com.calrovia.ble.core.log.model.LogAction;
import com.calrovia.ble.protocol.DeviceUuids;
import com.calrovia.ble.protocol.device.GattCallback;
import com.calrovia.ble.protocol.packet.PacketType;
import com.calrovia.ble.protocol.state.ProtocolStep;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class WechatConnectionListener extends GattCallback
{


    WechatConnectionListener(BaseDeviceSession session)
    {
        this.session = session;
    }

    /**
     * Session whose step, flags, connection and handler these callbacks read and change.
     */
    final BaseDeviceSession session;

    @Override
    public void onCharacteristicStatusChanged(CharacteristicStatus characteristicStatus, boolean isEnabled, UUID service, UUID characteristic)
    {
        // Any disable completion advances the sequence, whatever the current step is.
        if (CharacteristicStatus.DISABLE_DONE == characteristicStatus)
        {
            ProtocolStep nextStep = session.nextStep();
            session.moveToStep(nextStep);
        } else
        {
            if (CharacteristicStatus.ENABLE_DONE == characteristicStatus)
            {
                // Advances only when the session needs indications and is at the indicate step;
                // the new step is started only if it is one of the two auth response steps,
                // otherwise it is stored.
                session.characteristicEnabled = true;
                if (session.indicateRequired && session.currentStep == ProtocolStep.SET_INDICATE_FOR_CHARACTERISTICS)
                {
                    session.currentStep = session.nextStep();
                    if (session.currentStep == ProtocolStep.WRITE_AUTH_RESPONSE || session.currentStep == ProtocolStep.WRITE_AUTH_RESPONSE_FOR_WECHAT)
                    {
                        session.moveToStep(session.currentStep);
                    }

                }
            }
        }
    }

    @Override
    public void onServicesDiscovered(ServiceDiscoveryResult gattServiceParser)
    {
        session.protocolType = ProtocolType.WECHAT_WEIGHT_SCALE;
        // A single short UUID as text, sent with the enable mode taken from the connect
        // parameters.
        List cmds = new ArrayList();
        cmds.add("FEC8");
        session.sendCommands(cmds, session.deviceParams.getEnableMode());
    }

    @Override
    public void onGattReady(String macAddress)
    {
        session.onDeviceReady();
    }

    @Override
    public void onConnectionStateChanged(String macAddress, DeviceConnectState status)
    {
        session.onConnectState(status);
        if (DeviceConnectState.DISCONNECTED == status)
        {
            // A disconnect the app asked for is closed out with status REQUEST and no retry.
            if (session.isDisconnectRequested())
            {
                session.setDisconnectStatus(DisconnectStatus.REQUEST);
                session.disconnect();
                return;
            }
            // On a retry the connection is reset, the abnormal disconnect is reported, the session
            // is marked FREE and reconnectRunnable runs after 5000 ms; if there is no connection
            // object, nothing further happens.
            if (session.shouldRetry(3, 2))
            {
                if (session.connection != null)
                {
                    session.resetConnection();
                    ActionReporter.getInstance().report(session.deviceAddress, LogAction.Abnormal_Disconnect, true, session.getReconnectInfo(), null);
                    session.busyState = BusyState.FREE;
                    session.handler.postDelayed(session.reconnectRunnable, 5000L);
                    return;
                }
            } else
            {
                // With no retry allowed, the session disconnects as if requested, logs the last
                // cache time, and hands the device back to the device manager to resume scanning.
                String logMsg = (new StringBuilder()).append("resume scan device[").append(session.deviceAddress).append("] ;lastCacheTime:").append(session.getLastCacheTime()).toString();
                session.printLogMessage(session.getGeneralLogInfo(session.deviceAddress, logMsg, LogAction.Cancel_Reconnect, null, true));
                session.setDisconnectStatus(DisconnectStatus.REQUEST);
                session.disconnect();
                session.getDeviceManager().resumeScan(session.device, session);
                return;
            }
        }
    }

    @Override
    public void onCharacteristicChanged(UUID serviceId, UUID characteristicId, byte value[])
    {
        // Only notifications from the WeChat pedometer service reach the data handler; others are
        // dropped.
        if (serviceId.equals(DeviceUuids.PEDOMETER_SERVICE_UUID_WECHAT))
        {
            session.dataHandler.onDataReceived(characteristicId, value);
        }
    }

    @Override
    public void onCharacteristicWrite(UUID service, UUID characteristic, byte data[], PacketType type)
    {
        if (service.equals(DeviceUuids.PEDOMETER_SERVICE_UUID_WECHAT))
        {
            // While takePacket(false) returns a packet, the session keeps processing the auth
            // step. Once it returns null, the step advances, and the init response starts only
            // when wechatInitNeeded is set.
            if (session.currentStep == ProtocolStep.WRITE_AUTH_RESPONSE_FOR_WECHAT)
            {
                if (session.takePacket(false) != null)
                {
                    session.processNextStep();
                } else
                {
                    session.currentStep = session.nextStep();
                    if (session.wechatInitNeeded && session.currentStep == ProtocolStep.WRITE_INIT_RESPONSE_FOR_WECHAT)
                    {
                        session.moveToStep(session.currentStep);
                    }
                }
            } else
            {
                session.processNextStep();
            }
        }
    }

    @Override
    public void onCharacteristicRead(UUID serviceId, UUID characteristicId, byte value[])
    {
        // Only device-info reads are handled; the values are stored and the session continues.
        if (DeviceUuids.DEVICEINFO_SERVICE_UUID.equals(serviceId))
        {
            session.handleReadData(serviceId, characteristicId, value);
            session.processNextStep();
        }
    }
}
