package com.talroza.app.objects;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A pickup point on the map: its position, the pickup point id it reports when tapped, and the
 * colour its pin is tinted with. It has no title or snippet: the point's details are shown in the
 * screen's own bottom sheet, not in a marker info window.
 */
public class MapClusterItem implements ClusterItem {

    private final LatLng position;
    private long id;
    private int color;

    public MapClusterItem(float latitude, float longitude) {
        this.position = new LatLng(latitude, longitude);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * A colour value (not a resource id).
     */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
