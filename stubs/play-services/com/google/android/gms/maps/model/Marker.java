// Stand-in for Google Maps: a marker on a map stand-in, made from MarkerOptions; remove() takes it off its map.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final boolean visible;
    private final String title;
    private final String snippet;
    private final Runnable onRemove;

    /** Stand-in only: made by GoogleMap.addMarker, which passes what remove() must do. */
    public Marker(MarkerOptions options, Runnable onRemove) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in MarkerOptions");
        }
        position = options.getPosition();
        icon = options.getIcon();
        visible = options.isVisible();
        title = options.getTitle();
        snippet = options.getSnippet();
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Stand-in only, for the map's view: the image, or null for the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void remove() {
        onRemove.run();
    }
}
