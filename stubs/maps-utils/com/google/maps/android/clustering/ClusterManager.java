// Stand-in for android-maps-utils' ClusterManager: groups its items by distance on screen at the camera's zoom (an item
// and the free items within 100 dp of it on each axis make one cluster), hands the clusters to its renderer, re-clusters when the
// camera stops at a new zoom, and sends marker taps to the cluster or item click listener. Clustering runs at once, on
// the calling thread.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    private static final double CLUSTER_DISTANCE_DP = 100d;
    private static final double TILE_DP = 256d;

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private float clusteredZoom = Float.NaN;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer.onClustersChanged(new LinkedHashSet<Cluster<T>>());
        this.renderer = renderer;
        cluster();
    }

    public void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    public void cluster() {
        float zoom = map.getCameraPosition().zoom;
        clusteredZoom = zoom;
        renderer.onClustersChanged(computeClusters(zoom));
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    @Override
    public void onCameraIdle() {
        if (map.getCameraPosition().zoom != clusteredZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
        }
        T item = renderer.getClusterItem(marker);
        if (item != null) {
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    /** Items in insertion order; each free item starts a cluster and takes the free items within the distance. */
    private Set<Cluster<T>> computeClusters(float zoom) {
        // The zoom is used as given, fractions included, while the library's distance-based
        // algorithm first truncates it to a whole level. At zoom 10 the span is 100 / (256 ×
        // 1024), about 0.00038 of the world's width.
        double span = CLUSTER_DISTANCE_DP / (TILE_DP * Math.pow(2d, zoom));
        int count = items.size();
        double[] xs = new double[count];
        double[] ys = new double[count];
        Map<Long, List<Integer>> grid = new HashMap<>();
        for (int i = 0; i < count; i++) {
            double latitude = Math.max(-85.05112878, Math.min(85.05112878, items.get(i).getPosition().latitude));
            double sin = Math.sin(Math.toRadians(latitude));
            xs[i] = (items.get(i).getPosition().longitude + 180d) / 360d;
            ys[i] = 0.5d - Math.log((1d + sin) / (1d - sin)) / (4d * Math.PI);
            long cell = cell((long) Math.floor(xs[i] / span), (long) Math.floor(ys[i] / span));
            List<Integer> inCell = grid.get(cell);
            if (inCell == null) {
                inCell = new ArrayList<>();
                grid.put(cell, inCell);
            }
            inCell.add(i);
        }
        boolean[] taken = new boolean[count];
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (int i = 0; i < count; i++) {
            if (taken[i]) {
                continue;
            }
            StaticCluster<T> cluster = new StaticCluster<>(items.get(i).getPosition());
            long cx = (long) Math.floor(xs[i] / span);
            long cy = (long) Math.floor(ys[i] / span);
            List<Integer> near = new ArrayList<>();
            for (long dx = -1; dx <= 1; dx++) {
                for (long dy = -1; dy <= 1; dy++) {
                    List<Integer> inCell = grid.get(cell(cx + dx, cy + dy));
                    if (inCell != null) {
                        near.addAll(inCell);
                    }
                }
            }
            Collections.sort(near);
            for (int j : near) {
                // An item stays in the first cluster that reaches it, while the library's
                // algorithm moves it to a later cluster whose starting item is closer.
                if (!taken[j] && Math.abs(xs[j] - xs[i]) <= span && Math.abs(ys[j] - ys[i]) <= span) {
                    taken[j] = true;
                    cluster.add(items.get(j));
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    private static long cell(long x, long y) {
        return x * 0x1F1F1F1FL + y;
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
