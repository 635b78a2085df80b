/*
 * Runs one whole drive end to end in Robolectric. It sets the SDK up against DriveBuddyApiStub,
 * waits for the driver to be registered, then sends an in-vehicle enter transition and feeds
 * locations and accelerometer samples through the driving service. After the exit transition it
 * counts the unit and crash files written, and waits until each has fetched an upload token. It
 * then runs the uploader by hand until the API has heard of every file, and prints what the API
 * and the blob store received.
 */
package com.ralnefen.drivebuddysdk;

import static com.ralnefen.drivebuddysdk.DriveBuddyTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.location.ActivityTransition;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import stubs.DriveBuddyApiStub;

/**
 * One drive as an app and Android run it, against the API stand-in and Azurite:
 * bash stubs/azurite.sh mvn -B -ntp test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class DriveBuddyExample {

    @Test
    public void run() throws Exception {
        resetSdk();
        DriveBuddyApiStub api = new DriveBuddyApiStub();
        // Set before setup, because DriveBuddyManager.setup registers the driver through
        // DriveBuddyNetworkManager.
        DriveBuddyNetworkManager.apiURL = api.url();
        prepareDevice();

        // The app's part: set the SDK up.
        DriveBuddyConfiguration configuration = new DriveBuddyConfiguration("example-key", "ada", "Ada", "Lovelace",
                "ada@example.com", true, new DriveBuddyNotification("DriveBuddy", "Recording your drive", R.mipmap.ic_launcher));
        DriveBuddyManager.setup(app(), configuration, new DriveBuddyOperationalCallback() {
            @Override
            public void onCompletion(boolean succeed, String errorMessage) {
                System.out.println("setup: " + succeed + (succeed ? "" : " (" + errorMessage + ")"));
            }
        });
        // The stored driver ID reads "0" until registration stores one, and setup may return
        // before that happens.
        waitFor(() -> !DriveBuddySharedPreferences.getDriverID(app()).equals("0"));
        System.out.println("driver ID: " + DriveBuddySharedPreferences.getDriverID(app()));

        // Android's and Play Services' part: a drive of five and a half minutes with one hard shake.
        sendTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        // The enter transition only asks the system to start the service; Robolectric records that
        // request, so the service is created and started here.
        ServiceController<DriveBuddyDrivingService> driving = createStartedService(DriveBuddyDrivingService.class);
        // Twelve steps at seconds 0, 30, …, 330 span more than five minutes. The samples at second
        // 150 spread far beyond the crash threshold of 15, with a standard deviation of about
        // 29.7.
        for (long second = 0; second <= 330; second += 30) {
            drive(second, second == 150 ? new float[]{9.8f, 70f, 2f, 65f, 9.8f} : new float[]{9.7f, 9.9f, 9.8f, 10.1f});
        }
        sendTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        // The service is destroyed only if the exit transition asked to stop it; onDestroy writes
        // the rest of the drive as the last unit file.
        if (shadowOf(app()).getNextStoppedService() != null) {
            driving.destroy();
        }

        // Every file written here should reach the API, so this total is the count the waits below
        // expect.
        int saved = DriveBuddyStorageManager.getUnitFiles(app()).size() + DriveBuddyStorageManager.getCrashFiles(app()).size();
        for (File file : DriveBuddyStorageManager.getUnitFiles(app())) {
            System.out.println("written: " + file.getName());
        }
        for (File file : DriveBuddyStorageManager.getCrashFiles(app())) {
            System.out.println("written: " + file.getName());
        }

        // Each saved file fetched a token, which asked the system to start the upload service.
        waitFor(() -> count(log(), "us- initUpload exit") == saved);
        // Started by hand once each saved file's token request has logged its initUpload exit.
        ServiceController<DriveBuddyUploaderService> uploader = createStartedService(DriveBuddyUploaderService.class);
        // The run is done when the uploader has stopped itself and the API lists every saved file,
        // either as an announced unit file or as a reported crash.
        waitFor(() -> shadowOf(uploader.get()).isStoppedBySelf() && api.files.size() + api.crashes.size() == saved);

        System.out.println("API received: " + api.requests);
        System.out.println("announced files: " + api.files);
        System.out.println("reported crashes: " + api.crashes);
        System.out.println("blobs in Azurite: " + api.blobNames());
        api.stop();
    }
}
