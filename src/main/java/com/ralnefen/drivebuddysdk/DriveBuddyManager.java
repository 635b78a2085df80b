/*
 * Drives the SDK's lifecycle from the app's calls and from activity transitions. setup stores the
 * configuration, subscribes to in-vehicle enter and exit transitions when detection is on, and
 * registers the driver; teardown removes the subscription, stops recording and resets the stored
 * values. transitionArrived turns an in-vehicle enter into a start of DriveBuddyDrivingService,
 * and any other in-vehicle transition into a stop. Both subscribing and removing use the
 * PendingIntent from getTransitionPendingIntent, so the removal matches the earlier request.
 */
package com.ralnefen.drivebuddysdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;

import com.bosphere.filelogger.FL;
import com.bosphere.filelogger.FLConfig;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;

/**
 * The SDK's entry point: the app calls setup once with its configuration and teardown to stop.
 * Driving is detected through Play Services activity transitions, which arrive at
 * DriveBuddyTransitionReceiver and come back here through transitionArrived.
 */
public class DriveBuddyManager {

    /**
     * Play Services answers transition requests later; a failure is only logged.
     */
    private static final OnFailureListener logTransitionFailure = new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
            FL.d("m- activity transition request failed: " + e);
        }
    };

    /* Sets up the logger, the configuration, driving detection and the driver */
    public static void setup(Context context, DriveBuddyConfiguration config, DriveBuddyOperationalCallback callback) {
        // FL is initialised on each entry, so the lines below land in the SDK's log directory
        // whichever entry runs first in a process.
        initLogger(context);
        FL.d("m- setup Enter");
        // Stored first, because the network setup and the driving service's notification read the
        // configuration from preferences.
        DriveBuddySharedPreferences.setup(context, config);

        if (config.getDrivingDetection()) {
            ActivityTransitionRequest request = new ActivityTransitionRequest(getTransitions());
            // The answer comes later on another thread, and setup does not wait for it, so the
            // callback below reports registration only.
            ActivityRecognition.getClient(context)
                    .requestActivityTransitionUpdates(request, getTransitionPendingIntent(context))
                    .addOnFailureListener(logTransitionFailure);
        }

        // The message passed on false names the two reasons it can be false.
        boolean registered = DriveBuddyNetworkManager.setup(context);
        FL.d("m- setup Exit registered: " + registered);
        callback.onCompletion(registered, registered ? null
                : "The driver is not registered yet: no internet connection, or the registration is still running.");
    }

    /* Stops driving detection and recording, and clears the configuration */
    public static void teardown(Context context, DriveBuddyOperationalCallback callback) {
        initLogger(context);
        FL.d("m- teardown");
        // The PendingIntent equals the one setup used (same receiver, request code 0), which is
        // what lets Play Services match and remove the subscription.
        ActivityRecognition.getClient(context).removeActivityTransitionUpdates(getTransitionPendingIntent(context))
                .addOnFailureListener(logTransitionFailure);
        // If the service is running, its onDestroy writes the remaining drive as a unit file
        // before the preferences are reset.
        context.stopService(new Intent(context, DriveBuddyDrivingService.class));
        DriveBuddySharedPreferences.resetAll(context);
        callback.onCompletion(true, null);
    }

    /* Makes FL write into the SDK's log directory */
    static void initLogger(Context context) {
        // Log files go to DriveBuddyStorageManager's log directory, which is where the uploads
        // take them from.
        FL.init(new FLConfig.Builder(context)
                .dir(DriveBuddyStorageManager.getLogDir(context))
                .logToFile(true)
                .build());
        FL.setEnabled(true);
    }

    /* Entering a vehicle starts the driving service, leaving it stops the service */
    static void transitionArrived(ActivityTransitionEvent event, Context context) {
        FL.d("m- transitionArrived " + event);
        // Only in-vehicle transitions are requested, but any other type is still ignored here.
        if (event.getActivityType() != DetectedActivity.IN_VEHICLE) {
            return;
        }
        Intent intent = new Intent(context, DriveBuddyDrivingService.class);
        // Only enter and exit are requested, so anything other than enter is an exit and stops the
        // service.
        if (event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
            // From Android O on, a background start must go through startForegroundService; the
            // service then calls startForeground in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            context.stopService(intent);
        }
    }

    /**
     * Both directions are requested, so the receiver hears both the start and the end of a drive.
     */
    private static ArrayList<ActivityTransition> getTransitions() {
        ArrayList<ActivityTransition> transitions = new ArrayList<>();
        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build());
        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build());
        return transitions;
    }

    private static PendingIntent getTransitionPendingIntent(Context context) {
        Intent intent = new Intent(context, DriveBuddyTransitionReceiver.class);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for this receiver and request code, reused
        // by every setup and teardown.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
