// Stand-in for Play services' connection result: the outcome of GoogleApiClient.connect; the stand-in never offers a resolution.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }

    public boolean hasResolution() {
        return false;
    }

    /** There is never a resolution to start, so nothing happens. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + (statusCode == SUCCESS ? "SUCCESS"
                : statusCode == SIGN_IN_REQUIRED ? "SIGN_IN_REQUIRED" : String.valueOf(statusCode)) + "}";
    }
}
