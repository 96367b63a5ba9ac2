/*
 * Pairs a Settings object with the list of photo sides for an item. Both start null and are filled
 * only through the setters.
 */
package com.talroza.app.entities.store;

import com.talroza.app.entities.settings.Settings;

import java.util.List;

public class StoreItemPhotos {

    private Settings settings;
    private List<StoreSide> storeSides;

    public StoreItemPhotos() {
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setStoreSides(List<StoreSide> storeSides) {
        this.storeSides = storeSides;
    }

    public List<StoreSide> getStoreSides() {
        return storeSides;
    }
}
