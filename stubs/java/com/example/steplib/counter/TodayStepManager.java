// Stand-in for steplib's TodayStepManager: starts the step counting service.
package com.example.steplib.counter;

import android.app.Application;
import android.content.Intent;

public class TodayStepManager {

    public static void startTodayStepService(Application application) {
        application.startService(new Intent(application, TodayStepService.class));
    }
}
