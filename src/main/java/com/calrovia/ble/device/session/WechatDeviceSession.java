/*
 * Turns WeChat-protocol hex data into measurement callbacks. The payload is decoded and a packet
 * profile is picked from its first two characters. Glucose-meter and pedometer packets are
 * confirmed back to the device, and the decoded payload and its profile are forwarded to the
 * device manager.
 */
package com.calrovia.ble.device.session;

import android.content.Context;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.core.log.BleLog;
import com.calrovia.ble.protocol.codec.WechatPacketHelper;
import com.calrovia.ble.protocol.packet.PacketType;
import com.calrovia.ble.utils.ByteUtils;

import java.util.ArrayList;

public class WechatDeviceSession extends BaseDeviceSession
{

    public WechatDeviceSession(String deviceAddress, LsDeviceInfo device, Context ctx)
    {
        super(deviceAddress, device, ctx);
    }

    @Override
    protected void onWechatData(String data, String chipType)
    {
        byte value[] = ByteUtils.hexToBytes(data);
        // Stays empty when the bytes are null or the payload is null or empty, and the profile is
        // then looked up for the empty code.
        String packetCode = "";
        String payload;
        if (value != null)
        {
            payload = WechatPacketHelper.decodePayload(value);
            // the first two characters of the payload select the packet profile
            if (payload != null && !payload.equals(""))
            {
                packetCode = payload.substring(0, 2);
            }
        } else
        {
            payload = "";
        }
        new ArrayList<>();
        PacketProfile profile = WechatPacketHelper.getPacketProfile(packetCode);
        // Glucose and pedometer profiles both get a confirm response built from the chip type and
        // packet code. If there is no device manager, the confirm is still sent but the data is
        // not forwarded.
        if (PacketProfile.GLUCOSE_METER_98 == profile)
        {
            sendPacket(WechatPacketHelper.buildResponse(chipType, true, packetCode), PacketType.RESPONSE_WECHAT_DATA_CONFIRM);
            if (getDeviceManager() == null)
            {
                return;
            }
        } else
        if (WechatPacketHelper.isPedometerProfile(profile))
        {
            sendPacket(WechatPacketHelper.buildResponse(chipType, true, packetCode), PacketType.RESPONSE_WECHAT_DATA_CONFIRM);
            if (getDeviceManager() == null)
            {
                return;
            }
        } else
        {
            // Any other profile is logged with the raw hex and is neither confirmed nor forwarded.
            BleLog.print(this, (new StringBuilder()).append("Error,failed to parse wechat pedometer data...").append(data).toString(), 1);
            return;
        }
        // The device manager receives the decoded payload, not the raw hex, along with the profile
        // chosen above.
        getDeviceManager().onWechatMeasureData(device, payload, profile);
    }
}
