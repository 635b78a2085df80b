/*
 * Stores the SDK key, the driver identity, the driving-detection flag and the notification's text
 * and icon in the app's default SharedPreferences, and mirrors each value in a static field.
 * Setters write the key with apply and then update the mirror. Getters re-read the stored value,
 * refresh the mirror and return the value, so after a restart a mirror holds nothing until its
 * getter runs. setup copies a whole configuration at once, and resetAll removes every key the
 * class writes.
 */
package com.ralnefen.drivebuddysdk;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

/**
 * Setup the driver specific variables for our SDK.
 * sdkKey, selector preferencess
 * notification stuff
 * driverID
 */

public class DriveBuddySharedPreferences {

    /**
     * Static copies of the stored values that start as null, false or 0. They are only as fresh as
     * the last setter or getter call in this process.
     */
    static String mSdkKey;
    static String mDriverID;
    static String mDriverUserName;
    static String mDriverFirstName;
    static String mDriverLastName;
    static String mDriverEmail;
    /**
     * Mirrors the "automaticDriveRecognition" key, whose name differs from the method names, so
     * lookups must use that exact string.
     */
    static boolean mDrivingDetection;
    static String mNotificationTitle;
    static String mNotificationContent;
    /**
     * Resource id of the small icon, stored under the "notificationImage" key.
     */
    static int mNotificationSmallIcon;

    /* Sets up the SharedPreferences */
    static void setup(Context context, DriveBuddyConfiguration config) {

        // The driver ID is not copied from the configuration; it arrives from the server and is
        // written through setDriverID.
        setSdkKey(context, config.getSdkKey());
        setDriverUserName(context, config.getDriverUserName());
        setDrivingDetection(context, config.getDrivingDetection());
        setDriverFirstName(context, config.getDriverFirstName());
        setDriverLastName(context, config.getDriverLastName());
        setDriverEmail(context, config.getDriverEmail());
        // setNotification calls getters on the object returned here, so the configuration must
        // supply a non-null notification.
        setNotification(context, config.getNotification());

    }

