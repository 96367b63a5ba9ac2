package com.talroza.app.mvp.models;

import com.talroza.app.entities.ABTest;

public interface ABTestModel {

    /**
     * Fetches the A/B flags (Remote Config) and hands them to the callback.
     */
    void updateAB(GetABCallback callback);

    /**
     * The flags last fetched.
     */
    ABTest getAB();

    String getVersionName();

    interface GetABCallback {
        void abReceived(ABTest abTest);
    }
}
