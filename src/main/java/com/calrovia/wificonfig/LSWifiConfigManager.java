/*
 * A singleton runs one set-up at a time. startConfigBySn checks the input and starts a worker
 * thread. configure runs the send-and-listen rounds on that worker, and finish posts the code to
 * the delegate on the main thread. Starting again interrupts the running worker, and finish drops
 * the result of an interrupted thread. The worker reads intensity, timeout and logging as it runs.
 */
package com.calrovia.wificonfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Wi-Fi set-up of a device by its SN: the SSID and password go out as a UDP datagram
 * {"sn","ssid","pwd"} to the device's set-up address, repeated every second until the device
 * with that SN answers {"sn","result"} (result 0: it joined the network) or the timeout passes.
 * The set-up address is a setting (configHost, configPort).
 */
public class LSWifiConfigManager {

    private static final String TAG = "LSWifiConfigManager";
    private static final LSWifiConfigManager INSTANCE = new LSWifiConfigManager();

    /** Where the device listens while it waits to be set up; here, this machine. */
    public static String configHost = "127.0.0.1";
    public static int configPort = 18266;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 0 means one datagram per round; setIntensity raises negative values to 0.
     */
    private int intensity;
    /**
     * A value of zero or less puts the deadline in the past, so the run ends as Timeout without
     * sending anything.
     */
    private int timeoutSeconds = 60;
    private boolean logEnable;
    /**
     * Read on the main thread as each result is delivered, so a null delegate drops the result.
     */
    private LSWifiConfigDelegate delegate;
    private Thread worker;

    public static LSWifiConfigManager shared() {
        return INSTANCE;
    }

    /** Datagrams sent per second, less one. */
    public void setIntensity(int intensity) {
        this.intensity = Math.max(0, intensity);
    }

    public void setTimeout(int seconds) {
        this.timeoutSeconds = seconds;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setDelegate(LSWifiConfigDelegate delegate) {
        this.delegate = delegate;
    }

    /** Starts the set-up (a running one is stopped); the delegate gets the result. */
    public synchronized void startConfigBySn(Context context, final String ssid, final String pwd, final String sn) {
        if (worker != null) {
            // This only sets the old worker's interrupt flag. Its outer loop checks the flag
            // before each round, and finish then posts nothing for it.
            worker.interrupt();
        }
        final LSWifiConfig config = new LSWifiConfig(ssid, sn);
        // The check comes after the interrupt, so a bad call still stops the running set-up;
        // ParamError is reported from the calling thread.
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(sn)) {
            finish(config, LSWifiConfigCode.ParamError);
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                finish(config, configure(ssid, pwd == null ? "" : pwd, sn));
            }
        }, TAG);
        worker.start();
    }

    private LSWifiConfigCode configure(String ssid, String pwd, String sn) {
        // 1000L makes the product a long, so a large number of seconds can't wrap around int; 60
        // gives now + 60,000 ms.
        long deadline = System.currentTimeMillis() + timeoutSeconds * 1000L;
        try (DatagramSocket socket = new DatagramSocket()) {
            // This lets configHost be a broadcast address.
            socket.setBroadcast(true);
            byte[] request = new JSONObject().put("sn", sn).put("ssid", ssid).put("pwd", pwd)
                    .toString().getBytes(StandardCharsets.UTF_8);
            DatagramPacket out = new DatagramPacket(request, request.length, InetAddress.getByName(configHost), configPort);
            byte[] buffer = new byte[512];
            while (System.currentTimeMillis() < deadline && !Thread.currentThread().isInterrupted()) {
                // Each round sends intensity + 1 datagrams: with 2, three identical datagrams go
                // out each second.
                for (int i = 0; i <= intensity; i++) {
                    socket.send(out);
                }
                log("sent set-up for " + sn + " to " + configHost + ":" + configPort);
                // The last round is cut short at the deadline: with 400 ms left, the listen lasts
                // 400 ms.
                long roundEnd = Math.min(deadline, System.currentTimeMillis() + 1000);
                while (System.currentTimeMillis() < roundEnd) {
                    // The timeout is at least 1 ms, because a timeout of 0 would let receive block
                    // with no limit.
                    socket.setSoTimeout((int) Math.max(1, roundEnd - System.currentTimeMillis()));
                    DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(in);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    // Replies longer than the 512-byte buffer are cut short. Any reply that is not
                    // valid JSON ends the run as Failure through the catch below.
                    JSONObject reply = new JSONObject(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                    // Replies for another SN are skipped, and listening goes on within this round.
                    if (sn.equals(reply.optString("sn"))) {
                        log("device " + sn + " answered " + reply);
                        // A missing result counts as -1, so it gives Failure.
                        return reply.optInt("result", -1) == 0 ? LSWifiConfigCode.Success : LSWifiConfigCode.Failure;
                    }
                }
            }
        } catch (IOException | JSONException e) {
            log("set-up failed: " + e);
            return LSWifiConfigCode.Failure;
        }
        // Reached when the deadline passes or the thread is interrupted; finish drops an
        // interrupted run's Timeout.
        return LSWifiConfigCode.Timeout;
    }

    private void finish(final LSWifiConfig config, final LSWifiConfigCode code) {
        // This checks the thread that calls finish: the worker, or for ParamError the caller of
        // startConfigBySn.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        log("result " + code);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.wifiConfigCallBack(config, code);
                }
            }
        });
    }

    private void log(String msg) {
        if (logEnable) {
            Log.i(TAG, msg);
        }
    }
}
