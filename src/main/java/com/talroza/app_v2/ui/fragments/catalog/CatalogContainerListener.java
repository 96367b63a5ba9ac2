/*
 * Lets child catalog screens open search and read or set a shared clear-filters flag.
 */
package com.talroza.app_v2.ui.fragments.catalog;

public interface CatalogContainerListener {

    void onGoToSearchClicked();
    boolean shouldClearFilters();
    void setShouldClearFilters(boolean shouldClearFilters);

}
