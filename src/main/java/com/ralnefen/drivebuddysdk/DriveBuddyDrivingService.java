package com.ralnefen.drivebuddysdk;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEvent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.bosphere.filelogger.FL;
import com.ralnefen.drivebuddysdk.ProtoFiles.ProtoBuf;

import io.sentry.Sentry;

import java.util.ArrayList;

/**
 * Records a drive in the foreground while the driver is in a vehicle: accelerometer samples from
 * DriveBuddySensorEventListener and GPS fixes go into DriveBuddyProtocolBuffer, and each fix is
 * checked for a crash.
 */
public class DriveBuddyDrivingService extends Service implements LocationListener {

    /**
     * One GPS fix a second.
     */
    private static final long LOCATION_INTERVAL = 1000;

    private DriveBuddySensorEventListener sensorEventListener;
    private LocationManager locationManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        DriveBuddyManager.initLogger(this);
        FL.d("ds- onCreate");
        // From Android O a notification needs a channel; creating one that already exists changes
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("driveBuddyNotificationChannel",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        // A service started through startForegroundService must call startForeground soon or the
        // system stops it; the ID must not be 0.
        startForeground(1, DriveBuddySharedPreferences.getNotification(this));

        sensorEventListener = new DriveBuddySensorEventListener(this);
        sensorEventListener.start();

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without location permission, recording goes on with accelerometer samples only, and the
        // exception is reported to Sentry.
        try {
            // A minimum distance of 0 gives a fix every interval, even when standing still.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, 0, this);
        } catch (SecurityException e) {
            e.printStackTrace();
            Sentry.capture(new Exception("VERSION 0.1.5.449 - " + e));
        }
        FL.d("ds- onCreate Exit");
    }

    @Override
    public void onDestroy() {
        FL.d("ds- onDestroy");
        // Both sources stop before the last unit file is written, so nothing arrives after it.
        sensorEventListener.stop();
        locationManager.removeUpdates(this);
        // What is left of the drive becomes the last unit file.
        DriveBuddyProtocolBuffer.addUnitFile(this);
        super.onDestroy();
    }

    /* Called by DriveBuddySensorEventListener for every accelerometer sample */
    static void sensorArrived(SensorEvent event) {
        // Static: every sample goes into the shared DriveBuddyProtocolBuffer state.
        DriveBuddyProtocolBuffer.saveAccData(new DriveBuddySensorEvent(event));
    }

    @Override
    public void onLocationChanged(Location location) {
        // The samples are taken before saveLocData moves them into the fix.
        ArrayList<ProtoBuf.AccData> accData = new ArrayList<>(DriveBuddyProtocolBuffer.accDataArrayList);
        DriveBuddyProtocolBuffer.saveLocData(this, location);
        DriveBuddyCrashSaver.checkCrash(this, location, accData);
    }
}
