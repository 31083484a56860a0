/*
 * Runs when the connection attempt times out. With Bluetooth off it reports FAILED_BLUETOOTH_CLOSE
 * and stops; otherwise it reports TIMEOUT, cancels the connection, then passes
 * DisconnectStatus.CANCEL to access$10000.
 */
package com.calrovia.ble.connect.handler;

import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.system.BluetoothStatus;

class ConnectTimeoutTask implements Runnable {
    final A6ProtocolHandler owner;

    ConnectTimeoutTask(A6ProtocolHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!BluetoothStatus.getInstance().isEnabled()) {
            A6ProtocolHandler.access$9800(this.owner, this.owner.deviceInfo, PairResult.FAILED_BLUETOOTH_CLOSE);
            return;
        }
        A6ProtocolHandler.access$9800(this.owner, this.owner.deviceInfo, PairResult.TIMEOUT);
        this.owner.cancelConnect();
        A6ProtocolHandler.access$10000(this.owner, DisconnectStatus.CANCEL);
    }
}
