/*
 * Sends the head of the session's packet queue again and logs its bytes as a warning;
 * A6GattListener posts it 3000 ms after a write that matches that head.
 */
package com.calrovia.ble.device.session;

import com.calrovia.ble.core.log.model.LogAction;
import com.calrovia.ble.protocol.packet.SendPacket;
import com.calrovia.ble.utils.ByteUtils;

class A6ResendTask
    implements Runnable
{

    A6ResendTask(A6DeviceSession session)
    {
        this.session = session;
    }

    final A6DeviceSession session;

    @Override
    public void run()
    {
        // A null or empty queue makes the run do nothing, so a run after the queue has drained is
        // harmless.
        if (session.packetQueue != null && session.packetQueue.size() > 0)
        {
            SendPacket packet = session.packetQueue.peek();
            String logMsg = (new StringBuilder()).append("resend packet:").append(ByteUtils.toHexString(packet.getBytes())).toString();
            session.printLogMessage(session.getGeneralLogInfo(session.deviceAddress, logMsg, LogAction.Warning_Message, null, true));
            session.resendPacket(packet);
        }
    }
}
