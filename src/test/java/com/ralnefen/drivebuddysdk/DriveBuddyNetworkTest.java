/*
 * Runs the network path against DriveBuddyApiStub and the Azurite storage emulator. It covers
 * driver registration, the token fetch, the upload service pushing unit files, crash files and
 * logs as blobs and announcing them to the API, and the Wi-Fi receiver that fetches a token. Each
 * test gets a fresh stub, whose URL replaces DriveBuddyNetworkManager.apiURL before setup; the
 * stub is stopped after the test. A saved file or a getToken call leads to an upload start
 * request, so tests wait for "us- initUpload exit" lines, then create the uploader by hand and
 * wait until it stops itself.
 */
package com.ralnefen.drivebuddysdk;

import static com.ralnefen.drivebuddysdk.DriveBuddyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.ralnefen.drivebuddysdk.ProtoFiles.ProtoBuf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.DriveBuddyApiStub;

/**
 * Needs Azurite: run through stubs/azurite.sh, as README says.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveBuddyNetworkTest {

    /**
     * A fixed start time in seconds for the built unit files.
     */
    private static final double START = 1700000000;

    private DriveBuddyApiStub api;

    @Before
    public void setUp() throws Exception {
        resetSdk();
        api = new DriveBuddyApiStub();
        DriveBuddyNetworkManager.apiURL = api.url();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static String setupDriver(String sdkKey, String userName) throws Exception {
        DriveBuddyManager.setup(app(), configuration(sdkKey, userName, false), new DriveBuddyOperationalCallback() {
            @Override
            public void onCompletion(boolean succeed, String errorMessage) {
            }
        });
        // Waits for the registration reply, whatever its outcome, before reading the stored ID,
        // which stays "0" on refusal.
        waitFor(() -> log().contains("nm- getDriverID exit"));
        return DriveBuddySharedPreferences.getDriverID(app());
    }

    /**
     * Builds one location whose samples carry only a z value, so each magnitude equals the value
     * given; the end time is the start plus the sample count.
     */
    private static ProtoBuf.UnitFile.Builder unitFile(long driverId, float... magnitudes) {
        ProtoBuf.LocData.Builder locData = ProtoBuf.LocData.newBuilder()
                .setTimestamp(START).setLatitude(41.5f).setLongitude(29.25f).setSpeed(12.5f);
        for (int i = 0; i < magnitudes.length; i++) {
            locData.addAccData(ProtoBuf.AccData.newBuilder().setTimestamp(START + i).setZ(magnitudes[i]));
        }
        return ProtoBuf.UnitFile.newBuilder().setDriverId(driverId)
                .setStartTime(START).setEndTime(START + magnitudes.length).addLocData(locData);
    }

    @Test
    public void registrationStoresTheDriverIdThatTheApiGives() throws Exception {
        // The stub gives ID 1 to the first registration, and that POST is the only request
        // recorded.
        assertEquals("1", setupDriver("key-1", "ada"));
        assertEquals(Collections.singletonList("POST /driver/"), api.requests);
    }

    @Test
    public void aRefusedRegistrationLeavesTheDriverIdZero() throws Exception {
        // A blank SDK key is turned away: the stub counts a refusal and records no accepted
        // request.
        assertEquals("0", setupDriver(" ", "ada"));
        assertTrue(api.refused > 0);
        assertTrue(api.requests.isEmpty());
    }

    @Test
    public void afterGetTokenTheUploadServiceUploadsReportsAndDeletesTheFiles() throws Exception {
        String driverId = setupDriver("key-1", "ada");
        File logDir = DriveBuddyStorageManager.getLogDir(app());
        // A log file last modified a day ago. After the run it is uploaded and deleted, while the
        // current log stays, leaving one file.
        File oldLog = new File(logDir, "2026-01-01.log");
        Files.write(oldLog.toPath(), "old line\n".getBytes(StandardCharsets.UTF_8));
        oldLog.setLastModified(System.currentTimeMillis() - 86400000L);

        // Each saved file fetches a token, which asks the system to start the upload service.
        DriveBuddyStorageManager.saveUnitFile(unitFile(1, 9.8f, 9.9f), app());
        // Its magnitudes 9.8, 70 and 2 have a standard deviation of about 30.4, above the crash
        // threshold.
        DriveBuddyStorageManager.saveCrashFile(unitFile(1, 9.8f, 70f, 2f), app());
        // Two saves lead to two token fetches and two initUpload exits.
        waitFor(() -> count(log(), "us- initUpload exit") == 2);
        File unit = DriveBuddyStorageManager.getUnitFiles(app()).get(0);
        File crash = DriveBuddyStorageManager.getCrashFiles(app()).get(0);

        ServiceController<DriveBuddyUploaderService> uploader = createStartedService(DriveBuddyUploaderService.class);
        waitFor(() -> shadowOf(uploader.get()).isStoppedBySelf() && api.files.size() == 1 && api.crashes.size() == 1);

        // Each file is deleted once it has been uploaded.
        assertFalse(unit.exists() || crash.exists() || oldLog.exists());
        assertEquals(1, logDir.listFiles().length);
        ArrayList<String> blobs = new ArrayList<>(api.blobNames());
        Collections.sort(blobs);
        // Sorted blob names: the crash file, the old log renamed with the log_ prefix and driver
        // ID, then the unit file.
        assertEquals(java.util.Arrays.asList(crash.getName(), "log_" + driverId + "_2026-01-01.log", unit.getName()), blobs);
        assertEquals(unit.getName(), api.files.get(0).getString("file_name"));
        assertEquals(driverId, api.crashes.get(0).getString("driver_id"));
        // The reported std matches the local computation for the same samples, about 30.4.
        assertEquals(DriveBuddyCrashSaver.getStd(new ArrayList<>(unitFile(1, 9.8f, 70f, 2f).getLocData(0).getAccDataList())),
                Double.parseDouble(api.crashes.get(0).getString("std")), 1e-9);
        // 41.5 is exact as a float, so a tight tolerance holds.
        assertEquals(41.5, Double.parseDouble(api.crashes.get(0).getString("lat")), 1e-6);
    }

    @Test
    public void theUploadServiceUploadsEveryPendingUnitFile() throws Exception {
        setupDriver("key-1", "ada");
        File unitDir = DriveBuddyStorageManager.getUnitFilesDir(app());
        // Written straight into the directory rather than through saveUnitFile, so none of these
        // fetches a token.
        for (int i = 0; i < 40; i++) {
            Files.write(new File(unitDir, "unit_1_" + i).toPath(), new byte[]{1});
        }
        // One token fetch leads to a single upload run, which has to cover all 40 files.
        DriveBuddyNetworkManager.getToken(app());
        waitFor(() -> log().contains("us- initUpload exit"));

        // The upload threads take files off the pending set while onCreate still goes through it.
        ServiceController<DriveBuddyUploaderService> uploader = createStartedService(DriveBuddyUploaderService.class);
        // The run is done only when every file has been announced and the service has stopped
        // itself.
        waitFor(() -> shadowOf(uploader.get()).isStoppedBySelf() && api.files.size() == 40);

        // Every file is deleted after its upload, including those the threads removed from the
        // pending set mid-iteration.
        assertEquals(0, unitDir.listFiles().length);
        assertEquals(40, api.blobNames().size());
    }

    @Test
    public void withoutAContainerTheUploadServiceUploadsNothingAndStops() {
        // On a first run nothing has been logged yet.
        assertTrue(DriveBuddyStorageManager.getLogFiles(app()).isEmpty());
        // Offline, the saved file gets no token, so the uploader starts without a container.
        setOffline();
        DriveBuddyStorageManager.saveUnitFile(unitFile(1, 9.8f), app());

        // Only created, not started: onCreate alone stops the service.
        DriveBuddyUploaderService uploader = org.robolectric.Robolectric.buildService(DriveBuddyUploaderService.class).create().get();

        assertTrue(shadowOf(uploader).isStoppedBySelf());
        // The unit file is kept for a later run.
        assertEquals(1, DriveBuddyStorageManager.getUnitFiles(app()).size());
    }

    @Test
    public void aWifiConnectionFetchesATokenAtMostOnceAnHour() throws Exception {
        setupDriver("key-1", "ada");
        // The receiver may run in a fresh process, where only the stored preferences are left.
        DriveBuddySharedPreferences.mSdkKey = null;
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        app().sendBroadcast(intent);
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> log().contains("us- initUpload exit"));
        // A second Wi-Fi connection within the hour.
        app().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        // One "Wifi is connected" line and one token GET: the second broadcast within the hour
        // fetches nothing.
        assertEquals(1, count(log(), "wr- Wifi is connected"));
        assertEquals(1, Collections.frequency(api.requests, "GET /token/"));
    }
}
