// Stand-in for steplib's TodayStepService: counts today's steps from the step-counter sensor. The
// first reading of the day is kept as the base and today's steps are the reading minus the base
// (0 before any reading today). The binder answers the count through ISportStepInterface.
package com.example.steplib.counter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.example.steplib.ISportStepInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TodayStepService extends Service implements SensorEventListener {

    private static final String PREFS = "today_step";
    private static final String KEY_DAY = "day";
    private static final String KEY_BASE = "base";
    private static final String KEY_STEPS = "steps";

    private SensorManager mSensorManager;
    private SharedPreferences mPrefs;

    private final ISportStepInterface.Stub mStub = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return getTodaySteps();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept in preferences so a restarted service keeps today's base.
        mPrefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mStub;
    }

    @Override
    public void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private synchronized int getTodaySteps() {
        if (!today().equals(mPrefs.getString(KEY_DAY, null))) {
            return 0;
        }
        return mPrefs.getInt(KEY_STEPS, 0);
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
            return;
        }
        // The sensor counts steps since the device booted.
        int reading = (int) event.values[0];
        String day = today();
        int base;
        if (!day.equals(mPrefs.getString(KEY_DAY, null))) {
            base = reading;
        } else {
            base = mPrefs.getInt(KEY_BASE, reading);
            if (reading < base) {
                // The counter restarted from 0 (a reboot today): add on to the steps counted so far.
                base = -mPrefs.getInt(KEY_STEPS, 0);
            }
        }
        mPrefs.edit()
                .putString(KEY_DAY, day)
                .putInt(KEY_BASE, base)
                .putInt(KEY_STEPS, reading - base)
                .apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
