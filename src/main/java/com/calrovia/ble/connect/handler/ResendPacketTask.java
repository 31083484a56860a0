/*
 * Sends the packet at the head of the owner's send queue again, after logging its bytes in hex;
 * with a null or empty queue it does nothing.
 */
package com.calrovia.ble.connect.handler;

import com.calrovia.ble.connect.packet.SendPacket;
import com.calrovia.ble.core.log.model.ActionEvent;
import com.calrovia.ble.utils.ByteUtils;

class ResendPacketTask implements Runnable {
    final A6ProtocolHandler owner;

    ResendPacketTask(A6ProtocolHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.sendQueue == null || this.owner.sendQueue.size() <= 0) {
            return;
        }
        // peek does not remove the packet, so it stays queued and the same packet is resent on
        // each run.
        SendPacket sendPacket = (SendPacket) this.owner.sendQueue.peek();
        A6ProtocolHandler handler = this.owner;
        handler.printLogMessage(handler.getGeneralLogInfo(this.owner.macAddress, "resend packet:" + ByteUtils.toHexString(sendPacket.getData()), ActionEvent.Warning_Message, null, true));
        A6ProtocolHandler.access$9600(this.owner, sendPacket);
    }
}
