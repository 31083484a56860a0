/*
 * A lookup table from ProtocolStep to a case number, indexed by ordinal() and filled once in the
 * static initializer. Twelve steps get 1 to 12 in the order written, and every other step keeps 0.
 */
package com.calrovia.ble.connect.handler;

import com.calrovia.ble.connect.step.ProtocolStep;

class DeviceOperationSwitchMap {
    /**
     * Sized by ProtocolStep.values().length, so a lookup for any step stays in range. The numbers
     * only have meaning within one table: WRITE_DISCONNECT maps to 7 here but to 1 in
     * ConnectResultSwitchMap.
     */
    static final int[] $SwitchMap$com$calrovia$ble$b$d$c = new int[ProtocolStep.values().length];

    static {
        // A NoSuchFieldError for a single constant is caught per entry, which leaves that slot at
        // 0 without stopping the other assignments.
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.READ_DEVICE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.CONNECT_DEVICE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.SET_NOTIFY_FOR_CHARACTERISTICS.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.WRITE_AUTH_RESPONSE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.RECEIVE_RANDOM_NUMBER.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.PROCESSING_PAIRED_RESULTS.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.WRITE_DISCONNECT.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.WRITE_RANDOM_NUMBER_CHECK_RESULT.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.WRITE_PAIR_CONFIRM_RESULT.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.WRITE_VP_PAIR_CONFIRM_RESULT.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.SET_INDICATE_FOR_CHARACTERISTICS.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            $SwitchMap$com$calrovia$ble$b$d$c[ProtocolStep.RECEIVE_CONFIRM_PAIR.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
    }
}
