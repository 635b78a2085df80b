package com.ralnefen.drivebuddysdk;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request to the DriveBuddy API that carries the SDK key stored by setup.
 */
class DriveBuddyRequest extends JsonObjectRequest {

    DriveBuddyRequest(int method, String url, JSONObject jsonRequest,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The base headers are copied into a new map, because super.getHeaders() may return an
        // immutable empty map that put would reject.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        // mSdkKey mirrors the stored key; DriveBuddyNetworkManager.setup reads it before any request.
        headers.put("Sdk-Key", DriveBuddySharedPreferences.mSdkKey);
        return headers;
    }
}
