/*
 * Maps each ProtocolStep ordinal to a small case number and is built once when the class is first
 * loaded. Code switches on these numbers instead of on the enum directly. Because the table is
 * keyed by ordinal at runtime, it stays correct even if the order of the enum's constants changes.
 */
package com.calrovia.ble.device.session;

import com.calrovia.ble.protocol.state.ProtocolStep;

class A6StateSwitchMap
{

    A6StateSwitchMap()
    {
    }

    /**
     * Indexed by ordinal. Steps not listed below stay 0, so a switch over this table falls to its
     * default for them. For example, READ_FEATURE_INFO maps to 2 and WAITING_TO_RECEIVE_DATA to
     * 10.
     */
    static final int $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[];

    static 
    {
        $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep = new int[ProtocolStep.values().length];
        try
        {
            // Each entry is set in its own try, so a constant missing from the ProtocolStep loaded
            // at runtime raises NoSuchFieldError only for that entry; the remaining entries are
            // still filled in.
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.READ_DEVICE_INFO.ordinal()] = 1;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.READ_FEATURE_INFO.ordinal()] = 2;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.SET_INDICATE_FOR_CHARACTERISTICS.ordinal()] = 3;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.REQUEST_DEVICE_ID.ordinal()] = 4;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.WRITE_REGISTER.ordinal()] = 5;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.WRITE_AUTH_RESPONSE.ordinal()] = 6;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.WRITE_INIT_RESPONSE.ordinal()] = 7;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.WRITE_UTC_TIME.ordinal()] = 8;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.START_MEASURE_DATA.ordinal()] = 9;
        }
        catch (NoSuchFieldError ex) { }
        try
        {
            $SwitchMap$com$calrovia$ble$protocol$state$ProtocolStep[ProtocolStep.WAITING_TO_RECEIVE_DATA.ordinal()] = 10;
        }
        catch (NoSuchFieldError ex) { }
    }
}
