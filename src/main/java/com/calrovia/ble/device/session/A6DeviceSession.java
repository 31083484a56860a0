/*
 * Adapts the base GATT session to the A6 band. It supplies its own step list, queues each step's
 * work on the base task queue and reacts to the band's parsed packets through its handle methods.
 * Commands go out through sendCommand, which numbers them with a rolling one-byte sequence and
 * keeps them in packetQueue; handleStatusCode takes the oldest one off when the band answers and
 * arms resendTask while others still wait. Auth and init packets re-run the step the session is
 * waiting at, and data packets become PedometerData for the device manager. On a lost link,
 * handleDisconnect either reconnects after a delay or hands the band back to the manager's scan.
 */
package com.calrovia.ble.device.session;

import android.content.Context;

import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.core.BusyState;
import com.calrovia.ble.core.log.ActionReporter;
import com.calrovia.ble.core.log.model.LogAction;
import com.calrovia.ble.protocol.DeviceUuids;
import com.calrovia.ble.protocol.packet.PacketType;
import com.calrovia.ble.protocol.packet.ReceivedPacket;
import com.calrovia.ble.protocol.packet.SendPacket;
import com.calrovia.ble.protocol.parser.PacketParser;
import com.calrovia.ble.protocol.state.ProtocolStep;
import com.calrovia.ble.utils.UuidUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * Data session of an A6 band. After the device information, features and battery are read and
 * the band's indications are on, the band asks for authorization (packet 07, optionally followed
 * by an init packet 09); the phone answers, writes the UTC time (the band confirms with 1100) and
 * starts the measurement; the band then sends walking (4802) and sleep (4902) packets. Each band
 * packet is acknowledged on the ack characteristic; each phone command waits in packetQueue for
 * the band's status packet and is resent every 3 s until it comes.
 */
public class A6DeviceSession extends BaseDeviceSession {

    /**
     * The type codes of the four phone commands, one for each step that writes to the band.
     */
    static final int AUTH_RESPONSE = 0x0008, INIT_RESPONSE = 0x000A, UTC_TIME = 0x1001, START_MEASURE = 0x4001;

    /**
     * nextStep walks this array in order. WRITE_INIT_RESPONSE is skipped unless an init packet has
     * arrived, and READ_DEVICE_INFO uses the base class's reads.
     */
    private static final ProtocolStep[] A6_STEPS = {
            ProtocolStep.READ_DEVICE_INFO, ProtocolStep.READ_FEATURE_INFO, ProtocolStep.SET_INDICATE_FOR_CHARACTERISTICS,
            ProtocolStep.WRITE_AUTH_RESPONSE, ProtocolStep.WRITE_INIT_RESPONSE, ProtocolStep.WRITE_UTC_TIME,
            ProtocolStep.START_MEASURE_DATA, ProtocolStep.WAITING_TO_RECEIVE_DATA};

    /**
     * Commands sent and not yet answered, oldest first. The head is the one the next status packet
     * answers.
     */
    final Queue<SendPacket> packetQueue = new LinkedList<>();
    /**
     * Posted 3 s after an answer while other commands still wait. Each status packet and each
     * disconnect removes it.
     */
    final Runnable resendTask = new A6ResendTask(this);
    final PacketHandler packetHandler = new PacketHandler();
    ReceivedPacket lastPacket;
    /**
     * Set by handleInitPacket. nextStep checks it to decide whether the init response is written.
     */
    ReceivedPacket initPacket;
    DeviceFeature deviceFeature;
    /**
     * Incremented before use, so the first command carries 1. It is masked to one byte, so 255 + 1
     * becomes 0.
     */
    private int sequence;

    public A6DeviceSession(String deviceAddress, LsDeviceInfo device, Context context) {
        super(deviceAddress, device, context);
        // Replaces the base WeChat listener so that GATT events reach the A6 logic.
        gattListener = new A6GattListener(this);
    }

    /** Parses the band's packets and builds the phone's acks. */
    final class PacketHandler {
        private final A6PacketListener listener = new A6PacketListener(A6DeviceSession.this);
        /**
         * The sequence of the latest band packet, which each ack echoes.
         */
        private int lastSequence;

