// Stand-in for Play services: thrown when Play services need a repair by the user (the stand-ins never throw it).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message) {
        super(message + " (status " + connectionStatusCode + ")");
    }
}
