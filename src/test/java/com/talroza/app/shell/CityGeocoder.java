package com.talroza.app.shell;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The device's geocoder for the tests: every location lies in the city set here. */
@Implements(Geocoder.class)
public class CityGeocoder {

    static Address city;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> addresses = new ArrayList<>();
        if (city != null) addresses.add(city);
        return addresses;
    }
}
