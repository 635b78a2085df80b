package com.ralnefen.drivebuddysdk;

/**
 * The notification shown while the SDK runs in the foreground: title, content and small icon
 * (a drawable or mipmap resource ID).
 */
public class DriveBuddyNotification {

    private String notificationTitle;
    private String notificationContent;
    private int notificationSmallIcon;

    /**
     * Values are kept unchecked; the icon must be a resource ID the app can draw, since it becomes
     * the notification's small icon.
     */
    public DriveBuddyNotification(String notificationTitle, String notificationContent, int notificationSmallIcon) {
        this.notificationTitle = notificationTitle;
        this.notificationContent = notificationContent;
        this.notificationSmallIcon = notificationSmallIcon;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public int getNotificationSmallIcon() {
        return notificationSmallIcon;
    }
}
