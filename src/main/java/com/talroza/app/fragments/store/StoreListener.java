/*
 * Callbacks a store child screen uses to reach its container fragment.
 */
package com.talroza.app.fragments.store;

public interface StoreListener {

    void onSearchClick();
    void setClearFilters(boolean isClearFilter);
    boolean isClearFilter();
    void gotToStore();
}
