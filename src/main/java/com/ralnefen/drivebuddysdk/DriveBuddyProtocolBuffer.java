package com.ralnefen.drivebuddysdk;

import android.content.Context;
import android.location.Location;

import com.bosphere.filelogger.FL;
import com.ralnefen.drivebuddysdk.ProtoFiles.ProtoBuf;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * This is the Protocol Buffer class.
 * Saves two different ArrayLists(accDataArrayList, locDataArrayList) to make one locData.unitFile.
 */

class DriveBuddyProtocolBuffer {

    /**
     * LocData entries waiting for the next unit file; they are cleared once a file is written.
     */
    static ArrayList<ProtoBuf.LocData> locDataArrayList = new ArrayList<>();
    /**
     * Measured in seconds: 300 means roughly one unit file every 5 minutes of location data.
     */
    private static int unitFileSaveInterval = 300;

    /**
     * Accelerometer samples gathered since the last location fix; each fix takes all of them in.
     */
    static ArrayList<ProtoBuf.AccData> accDataArrayList = new ArrayList<>();

    /* Adds the LocDatas into a unit file and saves it into the unitFiles directory in the application*/
    static synchronized void addUnitFile(Context context) {
        FL.d("pb- addUnitFile");
        //If the location data list is empty
        if (locDataArrayList.isEmpty()) {
            FL.d("Location Data count is smaller than limit.");
            return;
        }
        // Assumes every LocData holds at least one AccData, which holds because saveLocData
        // returns early when the list is empty.
        double endTime = locDataArrayList.get(locDataArrayList.size() - 1).getAccData(
                locDataArrayList.get(locDataArrayList.size() - 1).getAccDataCount() - 1).getTimestamp();
        double startTime = locDataArrayList.get(0).getAccData(0).getTimestamp();

        //Create the unit file
        ProtoBuf.UnitFile.Builder unitFile = ProtoBuf.UnitFile.newBuilder();
        // Only the raw offset is used, so daylight saving is ignored; for example UTC+3 gives
        // 10800.
        unitFile.setTimezoneoffset(TimeZone.getDefault().getRawOffset() / 1000);
        // Throws NumberFormatException if the stored ID is not numeric; the default "0" parses to
        // 0.
        unitFile.setDriverId(Long.parseLong(DriveBuddySharedPreferences.getDriverID(context)));
        unitFile.setStartTime(startTime);
        unitFile.setEndTime(endTime);
        unitFile.addAllLocData(locDataArrayList);
        unitFile.build();

        // The list is cleared before the save, so the data is dropped even if the write fails.
        locDataArrayList.clear();

        DriveBuddyStorageManager.saveUnitFile(unitFile, context);
        FL.d("pb- addUnitFile Exit");
    }

    /* Adds the Location object into the unit file 'LocData' */
    static synchronized void saveLocData(Context context, Location l) {
        //If Acceleration Data list is empty
        if (accDataArrayList.isEmpty()) {
            FL.d("Acceleration Data count is smaller than limit.");
            return;
        }

        //Direction
        boolean direction = true;
        // Direction is true when the speed went up since the previous fix, and is also true for
        // the first fix.
        if (!locDataArrayList.isEmpty()) {
            direction = l.getSpeed() > locDataArrayList.get(locDataArrayList.size() - 1).getSpeed();
        }

        //Location Data object that will be put into protocol buffer
        ProtoBuf.LocData.Builder locData = ProtoBuf.LocData.newBuilder();
        // Stores whole seconds from the location time in milliseconds.
        locData.setTimestamp(l.getTime() / 1000);
        locData.setLatitude((float) l.getLatitude());
        locData.setLongitude((float) l.getLongitude());
        locData.setAccuracy(l.getAccuracy());
        locData.setSpeed(l.getSpeed());
        locData.setDirection(direction);
        locData.addAllAccData(accDataArrayList);
        accDataArrayList.clear();
        locDataArrayList.add(locData.build());

        //In every 5 minutes the adds unit files and sends them to the cloud
        if (l.getTime() / 1000 - (long) locDataArrayList.get(0).getTimestamp() > unitFileSaveInterval)
            addUnitFile(context);
    }

    //Method used to get the Accelerometer samples arrived from the Event Listener
    static synchronized void saveAccData(DriveBuddySensorEvent event) {
        //Acceleration object to put into the ArrayList
        ProtoBuf.AccData.Builder accData = ProtoBuf.AccData.newBuilder();
        accData.setTimestamp(event.timestamp);
        accData.setX(event.X);
        accData.setY(event.Y);
        accData.setZ(event.Z);
        accDataArrayList.add(accData.build());
    }
}
