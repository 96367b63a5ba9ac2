/*
 * Immutable holder for a single advertising ID string, set once at construction.
 */
package com.talroza.app_v2.entities.advertising;

public class AdvertisingId {

    private final String id;

    public AdvertisingId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

}
