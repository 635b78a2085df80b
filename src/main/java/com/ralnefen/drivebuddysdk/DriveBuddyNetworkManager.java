package com.ralnefen.drivebuddysdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.bosphere.filelogger.FL;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.StorageCredentials;
import com.microsoft.azure.storage.StorageCredentialsSharedAccessSignature;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;

import io.sentry.Sentry;

import java.util.HashMap;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * This class deals with all network operations.
 * Gets tokens, sasUrls and driverId
 */

public class DriveBuddyNetworkManager {

    /**
     * Set only by getToken from the "expiration_date" field of the token response; stays null
     * until the first token request succeeds.
     */
    static DateTime expirationTime;

    /**
     * Blob container built from the SAS token in getToken; null until a token request has
     * succeeded, and replaced on every later one.
     */
    static CloudBlobContainer container;
    /**
     * Created in setup; getDriverID and getToken add to it, so setup has to run before either one.
     */
    static RequestQueue requestQueue;

    //Live api url
    static String apiURL = "https://api.sample-vendor.example/sdk";


    //Setting up Requestqueue for future network operations
    //get the driverID
    static boolean setup(Context context) {

        //If there is no internet connection it does not continue and networkOperations cant be used
        if (!hasActiveInternetConnection(context)) {
            FL.d("nm- setup, Device has no internet connection.");
            return false;
        }

        // A new queue is built on every setup call, and each one replaces the queue the background
        // threads will use next.
        requestQueue = Volley.newRequestQueue(context);
        // Reads the stored SDK key into mSdkKey, which every DriveBuddyRequest sends.
        DriveBuddySharedPreferences.getSdkKey(context);

        // This runs on its own thread and returns at once, so the driver ID check below can still
        // see the old or default value.
        getDriverID(context);

        JodaTimeAndroid.init(context);

        // The stored ID defaults to "0", so "0" counts as not registered; this is usually false on
        // the first run because the request is still in flight.
        return DriveBuddySharedPreferences.getDriverID(context) != null &&
                !DriveBuddySharedPreferences.getDriverID(context).equals("0");
    }


    //Request to get DriverID
    static void getDriverID(final Context context) {
        // A worker thread is needed because future.get() blocks until the response arrives.
        Thread thread;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Locks on DriveBuddyManager.class so that only one driver registration runs at a
                // time.
                synchronized (DriveBuddyManager.class) {
                    //Request body
                    HashMap<String, String> params = new HashMap<>();
                    params.put("username", DriveBuddySharedPreferences.getDriverUserName(context));
                    params.put("first_name", DriveBuddySharedPreferences.getDriverFirstName(context));
                    params.put("last_name", DriveBuddySharedPreferences.getDriverLastName(context));
                    params.put("email", DriveBuddySharedPreferences.getDriverEmail(context));

                    //Synchronous request
                    RequestFuture<JSONObject> future = RequestFuture.newFuture();
                    // The future is both the success and the error listener, so a failed request
                    // surfaces as an exception from get().
                    JsonObjectRequest jsonObjectRequest = new DriveBuddyRequest(Request.Method.POST, apiURL + "/driver/", new JSONObject(params), future, future);

                    //Send request
                    requestQueue.add(jsonObjectRequest);
                    // On any failure the stored driver ID is left as it was.
                    try {
                        //Wait for the response
                        JSONObject response = future.get(); // this will block

                        //Set the driver id
                        DriveBuddySharedPreferences.setDriverID(context, response.get("driver_id").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Exception e2 = new Exception("VERSION 0.1.5.449 - " + e);
                        Sentry.capture(e2);
                    }
                    FL.d("nm- getDriverID exit ");
                    FL.d(DriveBuddySharedPreferences.getDriverID(context));
                }
            }
        });

        thread.start();
    }

    //Method used to get SasUrls
    //Request used to get SasUrl(used to create cloudBlobContainer)
    static void getToken(final Context context) {

        //If there is no internet connection it doesn't continue and networkOperations can't be used
        if (!hasActiveInternetConnection(context)) {
            FL.d("nm- getToken, Device has no internet connection.");
            return;

        }
        Thread thread;
        thread = new Thread(new Runnable() {
            @Override

            public void run() {
                // Locks on DriveBuddyUploaderService.class so that token fetches cannot run at the
                // same time.
                synchronized (DriveBuddyUploaderService.class) {

                    FL.d("nm- getToken");

                    //Synchronous request
                    RequestFuture<JSONObject> future = RequestFuture.newFuture();
                    JsonObjectRequest jsonObjectRequest = new DriveBuddyRequest(Request.Method.GET, apiURL + "/token/", new JSONObject(), future, future);

                    //Send request

                    requestQueue.add(jsonObjectRequest);

                    FL.d(jsonObjectRequest.toString() + " - - - " + requestQueue.toString());

                    try {
                        //Wait for the response
                        JSONObject response = future.get(); // this will block

                        //Create the containerObject for uploading unitFiles
                        String sas = (String) response.get("sas");
                        // The expiry is parsed as an ISO date string; a bad format throws, and the
                        // container is then not replaced.
                        expirationTime = new DateTime(response.get("expiration_date").toString());
                        String containerName = (String) response.get("container_name");
                        String accountName = (String) response.get("account_name");
                        String fileserverUrl = (String) response.get("fileserver_url");
                        //New StorageCredentials object with sas string
                        StorageCredentials s = new StorageCredentialsSharedAccessSignature(sas);
                        //New storage account
                        CloudStorageAccount storageAccount = new CloudStorageAccount(s, true, null, accountName);
                        //New cloud blob client
                        CloudBlobClient blobClient = storageAccount.createCloudBlobClient();
                        //Get container reference
                        container = blobClient.getContainerReference(containerName);

                        FL.d("nm- getToken ContainerName: " + containerName);

                        //Upload unit files
                        DriveBuddyUploaderService.initUpload(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Exception e2 = new Exception("VERSION 0.1.5.449 - " + e);
                        Sentry.capture(e2);
                    }
                }
            }
        });
        thread.start();
    }

    //Method used to check if there is any internet connection to device
    static boolean hasActiveInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts a network that is still connecting as available.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
