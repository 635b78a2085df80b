/*
 * Holds the values the app passes to DriveBuddyManager.setup; they are fixed at construction and
 * exposed only through getters. setup hands the whole object to DriveBuddySharedPreferences.setup,
 * and reads getDrivingDetection to decide whether to subscribe to activity transitions.
 */
package com.ralnefen.drivebuddysdk;

/**
 * What the app hands to DriveBuddyManager.setup: the SDK key, the driver, whether driving is
 * detected automatically, and the foreground notification.
 */
public class DriveBuddyConfiguration {

    private String sdkKey;
    private String driverUserName;
    private String driverFirstName;
    private String driverLastName;
    private String driverEmail;
    /**
     * When false, setup requests no activity transitions, so entering a vehicle starts no
     * recording.
     */
    private boolean drivingDetection;
    /**
     * Its title, text and icon reach the driving service's foreground notification through the
     * stored preferences.
     */
    private DriveBuddyNotification notification;

    public DriveBuddyConfiguration(String sdkKey, String driverUserName, String driverFirstName, String driverLastName,
                                   String driverEmail, boolean drivingDetection, DriveBuddyNotification notification) {
        this.sdkKey = sdkKey;
        this.driverUserName = driverUserName;
        this.driverFirstName = driverFirstName;
        this.driverLastName = driverLastName;
        this.driverEmail = driverEmail;
        this.drivingDetection = drivingDetection;
        this.notification = notification;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getDriverUserName() {
        return driverUserName;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public String getDriverEmail() {
        return driverEmail;
    }

    public boolean getDrivingDetection() {
        return drivingDetection;
    }

    public DriveBuddyNotification getNotification() {
        return notification;
    }
}
