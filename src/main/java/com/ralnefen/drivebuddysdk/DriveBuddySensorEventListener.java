package com.ralnefen.drivebuddysdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bosphere.filelogger.FL;

/**
 * This is the event listener class.
 * It listens the accelerometer sensor.
 */

public class DriveBuddySensorEventListener implements SensorEventListener {

    /**
     * A SensorManager is needed in order to register this listener and unregister it later.
     */
    private SensorManager sensorManager;

    //Declare the sensors
    private Sensor accSensor;

    /**
     * accSensor may be null on a device without an accelerometer.
     */
    DriveBuddySensorEventListener(Context context) {
        FL.d("sel- DriveBuddySensorEventListener Enter");
        //Initialise the sensors
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        FL.d("sel- DriveBuddySensorEventListener Inside [accSensor:", accSensor + "]");
        FL.d("sel- DriveBuddySensorEventListener Exit");
    }

    /**
     * Synchronized so that event delivery does not overlap with other synchronized calls on this
     * listener.
     */
    @Override
    synchronized public void onSensorChanged(SensorEvent event) {
        //Only accelerometer events are forwarded
        switch (event.sensor.getType()) {
            //Check the accSensor
            case Sensor.TYPE_ACCELEROMETER: {
                //Sensor event to be sent this on can be seen on  the DriveBuddyDrivingService class
                DriveBuddyDrivingService.sensorArrived(event);
                break;
            }
        }
    }

    void start() {
        FL.d("sel- start Enter");
        //Start the sensors

        sensorManager.registerListener(this, accSensor, SensorManager.SENSOR_DELAY_FASTEST);
        FL.d("sel- start Exit");
    }

    void stop() {
        FL.d("sel- stop Enter");
        //Stop the sensors

        sensorManager.unregisterListener(this, accSensor);
        FL.d("sel- stop Exit");
    }

    /**
     * Accuracy changes are only logged and do not change how samples are handled.
     */
    @Override
    synchronized public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //Only logged
        FL.d("sel- onAccuracyChanged " + sensor + " " + accuracy);
    }
}
