/*
 * Uploads pending crash, unit and log files to a blob container from a foreground service.
 * onCreate fills three static sets from storage and starts one thread per file, unless the
 * container is null, nothing is pending or there is no connection. Each thread holds a class-wide
 * lock, so uploads run one at a time. Each thread picks a route from the file name's first letter,
 * removes the file from its set, uploads it and deletes it. The last thread to empty all three
 * sets stops the service, and any exception also stops it.
 */
package com.ralnefen.drivebuddysdk;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bosphere.filelogger.FL;
import com.ralnefen.drivebuddysdk.ProtoFiles.ProtoBuf;
import com.microsoft.azure.storage.blob.CloudBlockBlob;

import io.sentry.Sentry;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class DriveBuddyUploaderService extends Service {

    /**
     * These are static state shared by onCreate and the upload threads. The "all three empty"
     * check after each upload decides when the service stops.
     */
    static Set<File> crashFiles = new HashSet<>();
    static Set<File> unitFiles = new HashSet<>();
    static Set<File> logFiles = new HashSet<>();
    /**
     * Holds the blob of the upload in progress and is only assigned under the class lock, so one
     * thread cannot replace it during another's upload.
     */
    static CloudBlockBlob blob;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initialize the logger
        DriveBuddyManager.initLogger(this);
        // This runs before any early stopSelf because a service started with
        // startForegroundService must call startForeground.
        startNotify();
        FL.d("us- onCreate");
        //retrieve all existing files that need to be uploaded
        crashFiles.clear();
        unitFiles.clear();
        logFiles.clear();
        crashFiles.addAll(DriveBuddyStorageManager.getCrashFiles(this));
        unitFiles.addAll(DriveBuddyStorageManager.getUnitFiles(this));
        logFiles.addAll(DriveBuddyStorageManager.getLogFiles(this));
        // check that the phone is connected to the internet
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        // Each branch before the last ends the service without uploading. A null container stops
        // it even when files are waiting.
        if (DriveBuddyNetworkManager.container == null){
            FL.d("us- Container is still null");
            stopSelf();
        }
        else if (crashFiles.isEmpty() && unitFiles.isEmpty() && logFiles.isEmpty()){ //there are no files to upload
            FL.d("us- there are no files to upload - us is closing itself");
            stopSelf();
        }
        else if (activeNetwork == null || !activeNetwork.isConnected()){
            FL.d("us- the phone isn't connected to internet - us is closing itself");
            stopSelf();
        }
        else {
            // upload files
            uploadFiles(crashFiles);
            uploadFiles(unitFiles);
            uploadFiles(logFiles);
        }
    }

    synchronized void uploadFiles(Set<File> mfiles){
        FL.d("us- uploadFiles Enter");
        // A copy: the upload threads remove files from the set while this loop runs.
        for (File file : new ArrayList<>(mfiles)) {
            uploadFile(file);
        }
        FL.d("us- uploadFiles Exit");
    }

    synchronized void uploadFile(File mfile){

        if (mfile == null){
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the class rather than the instance serialises uploads across every
                // instance and keeps the final empty-sets check consistent with the removals.
                synchronized (DriveBuddyUploaderService.class){
                    try {
                        FL.d("us- uploadFile Inside uploading: ", mfile.getName()+" - - - "+DriveBuddySharedPreferences.mDriverID+" - "+DriveBuddySharedPreferences.mDriverUserName+" - "+ DriveBuddyNetworkManager.container);

                        if (DriveBuddyNetworkManager.container == null){
                            FL.d("Container is null?");
                            return;
                        }

                        // The first letter picks the route. 'u' files are announced to the API,
                        // and 'c' files are parsed and reported as crashes. Anything else is
                        // stored as log_<driver id>_<name>, so run1.txt for driver 42 becomes
                        // log_42_run1.txt.
                        if (mfile.getName().startsWith("u")){
                            unitFileEndpoint(mfile.getName());
                            blob = DriveBuddyNetworkManager.container.getBlockBlobReference(mfile.getName());
                            // The file leaves its set before the upload. A later failure therefore
                            // still counts it as handled, though the file is not deleted.
                            unitFiles.remove(mfile);
                        }
                        else if (mfile.getName().startsWith("c")) {
                            // crashFileEndpoint removes the file from crashFiles itself, after
                            // queuing the request. If parsing throws, the file stays in the set.
                            crashFileEndpoint(mfile);
                            blob = DriveBuddyNetworkManager.container.getBlockBlobReference(mfile.getName());
                        }
                        else  {
                            blob = DriveBuddyNetworkManager.container.getBlockBlobReference("log_"+DriveBuddySharedPreferences.mDriverID+"_"+mfile.getName());
                            logFiles.remove(mfile);
                        }
                        blob.uploadFromFile(mfile.getPath());
                        // The local file is deleted only after uploadFromFile returns without
                        // throwing.
                        DriveBuddyStorageManager.deleteFile(mfile);
                        // upload is complete
                        if (crashFiles.isEmpty() && logFiles.isEmpty() && unitFiles.isEmpty()) {
                            stopSelf();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        Exception mexception = new Exception("VERSION 0.1.5.449 - "+e);
                        Sentry.capture(mexception);
                        stopSelf();
                    }
                }

            }
        }).start();
    }

    /**
     * Posts {"file_name": name} to the file endpoint. The listeners are empty, so the response and
     * any error are ignored. The request is queued asynchronously, so the blob upload does not
     * wait for it.
     */
    static void unitFileEndpoint(String fileName){
        HashMap<String, String> params = new HashMap<>();
        params.put("file_name", fileName);
        FL.d("us- unitFileEndpoint Enter ");
        DriveBuddyRequest mRequest = new DriveBuddyRequest(Request.Method.POST, DriveBuddyNetworkManager.apiURL+"/file/", new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        DriveBuddyNetworkManager.requestQueue.add(mRequest);
        FL.d("us- unitFileEndpoint Exit ");
    }

    /**
     * Reads the file as a UnitFile protobuf and posts a crash summary built from its last location
     * sample. Exceptions propagate to the upload thread's catch.
     */
    static void crashFileEndpoint(File mfile) throws Exception {
        FL.d("driverid- "+DriveBuddySharedPreferences.mDriverID);
        ProtoBuf.UnitFile unitFile;
        try (FileInputStream inputStream = new FileInputStream(mfile)) {
            unitFile = ProtoBuf.UnitFile.parseFrom(inputStream);
        }
        // get only the last loc data
        ProtoBuf.LocData locData = unitFile.getLocData(unitFile.getLocDataCount()-1);
        // get the acc values
        ArrayList<ProtoBuf.AccData> accArray = new ArrayList<>(locData.getAccDataList());

        HashMap<String, String> params = new HashMap<>();
        params.put("driver_id", DriveBuddySharedPreferences.mDriverID);
        params.put("speed", locData.getSpeed()+" ");
        // The std value is computed by DriveBuddyCrashSaver from the accelerometer samples of that
        // last location only.
        params.put("std", DriveBuddyCrashSaver.getStd(accArray)+" ");
        params.put("lat", locData.getLatitude()+" ");
        params.put("long", locData.getLongitude()+" ");
        FL.d("us- unitFileEndpoint Enter ");
        DriveBuddyRequest mRequest = new DriveBuddyRequest(Request.Method.POST, DriveBuddyNetworkManager.apiURL+"/crash/", new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        DriveBuddyNetworkManager.requestQueue.add(mRequest);
        crashFiles.remove(mfile);
        FL.d("us- unitFileEndpoint Exit ");
    }

    /**
     * From API 26 on, a background start needs startForegroundService. The service then meets the
     * foreground requirement in onCreate through startNotify.
     */
    static void initUpload(Context context){
        FL.d("us- initUpload");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, DriveBuddyUploaderService.class));
        } else {
            context.startService(new Intent(context, DriveBuddyUploaderService.class));
        }
        FL.d("us- initUpload exit");
    }

    @SuppressLint("NewApi")
    void startNotify(){
        // run the upload service in the foreground
        FL.d("us- notify");
        String CHANNEL_ID = "driveBuddyNotificationChannel";
        // On API 26 and later, a notification channel must exist before the foreground
        // notification can be posted. Recreating an existing channel with the same ID does no
        // harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        // Notification ID 2 keeps this notification in place for as long as the service runs in
        // the foreground.
        startForeground(2, DriveBuddySharedPreferences.getNotification(this));
        FL.d("us- notify exit");
    }
}
