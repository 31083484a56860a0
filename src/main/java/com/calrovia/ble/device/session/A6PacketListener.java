/*
 * Handles each parsed packet for an A6 session. Status packets become a status code for the
 * session. Every other packet is acknowledged on the ACK characteristic, stored as lastPacket, and
 * dispatched by its hexadecimal type to the session handler for that type. Unknown types go to the
 * generic parser.
 */
package com.calrovia.ble.device.session;

import com.calrovia.ble.core.log.BleLog;
import com.calrovia.ble.protocol.DeviceUuids;
import com.calrovia.ble.protocol.packet.ReceivedPacket;
import com.calrovia.ble.protocol.parser.PacketListener;
import com.calrovia.ble.protocol.parser.PacketParser;
import com.calrovia.ble.protocol.state.ProtocolStep;
import com.calrovia.ble.utils.ByteUtils;

class A6PacketListener extends PacketListener
{

    A6PacketListener(A6DeviceSession session)
    {
        this.session = session;
    }

    final A6DeviceSession session;

    @Override
    public void onPacketReceived(String macAddress, ReceivedPacket packet)
    {
        if (packet == null)
        {
            return;
        }
        BleLog.print(this, (new StringBuilder()).append("A6 Packet=").append(packet.toString()).toString(), 3);
        if (packet.isStatusPacket())
        {
            // The status value is cut from the packet's hex data, converted to bytes and then to
            // an int; status packets return without any acknowledgement.
            int status = ByteUtils.toInt(ByteUtils.hexToBytes(ByteUtils.cut(packet.getData(), 8)));
            session.handleStatusCode(status);
            return;
        }
        // The ACK is written and lastPacket set before any handler runs, so A6GattListener can
        // check this packet's type when the indicate step completes.
        byte ackPacket[] = session.packetHandler.createAckPacket(true);
        session.writePacket(ackPacket, DeviceUuids.DEVICE_A6_WRITE_ACK_UUID);
        session.lastPacket = packet;
        // The type is a hex string, so "07" parses to 7 and "09" to 9.
        int type = Integer.parseInt(packet.getPacketType(), 16);
        switch (type)
        {
        case 18434: 
        case 18690: 
            session.handleDataPacket(packet);
            break;

        case 2: // '\002'
            session.handleVersionPacket(packet);
            break;

        case 4352: 
            // This packet type only moves the sequence while the session is at WRITE_UTC_TIME; at
            // any other step it is ignored.
            if (session.currentStep == ProtocolStep.WRITE_UTC_TIME)
            {
                ProtocolStep nextStep = session.nextStep();
                session.moveToStep(nextStep);
            }
            break;

        case 4096: 
            session.handleAckPacket(packet);
            break;

        case 7: // '\007'
            session.handleAuthPacket(packet);
            break;

        case 9: // '\t'
            session.handleInitPacket(packet);
            break;

        default:
            PacketParser.parse(packet);
            break;
        }
    }
}
