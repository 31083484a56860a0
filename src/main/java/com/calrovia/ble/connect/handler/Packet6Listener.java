/*
 * Handles parsed A6 packets for the owning handler. Value packets are turned into an int and
 * passed on without an ack. Every other packet is acknowledged on the ack characteristic, stored
 * as currentPacket, then routed by its hex command.
 */
package com.calrovia.ble.connect.handler;

import com.calrovia.ble.connect.DeviceUuids;
import com.calrovia.ble.connect.packet.ReceivedPacket;
import com.calrovia.ble.connect.parser.PacketDispatcher;
import com.calrovia.ble.connect.parser.PacketListener;
import com.calrovia.ble.core.log.DebugLogger;
import com.calrovia.ble.utils.ByteUtils;

class Packet6Listener extends PacketListener {
    final A6ProtocolHandler owner;

    Packet6Listener(A6ProtocolHandler owner) {
        this.owner = owner;
    }

    @Override
    public void handlePacket(String macAddress, ReceivedPacket packet) {
        if (packet == null) {
            return;
        }
        DebugLogger.printLog(this, "A6 Packet=" + packet.toString(), 3);
        if (packet.isValuePacket()) {
            // The value comes from the data at offset 8 onward, with the byte order reversed
            // before ByteUtils.toInt.
            A6ProtocolHandler.access$9400(this.owner, ByteUtils.toInt(ByteUtils.reverse(ByteUtils.sliceFrom(packet.getData(), 8))));
            return;
        }
        byte[] ackData = this.owner.packetProcessor.createAckPacket(true);
        // The ack goes out before routing, and currentPacket is kept so GattCallback's ENABLE_DONE
        // check can read this command later.
        A6ProtocolHandler.access$10300(this.owner, ackData, DeviceUuids.DEVICE_A6_WRITE_ACK_UUID);
        this.owner.currentPacket = packet;
        // The command is parsed as hexadecimal: "07" is 7, "1000" is 4096 and "1100" is 4352.
        // Unlisted commands go to PacketDispatcher.
        int parseInt = Integer.parseInt(packet.getCommand(), 16);
        if (parseInt == 7) {
            A6ProtocolHandler.access$11600(this.owner, packet);
        } else if (parseInt == 2) {
            A6ProtocolHandler.access$12100(this.owner, packet);
        } else if (parseInt == 4096 || parseInt == 4352) {
            A6ProtocolHandler.access$12500(this.owner, packet);
        } else if (parseInt == 4) {
            A6ProtocolHandler.access$12900(this.owner, packet);
        } else {
            PacketDispatcher.dispatch(packet);
        }
    }
}
