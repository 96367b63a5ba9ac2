// Stand-in for Google Maps (helper of the stand-in): Web Mercator between degrees and a world of size 1.
package com.google.android.gms.maps;

final class Mercator {

    static final float TILE_DP = 256f;
    private static final double MAX_LATITUDE = 85.05112878;

    private Mercator() {
    }

    static double x(double longitude) {
        return (longitude + 180d) / 360d;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5d - Math.log((1d + sin) / (1d - sin)) / (4d * Math.PI);
    }

    static double longitude(double x) {
        return x * 360d - 180d;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1d - 2d * y))));
    }

    /** The world's width in pixels at this zoom. */
    static double worldPixels(float zoom, float density) {
        return TILE_DP * density * Math.pow(2d, zoom);
    }
}
