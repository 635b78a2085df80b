/*
 * Checks what DriveBuddyDrivingService writes while offline. A calm drive longer than five minutes
 * gives one unit file while it runs and a second one at destroy. A wide spread of acceleration
 * magnitudes at one location gives a crash file. Each test sends an enter transition, starts the
 * service, feeds samples and locations through drive, and then parses the written files back with
 * the protobuf parser to check the driver ID, counts, values and file names.
 */
package com.ralnefen.drivebuddysdk;

import static com.ralnefen.drivebuddysdk.DriveBuddyTestSupport.*;
import static org.junit.Assert.*;

import com.google.android.gms.location.ActivityTransition;
import com.ralnefen.drivebuddysdk.ProtoFiles.ProtoBuf;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DriveBuddyDrivingServiceTest {

    /**
     * Values stay close to 9.8, so their spread stays far below the crash threshold of 15.
     */
    private static final float[] CALM = {9.7f, 9.9f, 9.8f, 10.1f, 9.6f};
    /**
     * As magnitudes: mean 31.32, mean of squares 1864.2, variance 883.3, standard deviation about
     * 29.7, which is above 15.
     */
    private static final float[] SHAKE = {9.8f, 70f, 2f, 65f, 9.8f};

    @Before
    public void setUp() throws Exception {
        resetSdk();
        setOffline();
        prepareDevice();
        // Offline there is no registration, so ID 42 is set directly; it shows up in the file
        // contents and names.
        DriveBuddySharedPreferences.setDriverID(app(), "42");
    }

    private ServiceController<DriveBuddyDrivingService> startDriving() {
        sendTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        return createStartedService(DriveBuddyDrivingService.class);
    }

    private static ProtoBuf.UnitFile parse(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return ProtoBuf.UnitFile.parseFrom(in);
        }
    }

    @Test
    public void aDriveOfMoreThanFiveMinutesGivesUnitFiles() throws Exception {
        ServiceController<DriveBuddyDrivingService> service = startDriving();
        for (long second = 0; second <= 330; second += 30) {
            drive(second, CALM);
        }
        File unitFiles = new File(app().getFilesDir(), "unitfiles");
        File[] written = unitFiles.listFiles();
        // Twelve locations over 330 seconds give exactly one unit file while the service still
        // runs.
        assertEquals(1, written.length);

        ProtoBuf.UnitFile unitFile = parse(written[0]);
        assertEquals(42, unitFile.getDriverId());
        // One LocData per drive call at seconds 0 to 330 in steps of 30 makes 12.
        assertEquals(12, unitFile.getLocDataCount());
        // Each location carries the samples fed with it, one per CALM value.
        assertEquals(CALM.length, unitFile.getLocData(3).getAccDataCount());
        assertEquals(CALM[1], unitFile.getLocData(3).getAccData(1).getZ(), 0);
        // Times are in seconds, so 330 apart, within 1.
        assertEquals(330, unitFile.getEndTime() - unitFile.getStartTime(), 1);
        // The file name is unit_, the driver ID, then the converted start and end times.
        assertEquals("unit_42_" + DriveBuddyStorageManager.convertTimestamp(unitFile.getStartTime())
                + "_" + DriveBuddyStorageManager.convertTimestamp(unitFile.getEndTime()), written[0].getName());

        // The rest of the drive is written when the driver gets out.
        drive(360, CALM);
        drive(390, CALM);
        // Exit asks the system to stop the service, and destroy runs onDestroy, which writes the
        // two locations since the first file as a second unit file.
        sendTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT);
        service.destroy();
        assertEquals(2, unitFiles.listFiles().length);
    }

    @Test
    public void aHardShakeGivesACrashFileAndCalmDrivingNone() throws Exception {
        startDriving();
        drive(0, CALM);
        drive(1, CALM);
        // Two calm locations give no crash file.
        assertEquals(0, DriveBuddyStorageManager.getCrashFiles(app()).size());

        drive(2, SHAKE);

        ArrayList<File> crashFiles = DriveBuddyStorageManager.getCrashFiles(app());
        assertEquals(1, crashFiles.size());
        assertTrue(crashFiles.get(0).getName().startsWith("crash_42_"));
        ProtoBuf.UnitFile crash = parse(crashFiles.get(0));
        // The crash report is made from the last LocData of the crash file.
        ProtoBuf.LocData fix = crash.getLocData(crash.getLocDataCount() - 1);
        // Latitude is stored as a float, hence the 1e-5 tolerance.
        assertEquals(41.0002, fix.getLatitude(), 1e-5);
        assertEquals(SHAKE.length, fix.getAccDataCount());
        // Population standard deviation of the shake's magnitudes.
        assertEquals(29.7, DriveBuddyCrashSaver.getStd(new ArrayList<>(fix.getAccDataList())), 0.1);
    }
}
