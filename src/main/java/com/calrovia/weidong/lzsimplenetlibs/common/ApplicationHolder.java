/*
 * Keeps one process-wide Application reference, which stays null until setmApplication is called.
 */
package com.calrovia.weidong.lzsimplenetlibs.common;

import android.app.Application;

/**
 * 持有Application，供读写SharedPreferences
 */
public final class ApplicationHolder {

    /**
     * Static, so every caller shares it for the life of the process.
     */
    private static Application mApplication;

    public static void setmApplication(Application application) {
        mApplication = application;
    }

    public static Application getmApplication() {
        return mApplication;
    }
}
