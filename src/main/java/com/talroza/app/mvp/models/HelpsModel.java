/*
 * Loads the help content asynchronously; the callback receives either the HelpsData or an
 * ErrorInfo describing the failure.
 */
package com.talroza.app.mvp.models;

import com.talroza.app.entities.help.HelpsData;
import com.talroza.app_v2.entities.network.ErrorInfo;

public interface HelpsModel {

    void getHelps(GetHelpsCallback callback);

    interface GetHelpsCallback {
        void onSuccess(HelpsData helpsData);

        void onError(ErrorInfo error);
    }
}
