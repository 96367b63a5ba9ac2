package com.talroza.app.objects.google_places;

/**
 * One place found by the Google Places Text Search web service:
 * {name, formatted_address, geometry: {location: {lat, lng}}}.
 */
public class Result {

    private String name;
    private String formatted_address;
    private Geometry geometry;

    public String getName() {
        return name;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public static class Geometry {
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    /**
     * Degrees, kept as float because the map screen moves its camera with floats.
     */
    public static class Location {
        private float lat;
        private float lng;

        public float getLat() {
            return lat;
        }

        public float getLng() {
            return lng;
        }
    }
}
