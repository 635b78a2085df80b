/*
 * Holds one accelerometer sample as wall-clock seconds, accuracy, three axes and their magnitude
 * A, which calcA recomputes after every change. add and divide return new copies, so summing
 * samples and then dividing by their count gives the mean sample.
 */
package com.ralnefen.drivebuddysdk;

import android.hardware.SensorEvent;
import android.os.SystemClock;

import java.util.Date;

public class DriveBuddySensorEvent {
    double timestamp;
    int accuracy;
    //Acceleration
    float X;
    float Y;
    float Z;
    float A;

    DriveBuddySensorEvent() {
        timestamp = 0;
        accuracy = 0;
        X = 0;
        Y = 0;
        Z = 0;
    }

    DriveBuddySensorEvent(DriveBuddySensorEvent e) {
        this.timestamp = e.timestamp;
        this.accuracy = e.accuracy;
        this.X = e.X;
        this.Y = e.Y;
        this.Z = e.Z;
        calcA();
    }

    DriveBuddySensorEvent(SensorEvent e) {
        // Treats the sensor timestamp as nanoseconds on the boot clock. Subtracting the current
        // boot time gives the event's age, which /1E06 turns into milliseconds and adds to wall
        // time: an event 20 ms old gives now minus 20 ms.
        timestamp = new Date().getTime()
                + (e.timestamp - SystemClock.elapsedRealtimeNanos()) / 1E06;
        this.timestamp /= 1000;
        this.accuracy = e.accuracy;
        this.X = e.values[0];
        this.Y = e.values[1];
        this.Z = e.values[2];
        calcA();
    }

    void calcA() {
        A = (float) Math.sqrt(X*X + Y*Y + Z*Z);
    }

    DriveBuddySensorEvent add(DriveBuddySensorEvent e) {
        DriveBuddySensorEvent n = new DriveBuddySensorEvent(this);
        n.timestamp += e.timestamp;
        n.accuracy += e.accuracy;
        n.X += e.X;
        n.Y += e.Y;
        n.Z += e.Z;
        n.calcA();
        return n;
    }

    /**
     * d must not be 0, because the int accuracy division throws. Accuracy also truncates, so 5/2
     * gives 2.
     */
    DriveBuddySensorEvent divide(int d) {
        DriveBuddySensorEvent n = new DriveBuddySensorEvent(this);
        n.timestamp /= d;
        n.accuracy /= d;
        n.X /= d;
        n.Y /= d;
        n.Z /= d;
        n.calcA();
        return n;
    }
}
