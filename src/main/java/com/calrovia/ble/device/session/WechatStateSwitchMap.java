/*
 * Maps the five ProtocolStep values listed here to case numbers 1 to 5 and is filled once at class
 * load; all other ordinals stay 0. Each entry has its own try, so a constant missing from the
 * runtime enum skips only that entry.
 */
package com.calrovia.ble.device.session;

import com.calrovia.ble.protocol.state.ProtocolStep;

class WechatStateSwitchMap
{

    WechatStateSwitchMap()
    {
    }

    /**
     * SET_INDICATE_FOR_CHARACTERISTICS is 2 here but 3 in the A6 table, so each table is valid
     * only for the switch that reads it.
     */
    static final int $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[];

    static 
    {
        $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep = new int[ProtocolStep.values().length];
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.READ_DEVICE_INFO.ordinal()] = 1;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.SET_INDICATE_FOR_CHARACTERISTICS.ordinal()] = 2;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.WRITE_AUTH_RESPONSE_FOR_WECHAT.ordinal()] = 3;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.WRITE_INIT_RESPONSE_FOR_WECHAT.ordinal()] = 4;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.WAITING_TO_RECEIVE_DATA.ordinal()] = 5;
        }
        catch (NoSuchFieldError ex) { }
    }
}