        void onDataReceived(UUID characteristic, byte[] value) {
            // Only values from the A6 indicate characteristic with at least 4 bytes are parsed.
            // Shorter values and other characteristics are ignored.
            if (DeviceUuids.DEVICE_A6_INDICATE_UUID.equals(characteristic) && value != null && value.length >= 4) {
                ReceivedPacket packet = new ReceivedPacket(value);
                lastSequence = packet.getSequence();
                listener.onPacketReceived(deviceAddress, packet);
            }
        }

        byte[] createAckPacket(boolean success) {
            // The single status byte is 0 for success and 1 for failure, with type 0 and the last
            // band sequence, so an ack after band packet 7 carries 7.
            return ReceivedPacket.build(ReceivedPacket.STATUS_FLAG, lastSequence, 0, new byte[]{(byte) (success ? 0 : 1)});
        }
    }

    @Override
    ProtocolStep[] steps() {
        return A6_STEPS;
    }

    @Override
    ProtocolStep nextStep() {
        // The base class picks the entry after currentStep. With no init packet, for example,
        // WRITE_AUTH_RESPONSE is followed by WRITE_UTC_TIME.
        ProtocolStep next = super.nextStep();
        // the init response is only written when the band sent an init packet
        return next == ProtocolStep.WRITE_INIT_RESPONSE && initPacket == null ? ProtocolStep.WRITE_UTC_TIME : next;
    }

    @Override
    void startStep(ProtocolStep step) {
        // Each branch only queues work. moveToStep then calls processNextStep to start it.
        if (step == ProtocolStep.READ_FEATURE_INFO) {
            readCharacteristics(DeviceUuids.DEVICE_A6_SERVICE_UUID, DeviceUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID,
                    DeviceUuids.DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID);
        } else if (step == ProtocolStep.SET_INDICATE_FOR_CHARACTERISTICS) {
            // Enables the A6 indicate characteristic, found by short name in any service, using
            // the indication mode from DeviceParams.
            sendCommands(Collections.singletonList(UuidUtils.getShortName(DeviceUuids.DEVICE_A6_INDICATE_UUID)), deviceParams.getEnableMode());
        } else if (step == ProtocolStep.WRITE_AUTH_RESPONSE) {
            sendCommand(AUTH_RESPONSE, new byte[]{0});
        } else if (step == ProtocolStep.WRITE_INIT_RESPONSE) {
            sendCommand(INIT_RESPONSE, new byte[]{0});
        } else if (step == ProtocolStep.WRITE_UTC_TIME) {
            // Seconds since the epoch, written big-endian in 4 bytes, so 0x01020304 is sent as 1,
            // 2, 3, 4.
            long utc = System.currentTimeMillis() / 1000;
            sendCommand(UTC_TIME, new byte[]{(byte) (utc >> 24), (byte) (utc >> 16), (byte) (utc >> 8), (byte) utc});
        } else if (step == ProtocolStep.START_MEASURE_DATA) {
            sendCommand(START_MEASURE, new byte[0]);
        } else {
            // READ_DEVICE_INFO and WAITING_TO_RECEIVE_DATA fall through to the base class, which
            // queues reads only for the first of the two.
            super.startStep(step);
        }
    }

    /** The A6 listener reports the device itself at READ_DONE. */
    @Override
    void onReadDone() {
    }

    private void sendCommand(int type, byte[] payload) {
        // Each command goes into packetQueue, to wait for its answer, and into the base GATT
        // queue. Starting it is left to the caller's processNextStep.
        SendPacket packet = new SendPacket(ReceivedPacket.build(0, ++sequence & 0xFF, type, payload));
        packetQueue.add(packet);
        write(DeviceUuids.DEVICE_A6_SERVICE_UUID, DeviceUuids.DEVICE_A6_WRITE_UUID, packet.getBytes(), PacketType.A6_COMMAND);
    }

