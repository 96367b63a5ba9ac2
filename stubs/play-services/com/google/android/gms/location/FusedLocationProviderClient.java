// Stand-in for Play services' fused location client. The location is a setting: the system property
// talroza.location as "lat,lng" (for example "55.7558,37.6173"); without it there is no location
// (getLastLocation answers null and no update is sent). Updates: one at once, then the setting is
// read again every interval and a new fix is sent when it moved at least the request's distance.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

public class FusedLocationProviderClient {

    public static final String LOCATION_PROPERTY = "talroza.location";

    private static final Timer timer = new Timer("FusedLocationProviderClient", true);

    private final Map<LocationListener, TimerTask> updates = new HashMap<>();

    FusedLocationProviderClient(Context context) {
    }

    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(readLocation());
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Only the interval and minimum distance of the request are used; its priority, minimum update
     * interval and granularity have no effect here, unlike Play services. A malformed setting
     * fails the returned task at once, while later malformed readings are skipped without notice.
     * An interval of 0 is polled every 1 ms.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final Executor executor, final LocationListener listener) {
        final Location first;
        try {
            first = readLocation();
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        }
        final float minDistance = request.getMinUpdateDistanceMeters();
        TimerTask task = new TimerTask() {
            private Location last = first;

            @Override
            public void run() {
                Location now;
                try {
                    now = readLocation();
                } catch (IllegalArgumentException e) {
                    return;
                }
                if (now != null && (last == null || last.distanceTo(now) >= minDistance)) {
                    last = now;
                    deliver(executor, listener, now);
                }
            }
        };
        synchronized (updates) {
            TimerTask old = updates.put(listener, task);
            if (old != null) {
                old.cancel();
            }
        }
        if (first != null) {
            deliver(executor, listener, first);
        }
        long interval = Math.max(1, request.getIntervalMillis());
        timer.schedule(task, interval, interval);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationListener listener) {
        synchronized (updates) {
            TimerTask task = updates.remove(listener);
            if (task != null) {
                task.cancel();
            }
        }
        return Tasks.forResult(null);
    }

    private void deliver(Executor executor, final LocationListener listener, final Location location) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(location);
            }
        });
    }

    /** The location in the setting, or null when it is not set; a malformed setting is an error. */
    private static Location readLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException(LOCATION_PROPERTY + " must be \"lat,lng\": " + value);
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(parts[0].trim());
            longitude = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(LOCATION_PROPERTY + " must be \"lat,lng\": " + value, e);
        }
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            throw new IllegalArgumentException(LOCATION_PROPERTY + " is out of range: " + value);
        }
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Every fix claims 10 m accuracy and the current time, whereas Play services reports the
        // measured accuracy and time of the fix.
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
