/*
 * Handles activity-transition broadcasts by setting up the logger and passing each transition
 * event in the result to DriveBuddyManager, in list order, but only while driving detection is
 * enabled in shared preferences.
 */
package com.ralnefen.drivebuddysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bosphere.filelogger.FL;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

public class DriveBuddyTransitionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // When detection is off, the broadcast is ignored entirely, so neither the logger nor any
        // event is touched.
        if (DriveBuddySharedPreferences.getDrivingDetection(context)) {
            DriveBuddyManager.initLogger(context);
            FL.d("tr- Enter");
            ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
            assert result != null;
            for (ActivityTransitionEvent event : result.getTransitionEvents()) {
                DriveBuddyManager.transitionArrived(event, context);
            }
        }
    }
}