    /* Sets Driver ID */
    static void setDriverID(Context context, String driverID) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("driverID", driverID);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getDriverID call right after this already sees the new value.
        edit.apply();
        // A null ID given to putString removes the key, so the next getDriverID falls back to "0".
        mDriverID = driverID;
    }

    /* Gets Driver ID */
    static String getDriverID(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // With "0" as the default, a driver never registered reads as "0", which network setup
        // treats the same as no driver.
        mDriverID = sharedPreferences.getString("driverID", "0");
        // Returns a second read of the stored key, not the mirror field.
        return sharedPreferences.getString("driverID", "0");
    }

    /* Sets sdk key */
    static void setSdkKey(Context context, String sdkKey) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("sdkKey", sdkKey);
        edit.apply();
        mSdkKey = sdkKey;
    }

    /* Get sdk key */
    static String getSdkKey(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Before any setSdkKey this returns "0", and the mirror then holds "0" as well.
        mSdkKey = sharedPreferences.getString("sdkKey", "0");
        return sharedPreferences.getString("sdkKey", "0");
    }

    /* Set driver username */
    static void setDriverUserName(Context context, String driverUserName) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("driverUserName", driverUserName);
        edit.apply();
        mDriverUserName = driverUserName;
    }

    /* Get driver user name */
    static String getDriverUserName(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This value goes into the driver registration body as username; with no name configured,
        // "0" is sent.
        mDriverUserName = sharedPreferences.getString("driverUserName", "0");
        return sharedPreferences.getString("driverUserName", "0");
    }

    /* Set driver first name */
    static void setDriverFirstName(Context context, String driverFirstName) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("driverFirstName", driverFirstName);
        edit.apply();
        mDriverFirstName = driverFirstName;
    }

    /* Gets driver first name */
    static String getDriverFirstName(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Feeds the first_name field of the registration body, and defaults to "0" like the other
        // strings.
        mDriverFirstName = sharedPreferences.getString("driverFirstName", "0");
        return sharedPreferences.getString("driverFirstName", "0");
    }

    /* Sets driver last name */
    static void setDriverLastName(Context context, String driverLastName) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("driverLastName", driverLastName);
        edit.apply();
        mDriverLastName = driverLastName;
    }

    /* Gets driver last name */
    static String getDriverLastName(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Feeds the last_name field of the registration body.
        mDriverLastName = sharedPreferences.getString("driverLastName", "0");
        return sharedPreferences.getString("driverLastName", "0");
    }

    /* Sets driver email */
    static void setDriverEmail(Context context, String driverEmail) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("driverEmail", driverEmail);
        edit.apply();
        mDriverEmail = driverEmail;
    }

    /* Gets driver email */
    static String getDriverEmail(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Feeds the email field of the registration body.
        mDriverEmail = sharedPreferences.getString("driverEmail", "0");
        return sharedPreferences.getString("driverEmail", "0");
    }

    /* Sets automatic driving detection */
    static void setDrivingDetection(Context context, boolean automaticDriveRecognition) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("automaticDriveRecognition", automaticDriveRecognition);
        edit.apply();
        mDrivingDetection = automaticDriveRecognition;
    }

    /* Gets automatic driving detection */
    static boolean getDrivingDetection(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so automatic detection stays on until a configuration turns it off.
        mDrivingDetection = sharedPreferences.getBoolean("automaticDriveRecognition", true);
        return sharedPreferences.getBoolean("automaticDriveRecognition", true);
    }

    /* Sets notification */
    static void setNotification(Context context, DriveBuddyNotification notif) {
        // One editor holds title, content and icon, so a single apply stores all three together.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("notificationTitle", notif.getNotificationTitle());
        edit.putString("notificationContent", notif.getNotificationContent());
        // The icon goes under "notificationImage", the key both readers and resetAll use.
        edit.putInt("notificationImage", notif.getNotificationSmallIcon());
        edit.apply();
        mNotificationTitle = notif.getNotificationTitle();
        mNotificationContent = notif.getNotificationContent();
        mNotificationSmallIcon = notif.getNotificationSmallIcon();
    }

    /**
     * Same effect as the object form, but takes the three values directly.
     */
    static void setNotification(Context context, String notificationTitle, String notificationContent, int notificationSmallIcon) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("notificationTitle", notificationTitle);
        edit.putString("notificationContent", notificationContent);
        edit.putInt("notificationImage", notificationSmallIcon);
        edit.apply();
        mNotificationTitle = notificationTitle;
        mNotificationContent = notificationContent;
        mNotificationSmallIcon = notificationSmallIcon;
    }

    /* Gets notification */
    static Notification getNotification(Context context) {
        // The builder tags the notification with this channel id for Android 8.0 and later.
        String CHANNEL_ID = "driveBuddyNotificationChannel";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Each read also refreshes a mirror field, so both notification getters leave the same
        // three mirrors set.
        mNotificationTitle = sharedPreferences.getString("notificationTitle", "DriveBuddy");
        mNotificationContent = sharedPreferences.getString("notificationContent", "DriveBuddy is working");
        mNotificationSmallIcon = sharedPreferences.getInt("notificationImage", R.mipmap.ic_launcher);
        // A new Notification is built on every call, so values saved by setNotification appear the
        // next time this runs.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(mNotificationTitle)
                .setContentText(mNotificationContent)
                .setSmallIcon(mNotificationSmallIcon)
                .build();
    }

    /* Get the notification as DriveBuddyNotification class */
    static DriveBuddyNotification getDriveBuddyNotification(Context context) {
        // Same reads and defaults as getNotification, returned as the SDK's own value object
        // instead of a built Notification.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mNotificationTitle = sharedPreferences.getString("notificationTitle", "DriveBuddy");
        mNotificationContent = sharedPreferences.getString("notificationContent", "DriveBuddy is working");
        mNotificationSmallIcon = sharedPreferences.getInt("notificationImage", R.mipmap.ic_launcher);
        return new DriveBuddyNotification(mNotificationTitle, mNotificationContent, mNotificationSmallIcon);
    }

    /* Reset the configurations for DriveBuddy configurations */
    static void resetAll(Context context) {
        // Removes only the SDK's keys: the host app keeps its own in the same default file.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // This list must match every key written above, including "notificationImage"; a key left
        // out would survive a reset.
        for (String key : new String[]{"driverID", "sdkKey", "driverUserName", "driverFirstName", "driverLastName",
                "driverEmail", "automaticDriveRecognition", "notificationTitle", "notificationContent", "notificationImage"}) {
            edit.remove(key);
        }
        // The mirror fields keep their values here and return to defaults only when the matching
        // getter runs next.
        edit.apply();

    }
}
