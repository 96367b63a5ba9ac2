/*
 * Static registry that tells listeners when the user's product count changes. init() must run
 * first: before it, getInstance() returns null and the listener list does not exist. A second
 * init() call replaces the instance and drops every listener.
 */
package com.talroza.app.helpers;

import java.util.ArrayList;

public class UserProductHelper {
    private static UserProductHelper instance;
    private static ArrayList<OnUserProductCountChangedListener> listeners;

    public static void init() {
        instance = new UserProductHelper();
        listeners = new ArrayList<>();
    }

    public static UserProductHelper getInstance() {
        return instance;
    }

    /**
     * Calls each registered listener in the order it was added.
     */
    public void updateUserProductCount() {
        for (OnUserProductCountChangedListener listener : listeners) {
            listener.onUserProductCountChanged();
        }
    }

    public void addOnCountChangedListener(OnUserProductCountChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnCountChangedListener(OnUserProductCountChangedListener listener) {
        listeners.remove(listener);
    }

    public interface OnUserProductCountChangedListener {
        void onUserProductCountChanged();
    }

}
