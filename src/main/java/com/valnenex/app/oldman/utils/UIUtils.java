/*
 * Shortcuts that go through the application context from MyApp for toasts, resources and delayed
 * tasks.
 */
package com.valnenex.app.oldman.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.valnenex.app.oldman.app.MyApp;

public class UIUtils {

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return MyApp.getContext();
    }

    public static void showToast(String msg) {
        // Uses the application context, so no Activity is needed.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    public static String[] getStringArr(int id) {
        return getContext().getResources().getStringArray(id);
    }

    public static int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    public static void postTaskDelay(Runnable task, int delayMillis) {
        // The delay counts from the moment of posting.
        mHandler.postDelayed(task, delayMillis);
    }
}
