package com.ralnefen.drivebuddysdk;

import android.content.Context;

import com.bosphere.filelogger.FL;
import com.ralnefen.drivebuddysdk.ProtoFiles.ProtoBuf;

import io.sentry.Sentry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DriveBuddyStorageManager {

    private static File unitFileDir;
    private static File crashFileDir;
    private static File logDir;

    /**
     * Saves the file and enters the upload service
     *
     * @param unitFile buffered and initialised protocol buffer ready to build
     */
    static void saveUnitFile(ProtoBuf.UnitFile.Builder unitFile, Context context) {
        // The file name depends on the builder's driver ID and times, so those must be set first.
        FL.d("sm- saveUnitFile Enter");
        String filename = getFileName("unit", unitFile);

        try {
            // A file with the same name is overwritten.
            try (FileOutputStream outputStream = new FileOutputStream(getUnitFilesDir(context) + "/" + filename)) {
                unitFile.build().writeTo(outputStream);
            }

            // Every saved file also triggers a network setup and a token fetch, which in turn
            // starts an upload.
            DriveBuddyNetworkManager.setup(context);
            DriveBuddyNetworkManager.getToken(context);

        } catch (Exception e) {
            e.printStackTrace();
            Exception e2 = new Exception("VERSION 0.1.5.449 - " + e);
            Sentry.capture(e2);
        }

    }

    /**
     * Works like saveUnitFile but writes to the crash directory, and its errors are only printed.
     */
    static void saveCrashFile(ProtoBuf.UnitFile.Builder unitFile, Context context) {
        FL.d("sm- saveUnitFile Enter");
        String filename = getFileName("crash", unitFile);

        try {
            try (FileOutputStream outputStream = new FileOutputStream(getCrashFilesDir(context) + "/" + filename)) {
                unitFile.build().writeTo(outputStream);
            }

            DriveBuddyNetworkManager.setup(context);
            DriveBuddyNetworkManager.getToken(context);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /* Get filename */
    static String getFileName(String fileType, ProtoBuf.UnitFile.Builder unitFile) {
        // Both times are in seconds; any fraction is dropped.
        String startTime = convertTimestamp(unitFile.getStartTime());
        String endTime = convertTimestamp(unitFile.getEndTime());

        //Save the filename in  format [TYPE]_[DRIVERID]_[START]_[END]
        return fileType + "_" + unitFile.getDriverId() + "_" + startTime + "_" + endTime;
    }

    /* Convert timestamp */
    static String convertTimestamp(double timestamp) {
        // Formatted in the device's default time zone; for example 1500000000 s becomes
        // 1500000000000 ms.
        DateTime dateTime = new DateTime((long) timestamp * 1000);
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyMMdd-HHmmss");
        return dateTimeFormatter.print(dateTime);
    }

    /**
     * Getter for unitFilesDir
     *
     * @param context application context
     * @return unitFilesDir
     */
    static File getUnitFilesDir(Context context) {
        // The directory path is built once and cached; the first call needs a valid context.
        if (unitFileDir == null) {
            unitFileDir = new File(context.getFilesDir() + File.separator + "unitfiles/");
        }
        // mkdirs is called again if the directory has been deleted.
        if (!unitFileDir.exists()) {
            unitFileDir.mkdirs();
        }
        FL.d("sm- getUnitFilesDir Exit returning: " + unitFileDir);

        return unitFileDir;
    }

    /**
     * Getter for crashFilesDir
     *
     * @param context application context
     * @return crashFilesDir
     */
    static File getCrashFilesDir(Context context) {
        if (crashFileDir == null) {
            crashFileDir = new File(context.getFilesDir() + File.separator + "crashfiles/");
        }
        if (!crashFileDir.exists()) {
            crashFileDir.mkdirs();
        }
        FL.d("sm- getCrashFilesDir Exit returning: " + crashFileDir);
        return crashFileDir;
    }

    /**
     * Getter for logs dir.
     * Returns the  files dir + "/logs/".
     * Creates if it is not exists.
     *
     * @param context application context
     * @return log dir file
     */
    static File getLogDir(Context context) {
        if (logDir == null) {
            logDir = new File(context.getFilesDir() + File.separator + "logs/");
        }
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        FL.d("sm- getLogDir returning: " + logDir);
        return logDir;
    }

    /**
     * Returns an ArrayList<> of File of the files from the crash files directory.
     */
    static ArrayList<File> getCrashFiles(Context context) {
        // listFiles returns null if the directory cannot be read, which makes asList throw.
        ArrayList<File> files = new ArrayList<>(Arrays.asList(getCrashFilesDir(context).listFiles()));
        return files;
    }

    /**
     * Returns an ArrayList<> of File of  the files from the unit files directory.
     */
    static ArrayList<File> getUnitFiles(Context context) {
        ArrayList<File> files = new ArrayList<>(Arrays.asList(getUnitFilesDir(context).listFiles()));
        return files;
    }

    /**
     * Returns an ArrayList<> of File of  the files from the log directory.
     * Sorted from oldest to newest files.
     * Doesn't return with the newest one.
     *
     * @param context application context
     * @return arraylist of logFiles
     */
    static ArrayList<File> getLogFiles(Context context) {

        ArrayList<File> files = new ArrayList<>(Arrays.asList(getLogDir(context).listFiles()));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                long m1 = o1.lastModified();
                long m2 = o2.lastModified();
                return Long.compare(m1, m2);
            }
        });

        // The newest log file is left out; an empty directory gives an empty list.
        return new ArrayList<>(files.subList(0, Math.max(files.size() - 1, 0)));
    }

    /**
     * Deletes a File from the SDKs files directory
     *
     * @param f file wich will bo deleted
     * @return if the file is deleted
     */
    static boolean deleteFile(File f) {

        FL.d("DriveBuddyStorageManager deleteFile Enter file: " + f);

        // Returns false if the file could not be deleted or does not exist.
        return f.delete();
    }

}
