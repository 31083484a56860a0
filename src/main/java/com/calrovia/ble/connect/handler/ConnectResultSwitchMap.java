/*
 * Builds two lookup tables that turn an enum constant into a small case number, one for PairResult
 * and one for ProtocolStep. Each table is an int array indexed by the constant's ordinal() and is
 * filled once, in the static initializer, when the class is first used. A lookup reads the slot
 * for a constant: a value from 1 upward selects a case, and any constant not listed keeps the
 * default 0.
 */
package com.calrovia.ble.connect.handler;

import com.calrovia.ble.connect.step.ProtocolStep;

class ConnectResultSwitchMap {
    /**
     * Sized by PairResult.values().length, so every ordinal has a slot. The six listed results get
     * 1 to 6; for example, the slot at TIMEOUT.ordinal() holds 6.
     */
    static final int[] $SwitchMap$com$calrovia$ble$b$e$b$g = new int[PairResult.values().length];
    /**
     * Declared final with no initializer, so it is assigned exactly once, in the static block,
     * after the PairResult table is filled.
     */
    static final int[] $SwitchMap$com$calrovia$ble$b$d$c;

    static {
        // Each assignment sits in its own try. A NoSuchFieldError for one constant leaves only
        // that slot at 0, and the other entries are still filled.
        try {
            $SwitchMap$com$calrovia$ble$b$e$b$g[PairResult.REGISTER_FAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$e$b$g[PairResult.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$e$b$g[PairResult.FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$e$b$g[PairResult.FAILED_USER_CANCEL.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$e$b$g[PairResult.FAILED_BLUETOOTH_CLOSE.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$e$b$g[PairResult.TIMEOUT.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        // One slot per ProtocolStep. Thirteen steps get 1 to 13 in the order written, and steps
        // not named here, such as CONNECT_DEVICE or WRITE_INIT_RESPONSE, read as 0.
        $SwitchMap$com$calrovia$ble$b$d$c = new int[ProtocolStep.values().length];
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.WRITE_DISCONNECT.ordinal()] = 1;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.READ_DEVICE_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.READ_FEATURE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.SET_INDICATE_FOR_CHARACTERISTICS.ordinal()] = 4;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.REQUEST_DEVICE_ID.ordinal()] = 5;
        } catch (NoSuchFieldError e11) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.WRITE_REGISTER.ordinal()] = 6;
        } catch (NoSuchFieldError e12) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.WRITE_AUTH_RESPONSE.ordinal()] = 7;
        } catch (NoSuchFieldError e13) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.REQUEST_BIND_STATE.ordinal()] = 8;
        } catch (NoSuchFieldError e14) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.WRITE_BIND_NOTICE.ordinal()] = 9;
        } catch (NoSuchFieldError e15) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.WRITE_USER_INFO.ordinal()] = 10;
        } catch (NoSuchFieldError e16) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.REQUEST_UNBIND_STATE.ordinal()] = 11;
        } catch (NoSuchFieldError e17) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.WRITE_UNBIND_NOTICE.ordinal()] = 12;
        } catch (NoSuchFieldError e18) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.WRITE_UTC_TIME.ordinal()] = 13;
        } catch (NoSuchFieldError e19) {
        }
    }
}
