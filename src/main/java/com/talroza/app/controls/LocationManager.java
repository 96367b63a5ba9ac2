/*
 * Connects the fused location client to a LocationManagerListener. connect checks the location
 * permission, then requests the last known location once and starts periodic updates. Without the
 * permission, connect only calls onForbidLocation. Updates arrive through onLocationChanged on a
 * background thread owned by this object, so listeners must move to the main thread before
 * touching views. disconnect removes the update subscription registered with this object.
 */
package com.talroza.app.controls;

import android.annotation.SuppressLint;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.talroza.app_v2.utils.permissions.PermissionsUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LocationManager implements LocationListener {
    private final LocationManagerListener listener;
    private final FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Created with the object, so update callbacks run on this single thread and not on the main
     * thread.
     */
    private final Executor updatesExecutor = Executors.newSingleThreadExecutor();

    public LocationManager(LocationManagerListener locationManagerListener,
                           FusedLocationProviderClient fusedLocationProviderClient) {
        Log.v("LocationManager", "initializing");
        listener = locationManagerListener;
        this.fusedLocationProviderClient = fusedLocationProviderClient;
    }

    /**
     * Called every time when new location data is found
     * @param location new location data
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.v("LocationManager", "onLocationChanged "+location.toString());
        if(listener !=null) listener.onLocationChanged(location);
    }

    /**
     * Subscribe to last location and location changes
     */
    public void connect() {
        Log.v("LocationManager", "connect");
        if (PermissionsUtils.isLocationPermissionGranted()) {
            lastLocation();
            startLocationUpdates();
        } else {
            Log.w("LocationManager", "permission denied");
            listener.onForbidLocation();
        }
    }

    /**
     * Unsubscribe from location changes
     */
    public void disconnect() {
        Log.v("LocationManager", "disconnect");
        Log.v("LocationManager", "location updated stopped");
        fusedLocationProviderClient.removeLocationUpdates(this);
    }

    /**
     * Requesting location data once to get current location
     */
    @SuppressLint("MissingPermission")
    private void lastLocation() {
        Log.v("LocationManager", "fetching last location");
        // The permission is checked again because SuppressLint turns off the lint check for these
        // calls. The task can succeed with a null location when none is cached, and that null is
        // passed on to onLastLocation.
        if (PermissionsUtils.isLocationPermissionGranted()) {
            fusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(location -> {
                        Log.v("LocationManager", "location provided = " + location);
                        listener.onLastLocation(location);
                    }).addOnFailureListener(e -> listener.onError());
        }
    }

    /**
     * Start regular location updates
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        Log.v("LocationManager", "requesting location updates");
        // Updates are requested every 30 s, at most once every 5 s, and only after the device
        // moves at least 100 m.
        final long updateIntervalMs = 30000;
        LocationRequest request = new LocationRequest.Builder(updateIntervalMs)
                // low power priority
                .setPriority(104)
                .setIntervalMillis(updateIntervalMs)
                .setMinUpdateIntervalMillis(5000)
                .setMinUpdateDistanceMeters(100)
                // granularity matching the granted permission level
                .setGranularity(0)
                .build();
        // Every connect reuses the same single-thread executor for the callbacks.
        fusedLocationProviderClient.requestLocationUpdates(request, updatesExecutor, this)
                .addOnFailureListener(e -> listener.onError());
    }

    public interface LocationManagerListener {
        void onLocationChanged(Location location);
        void onLastLocation(Location location);
        void onError();
        void onForbidLocation();
    }
}
