package com.ralnefen.drivebuddysdk;

import android.content.Context;
import android.location.Location;

import com.bosphere.filelogger.FL;
import com.ralnefen.drivebuddysdk.ProtoFiles.ProtoBuf;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Judges the acceleration samples of each location fix: when their magnitudes spread more than
 * the threshold, the fix and its samples are saved as a crash file.
 */
class DriveBuddyCrashSaver {

    /**
     * Standard deviation of the acceleration magnitude, in m/s², above which a fix counts as a
     * crash; driving on a bad road stays well below it.
     */
    static final double CRASH_STD_THRESHOLD = 15;

    /* Saves a crash file when the samples of the fix are a crash */
    static void checkCrash(Context context, Location l, ArrayList<ProtoBuf.AccData> accData) {
        // With no samples there is no spread, and getStd would divide by zero and get(0) below
        // would throw.
        if (accData.isEmpty()) {
            return;
        }
        double std = getStd(accData);
        // A spread exactly at the threshold is not a crash.
        if (std <= CRASH_STD_THRESHOLD) {
            return;
        }
        FL.d("cs- crash detected, std: " + std);

        ProtoBuf.LocData.Builder locData = ProtoBuf.LocData.newBuilder();
        // Location time is in milliseconds, while the file keeps seconds.
        locData.setTimestamp(l.getTime() / 1000);
        locData.setLatitude((float) l.getLatitude());
        locData.setLongitude((float) l.getLongitude());
        locData.setAccuracy(l.getAccuracy());
        locData.setSpeed(l.getSpeed());
        locData.addAllAccData(accData);

        ProtoBuf.UnitFile.Builder crashFile = ProtoBuf.UnitFile.newBuilder();
        // Raw offset in seconds, without daylight saving: UTC+3 gives 10800.
        crashFile.setTimezoneoffset(TimeZone.getDefault().getRawOffset() / 1000);
        // Throws NumberFormatException if the stored ID is not a number.
        crashFile.setDriverId(Long.parseLong(DriveBuddySharedPreferences.getDriverID(context)));
        // The file spans the first to the last sample, not the time of the fix.
        crashFile.setStartTime(accData.get(0).getTimestamp());
        crashFile.setEndTime(accData.get(accData.size() - 1).getTimestamp());
        // The fix is the last LocData, the one the crash report is made from.
        crashFile.addLocData(locData);

        DriveBuddyStorageManager.saveCrashFile(crashFile, context);
    }

    /* Standard deviation of the acceleration magnitudes of the samples */
    static double getStd(ArrayList<ProtoBuf.AccData> accData) {
        double sum = 0;
        double squares = 0;
        for (ProtoBuf.AccData a : accData) {
            double magnitude = Math.sqrt(a.getX() * a.getX() + a.getY() * a.getY() + a.getZ() * a.getZ());
            sum += magnitude;
            squares += magnitude * magnitude;
        }
        // Population standard deviation as sqrt(mean of squares − mean²): magnitudes 3 and 5 give
        // mean 4, 34 / 2 = 17, 17 − 16 = 1, so std 1.
        double mean = sum / accData.size();
        // Rounding can make the difference slightly negative; max(0, …) keeps sqrt from returning
        // NaN.
        return Math.sqrt(Math.max(0, squares / accData.size() - mean * mean));
    }
}
