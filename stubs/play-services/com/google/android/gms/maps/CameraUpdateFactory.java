// Stand-in for Google Maps: camera changes to a point and zoom, to a zoom, or to fit a box in the map's view.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                // The new position has no bearing or tilt, unlike Google Maps' CameraPosition,
                // which carries them.
                return new CameraPosition(latLng, zoom);
            }
        });
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(current.target, zoom);
            }
        });
    }

    /** Centres the box and takes the largest zoom at which it fits inside the view less the padding (pixels). */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                if (width == 0 || height == 0) {
                    throw new IllegalStateException("Map size can't be 0: the map view has not been laid out yet");
                }
                double west = Mercator.x(bounds.southwest.longitude);
                double east = Mercator.x(bounds.northeast.longitude);
                double north = Mercator.y(bounds.northeast.latitude);
                double south = Mercator.y(bounds.southwest.latitude);
                LatLng center = new LatLng(Mercator.latitude((north + south) / 2d), Mercator.longitude((west + east) / 2d));
                double availableWidth = Math.max(1, width - 2 * padding);
                double availableHeight = Math.max(1, height - 2 * padding);
                double zoom = Double.MAX_VALUE;
                // Only a box with east past west limits the zoom, so a box crossing the 180th
                // meridian is not fitted as Google Maps fits it.
                if (east > west) {
                    zoom = Math.min(zoom, log2(availableWidth / ((east - west) * Mercator.TILE_DP * density)));
                }
                if (south > north) {
                    zoom = Math.min(zoom, log2(availableHeight / ((south - north) * Mercator.TILE_DP * density)));
                }
                return new CameraPosition(center, zoom == Double.MAX_VALUE ? Float.MAX_VALUE : (float) zoom);
            }
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2d);
    }
}
