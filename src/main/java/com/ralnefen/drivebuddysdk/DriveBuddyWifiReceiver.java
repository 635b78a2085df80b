package com.ralnefen.drivebuddysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.bosphere.filelogger.FL;

//  this class receives broadcasts when the wifi state change
//  when the user connects to wifi - set up the network manager and request a token, at most once per delay
public class DriveBuddyWifiReceiver extends BroadcastReceiver {

    /**
     * Starting at minus one delay lets the first connection after boot pass the check, since
     * elapsedRealtime starts near zero.
     */
    static long lastAlarm = -3600000;
    /**
     * One hour in milliseconds; setup and token requests happen at most once per hour.
     */
    static long delay = 3600000;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo.isConnected()) {
                // elapsedRealtime counts from boot, so changing the wall clock does not affect the
                // throttle.
                if (SystemClock.elapsedRealtime() > lastAlarm+delay){
                    lastAlarm = SystemClock.elapsedRealtime();
                    DriveBuddyNetworkManager.setup(context);
                    DriveBuddyNetworkManager.getToken(context);
                    FL.d("wr- Wifi is connected: " + String.valueOf(networkInfo)+" - "+lastAlarm);
                }
            }
        }
    }
}
