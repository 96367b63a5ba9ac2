/*
 * Declares app resume and pause hooks and a 30-minute session timeout.
 */
package com.talroza.app_v2.mvp.model.session;

public interface SessionModel {

    int SESSION_TIMEOUT_IN_SECONDS = 1800;

    void onAppResume();
    void onAppPause();

}
