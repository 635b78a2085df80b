/*
 * Tests DriveBuddyManager offline. setup stores the configuration but reports failure because the
 * driver cannot register. The driving service's foreground notification shows the configured
 * values, or defaults without setup. In-vehicle transitions start and stop the service, and
 * teardown stops recording and resets only the SDK's own preferences. One shared callback keeps
 * the last result in two fields. Play Services answers asynchronously with a failure on this
 * device, so each test that requests or removes transitions waits for that many failure lines
 * before it asserts.
 */
package com.ralnefen.drivebuddysdk;

import static com.ralnefen.drivebuddysdk.DriveBuddyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.location.ActivityTransition;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriveBuddyManagerTest {

    /**
     * Overwritten by every setup or teardown through the callback.
     */
    private boolean succeed = true;
    private String errorMessage;

    private final DriveBuddyOperationalCallback callback = new DriveBuddyOperationalCallback() {
        @Override
        public void onCompletion(boolean s, String message) {
            succeed = s;
            errorMessage = message;
        }
    };

    @Before
    public void setUp() throws Exception {
        resetSdk();
        // Offline, registration cannot complete, which is why setup is expected to report false.
        setOffline();
    }

    /* Play Services answers on its own thread: each test waits for it, so no answer reaches the next test */
    private void awaitPlayServices(int answers) throws Exception {
        // The count covers the whole log since the reset, so callers pass the total expected so
        // far, not the new answers alone.
        waitFor(() -> count(log(), "m- activity transition request failed") == answers);
    }

    private void setup(DriveBuddyConfiguration configuration) throws Exception {
        DriveBuddyManager.setup(app(), configuration, callback);
        // Only a setup with driving detection on requests transitions, so one answer is expected,
        // or none.
        awaitPlayServices(configuration.getDrivingDetection() ? 1 : 0);
    }

    private Notification drivingNotification() {
        sendTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        // Creating the service runs onCreate; the notification it passed to startForeground is
        // read back from the shadow.
        return shadowOf(createStartedService(DriveBuddyDrivingService.class).get()).getLastForegroundNotification();
    }

    @Test
    public void setupStoresTheConfigurationAndTheDrivingNotificationShowsIt() throws Exception {
        setup(configuration("key-1", "ada", true));

        // Offline, setup reports that the driver is not registered, with a message.
        assertFalse(succeed);
        assertNotNull(errorMessage);
        assertEquals("key-1", DriveBuddySharedPreferences.getSdkKey(app()));
        assertEquals("ada", DriveBuddySharedPreferences.getDriverUserName(app()));
        assertEquals("ada@example.com", DriveBuddySharedPreferences.getDriverEmail(app()));
        Notification notification = drivingNotification();
        // The configuration helper's notification values come back through the stored preferences.
        assertEquals("Recording", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Drive safely", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(android.R.drawable.ic_menu_mylocation, notification.icon);
    }

    @Test
    public void withoutSetupTheDrivingNotificationHasTheDefaults() {
        // Without setup, the stored notification falls back to the SDK defaults.
        Notification notification = drivingNotification();

        assertEquals("DriveBuddy", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("DriveBuddy is working", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, notification.icon);
    }

    @Test
    public void inVehicleTransitionsStartAndStopTheDrivingService() throws Exception {
        setup(configuration("key-1", "ada", true));

        sendTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        Intent started = shadowOf(app()).getNextStartedService();
        // The enter transition turns into a start request for the driving service.
        assertEquals(DriveBuddyDrivingService.class.getName(), started.getComponent().getClassName());

        sendTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        Intent stopped = shadowOf(app()).getNextStoppedService();
        // The exit transition turns into a stop request for the same service.
        assertEquals(DriveBuddyDrivingService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void transitionsDoNothingWithDrivingDetectionOff() throws Exception {
        setup(configuration("key-1", "ada", false));

        sendTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER);

        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void teardownStopsDrivingAndClearsTheConfiguration() throws Exception {
        setup(configuration("key-1", "ada", false));
        // A preference of the host app's own, in the same default preferences, to show that
        // teardown leaves it alone.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("hostTheme", "dark").apply();

        DriveBuddyManager.teardown(app(), callback);
        // Teardown always removes transition updates, so one failure is awaited even though setup
        // requested none.
        awaitPlayServices(1);

        assertTrue(succeed);
        assertEquals(DriveBuddyDrivingService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // Reset values read back as "0".
        assertEquals("0", DriveBuddySharedPreferences.getSdkKey(app()));
        assertEquals("0", DriveBuddySharedPreferences.getDriverUserName(app()));
        // Reset brings driving detection back to true, even though setup stored false.
        assertTrue(DriveBuddySharedPreferences.getDrivingDetection(app()));
        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(app()).getString("hostTheme", null));
    }

    @Test
    public void logLinesLandInFilesLogsAndAPlayServicesFailureDoesNotStopSetup() throws Exception {
        // With detection on, a Play Services failure is logged but setup still runs to its end.
        setup(configuration("key-1", "ada", true));

        // Play Services is not on this device: the failure is logged and setup has gone on.
        assertTrue(log().contains("m- setup Exit"));
        File[] logs = new File(app().getFilesDir(), "logs").listFiles();
        // The log lines from this test go into a single file under files/logs.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("m- setup Enter"));
    }
}
