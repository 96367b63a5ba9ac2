// Stand-in for android-maps-utils clustering: a cluster placed at the item that started it.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Clusters compare by identity here, while the library's StaticCluster compares centre and items.
 */
final class StaticCluster<T extends ClusterItem> implements Cluster<T> {

    private final LatLng position;
    private final List<T> items = new ArrayList<>();

    StaticCluster(LatLng position) {
        this.position = position;
    }

    void add(T item) {
        items.add(item);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public Collection<T> getItems() {
        return items;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public String toString() {
        return "StaticCluster{position=" + position + ", size=" + items.size() + "}";
    }
}
