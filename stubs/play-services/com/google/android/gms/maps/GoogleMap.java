// Stand-in for Google Maps' map: keeps its camera (Web Mercator, zoom 2 to 21), markers and listeners; camera changes land at once
// (no animation) and the camera-idle listener is then called on the main thread; a tap on a marker in MapFragment's view
// reaches the marker-click listener, and when that does not consume it the camera centres on the marker. No tiles, no network.
package com.google.android.gms.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0d, 0d), MIN_ZOOM);
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;
    private boolean myLocationEnabled;
    private boolean idlePosted;
    private int width;
    private int height;
    private float density = 1f;
    private Runnable onChanged;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    public void animateCamera(CameraUpdate update) {
        apply(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] made = new Marker[1];
        made[0] = new Marker(options, new Runnable() {
            @Override
            public void run() {
                if (markers.remove(made[0])) {
                    changed();
                }
            }
        });
        markers.add(made[0]);
        changed();
        return made[0];
    }

    /** Stand-in only, for tests and the view: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only: what a tap on the marker does; true when a listener consumed it. */
    public boolean clickMarker(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return true;
        }
        animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
        return false;
    }

    /** Where a point is drawn in the view, in pixels. */
    PointF toScreen(LatLng point) {
        double world = Mercator.worldPixels(camera.zoom, density);
        float x = (float) (width / 2d + (Mercator.x(point.longitude) - Mercator.x(camera.target.longitude)) * world);
        float y = (float) (height / 2d + (Mercator.y(point.latitude) - Mercator.y(camera.target.latitude)) * world);
        return new PointF(x, y);
    }

    void setViewSize(int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.density = density;
    }

    void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    private void apply(CameraUpdate update) {
        CameraPosition next = update.change.apply(camera, width, height, density);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        camera = new CameraPosition(next.target, zoom);
        changed();
        if (!idlePosted) {
            idlePosted = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    idlePosted = false;
                    if (onCameraIdleListener != null) {
                        onCameraIdleListener.onCameraIdle();
                    }
                }
            });
        }
    }

    private void changed() {
        if (onChanged != null) {
            onChanged.run();
        }
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
