/*
 * Reports an operation's outcome as a success flag plus an error message.
 */
package com.ralnefen.drivebuddysdk;

public interface DriveBuddyOperationalCallback {

    void onCompletion(boolean succeed, String errorMessage);
}
