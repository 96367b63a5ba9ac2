/*
 * Reads order address fields without failing on a missing address: each getter returns null when
 * no address was given, and otherwise returns the matching field of the wrapped address.
 */
package com.talroza.app.entities.wrapper.order;

import com.talroza.app.entities.order.Address;

public class AddressWrapper {

    /**
     * May be null; every getter checks it first, so the wrapper can be built before any address
     * exists.
     */
    private Address address;

    public AddressWrapper(Address address) {
        this.address = address;
    }

    public String getPostCode() {
        if (address == null) {
            return null;
        }
        return address.getPostcode();
    }

    public String getDestinationAddress() {
        if (address == null) {
            return null;
        }
        return address.getAddress();
    }

    public String getCityName() {
        if (address == null) {
            return null;
        }
        return address.getCity();
    }

    public String getCountryName() {
        if (address == null) {
            return null;
        }
        return address.getCountry();
    }

    public String getRegionName() {
        if (address == null) {
            return null;
        }
        return address.getRegion();
    }

    public String getRegionType() {
        if (address == null) {
            return null;
        }
        return address.getRegion_type();
    }
}
