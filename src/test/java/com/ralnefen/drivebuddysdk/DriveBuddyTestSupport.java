/*
 * Test helpers that play Android's and Play Services' side for the SDK under Robolectric. resetSdk
 * clears SDK statics and Play Services singletons so one test's state doesn't leak into the next.
 * prepareDevice must run before drive, because it registers the accelerometer that drive looks up
 * and sets the wall-clock start that drive stamps on each fix. sendTransition and drive post their
 * events and then idle the main looper, so receivers and listeners have run before the call
 * returns. log and count read back the SDK's log files, and waitFor polls a condition while it
 * keeps the main looper running.
 */
package com.ralnefen.drivebuddysdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.internal.GmsClientSupervisor;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Does Android's and Play Services' part for the tests: transitions, sensor samples and fixes.
 */
class DriveBuddyTestSupport {

    static final String EXTRA_TRANSITION_RESULT = "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT";

    /**
     * Wall-clock milliseconds set by prepareDevice; drive stamps each fix with driveStart + second
     * * 1000, so this stays 0 if prepareDevice was skipped.
     */
    private static long driveStart;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /* Robolectric gives each test a new files folder, but the SDK keeps its folders and lists in statics */
    static void resetSdk() throws Exception {
        for (String name : new String[]{"unitFileDir", "crashFileDir", "logDir"}) {
            // getDeclaredField throws NoSuchFieldException when a field is renamed, so a stale
            // name fails the test instead of silently leaving a folder cached.
            Field field = DriveBuddyStorageManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Play Services keeps these once a process, bound to the looper and context of the last test.
        for (Class<?> singleton : new Class<?>[]{GoogleApiManager.class, GmsClientSupervisor.class}) {
            for (Field field : singleton.getDeclaredFields()) {
                // Only fields typed as the class itself are cleared, and set(null, null) works
                // only because these are static; an instance field here would throw.
                if (field.getType() == singleton) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        DriveBuddyProtocolBuffer.accDataArrayList.clear();
        DriveBuddyProtocolBuffer.locDataArrayList.clear();
        DriveBuddyNetworkManager.container = null;
        // Minus delay rather than 0: for a delay of d, at clock 0 the gap now - lastAlarm already
        // equals d.
        DriveBuddyWifiReceiver.lastAlarm = -DriveBuddyWifiReceiver.delay;
    }

    static void setOffline() {
        // A null active network makes ConnectivityManager report no connection at all.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static DriveBuddyConfiguration configuration(String sdkKey, String userName, boolean drivingDetection) {
        return new DriveBuddyConfiguration(sdkKey, userName, "Ada", "Lovelace", userName + "@example.com",
                drivingDetection, new DriveBuddyNotification("Recording", "Drive safely", android.R.drawable.ic_menu_mylocation));
    }

    /* Delivers an IN_VEHICLE transition to the receiver the way Play Services does */
    static void sendTransition(int transitionType) {
        Intent intent = new Intent(app(), DriveBuddyTransitionReceiver.class);
        ActivityTransitionEvent event = new ActivityTransitionEvent(DetectedActivity.IN_VEHICLE, transitionType,
                SystemClock.elapsedRealtimeNanos());
        // The result is written into the extra as serialized bytes, in the same form Play Services
        // puts it.
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(Collections.singletonList(event)),
                intent, EXTRA_TRANSITION_RESULT);
        app().sendBroadcast(intent);
        // Robolectric only queues the broadcast on the main looper; without idle the receiver
        // would not have run by the time this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /* Creates the service that the SDK asked the system to start */
    static <T extends android.app.Service> ServiceController<T> createStartedService(Class<T> serviceClass) {
        // getNextStartedService removes the intent it returns, so each call checks the next start
        // in order. If nothing was started it gives null, and the message then ends in "but null".
        Intent intent = shadowOf(app()).getNextStartedService();
        if (intent == null || !intent.getComponent().getClassName().equals(serviceClass.getName())) {
            throw new AssertionError("not started: " + serviceClass.getSimpleName() + ", but " + intent);
        }
        // create() runs onCreate only; onStartCommand is not called until the caller asks the
        // controller to start the service.
        return Robolectric.buildService(serviceClass, intent).create();
    }

    /* A device with an accelerometer and GPS permission; the drive's fixes count from now */
    static void prepareDevice() {
        SensorManager sensorManager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric has no sensors by default; getDefaultSensor in drive finds the one added
        // here.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // This is the wall clock, not Robolectric's SystemClock, which the fixes' elapsed-realtime
        // stamps use instead.
        driveStart = System.currentTimeMillis();
    }

    /* Accelerometer samples of these magnitudes over one second, then a fix, at 'second' into the drive */
    static void drive(long second, float... magnitudes) {
        SensorManager sensorManager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < magnitudes.length; i++) {
            // Integer division spreads the samples evenly over the second: second 3 with four
            // magnitudes gives offsets of 3000, 3250, 3500 and 3750 ms.
            long offsetMillis = second * 1000 + i * 1000L / magnitudes.length;
            // The values (0, 0, m) make the vector's length exactly m.
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer)
                    .setValues(new float[]{0, 0, magnitudes[i]})
                    .setTimestamp(SystemClock.elapsedRealtimeNanos() + offsetMillis * 1000000L)
                    .build());
        }
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // The latitude moves 0.0001 degree per second of drive.
        location.setLatitude(41.0 + second / 10000.0);
        location.setLongitude(29.0);
        // The speed cycles from 0 to 24 m/s; second 30 gives 5.
        location.setSpeed(second % 25);
        location.setAccuracy(5);
        location.setTime(driveStart + second * 1000);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + second * 1000000000L);
        // simulateLocation hands the fix to the registered listeners, and idle then runs anything
        // they posted to the main looper.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /* Everything FL wrote */
    static String log() throws Exception {
        StringBuilder log = new StringBuilder();
        // The files are joined in listFiles order, which is not sorted by name.
        for (File file : DriveBuddyStorageManager.getLogDir(app()).listFiles()) {
            log.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        return log.toString();
    }

    static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces and Pattern.quote makes the part literal, so
        // count("a,b,", ",") gives 3 pieces minus 1 = 2. Matches don't overlap, so count("aaa",
        // "aa") is 1.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /* Volley answers on the main looper, so it is run while waiting, up to 20 s of real time */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling delivers the responses already posted to the main looper. The sleep gives
            // background threads time to post more before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
