/*
 * Passes each non-empty measure string for a WeChat session to the session's handleMeasureData;
 * null or empty strings are only logged as an error with the value appended.
 */
package com.calrovia.ble.device.session;

import com.calrovia.ble.core.log.BleLog;
import com.calrovia.ble.protocol.parser.PacketListener;

class WechatMeasureListener extends PacketListener
{

    WechatMeasureListener(BaseDeviceSession session)
    {
        this.session = session;
    }

    final BaseDeviceSession session;

    @Override
    public void onMeasureDataReceived(String macAddress, String cmd)
    {
        if (cmd != null && cmd.length() != 0)
        {
            session.handleMeasureData(cmd);
            return;
        }
        BleLog.print(this, (new StringBuilder()).append("Error,failed to receive wechat protocol measure data....").append(cmd).toString(), 1);
    }
}
