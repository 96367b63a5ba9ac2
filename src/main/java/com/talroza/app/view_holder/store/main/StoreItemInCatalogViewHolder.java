/*
 * Stops the catalog screen display traces once a catalog item view has been laid out for the first
 * time. The constructor registers a global layout listener on the item view. That listener
 * detaches itself, then stops both catalog display traces through the shared PerformanceTracker
 * instance.
 */
package com.talroza.app.view_holder.store.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.talroza.app.view_holder.store.StoreItemViewHolder;
import com.talroza.app_v2.analytics.performance.CatalogScreenTraceName;
import com.talroza.app_v2.analytics.performance.PerformanceTracker;

public class StoreItemInCatalogViewHolder extends StoreItemViewHolder {

    public StoreItemInCatalogViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
        itemView
            .getViewTreeObserver()
            .addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes the stop run once per holder, because
                        // global layout also fires on every later layout pass.
                        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        stopTracingCatalogScreen();
                    }
                });
    }

    private void stopTracingCatalogScreen() {
        PerformanceTracker performanceTracker = PerformanceTracker.getInstance();
        performanceTracker.stopTraceWithSuccess(CatalogScreenTraceName.SCREEN_DISPLAY_FROM_BOTTOM_MENU);
        performanceTracker.stopTraceWithSuccess(CatalogScreenTraceName.SCREEN_DISPLAY_FROM_MAIN_SCREEN);
    }
}