    void writePacket(byte[] data, UUID characteristic) {
        // Writes to the ack characteristic are typed A6_ACK and all others A6_COMMAND. Nothing
        // written here enters packetQueue.
        write(DeviceUuids.DEVICE_A6_SERVICE_UUID, characteristic, data,
                DeviceUuids.DEVICE_A6_WRITE_ACK_UUID.equals(characteristic) ? PacketType.A6_ACK : PacketType.A6_COMMAND);
        processNextStep();
    }

    void resendPacket(SendPacket packet) {
        // Writes the same bytes, same sequence included, without adding the command to packetQueue
        // again.
        writePacket(packet.getBytes(), DeviceUuids.DEVICE_A6_WRITE_UUID);
    }

    /** The band's status packet answers the oldest command still waiting. */
    void handleStatusCode(int status) {
        // Cancels the pending resend first, so the command just answered is not sent again.
        handler.removeCallbacks(resendTask);
        // The oldest command is dropped even when the band refuses it. A refusal is only logged.
        SendPacket packet = packetQueue.poll();
        if (status != 0) {
            printLogMessage(getGeneralLogInfo(deviceAddress, "command refused, status " + status, LogAction.Warning_Message, null, false));
        }
        // Re-arms the timer only when a command was taken and others still wait. With [auth, utc]
        // queued, auth is removed and utc is resent in 3 s. With only [auth] queued, no timer is
        // set.
        if (packet != null && !packetQueue.isEmpty()) {
            handler.postDelayed(resendTask, 3000L);
        }
    }

    void handleAckPacket(ReceivedPacket packet) {
        // An ack packet counts as a status of 0.
        handleStatusCode(0);
    }

    void handleDataPacket(ReceivedPacket packet) {
        // The parser returns null for packets it cannot turn into data, and those leave the
        // last-data time unchanged.
        PedometerData data = PacketParser.parse(packet);
        if (data != null) {
            markDataReceived();
            getDeviceManager().onMeasureData(device, data, PacketParser.getProfile(packet));
        }
    }

    void handleVersionPacket(ReceivedPacket packet) {
        // The payload is decoded with the platform's default charset and trimmed before logging.
        printLogMessage(getGeneralLogInfo(deviceAddress, "version " + new String(packet.getPayload()).trim(), LogAction.Read_Character, null, true));
    }

    void handleAuthPacket(ReceivedPacket packet) {
        // Only matters while waiting at WRITE_AUTH_RESPONSE, where it re-runs that step and queues
        // a fresh auth response. In any other step the packet is ignored.
        if (currentStep == ProtocolStep.WRITE_AUTH_RESPONSE) {
            moveToStep(currentStep);
        }
    }

    void handleInitPacket(ReceivedPacket packet) {
        // Stored before the step check, so an init packet that arrives early still makes nextStep
        // include the init response.
        initPacket = packet;
        if (currentStep == ProtocolStep.WRITE_INIT_RESPONSE) {
            moveToStep(currentStep);
        }
    }

    /** A lost link is retried 3 times within 2 minutes, 5 s apart; then the band is searched again. */
    void handleDisconnect() {
        // Pending resends and unanswered commands belong to the lost link and are dropped.
        handler.removeCallbacks(resendTask);
        packetQueue.clear();
        // A disconnect the manager asked for ends the session with no reconnect.
        if (isDisconnectRequested()) {
            setDisconnectStatus(DisconnectStatus.REQUEST);
            disconnect();
        } else if (shouldRetry(3, 2)) {
            // Closes the old GATT and empties the task queue before reconnectRunnable opens a new
            // connection.
            resetConnection();
            ActionReporter.getInstance().report(deviceAddress, LogAction.Abnormal_Disconnect, true, getReconnectInfo(), null);
            busyState = BusyState.FREE;
            handler.postDelayed(reconnectRunnable, 5000L);
        } else {
            setDisconnectStatus(DisconnectStatus.REQUEST);
            disconnect();
            // resumeScan removes this session from the manager, so the next scan hit for the band
            // opens a new one.
            getDeviceManager().resumeScan(device, this);
        }
    }
}
