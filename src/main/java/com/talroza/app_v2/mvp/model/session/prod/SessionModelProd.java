/*
 * Marks session boundaries. Each pause stores the current time, and a resume resets the stored
 * session data when the gap since that pause exceeds the timeout.
 */
package com.talroza.app_v2.mvp.model.session.prod;

import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.mvp.model.session.SessionModel;

import java.util.Date;

public class SessionModelProd implements SessionModel {

    @Override
    public void onAppResume() {
        if (isNewSession()) {
            resetSessionData();
        }
    }

    @Override
    public void onAppPause() {
        saveSessionEndTime();
    }

    private boolean isNewSession() {
        long sessionEndTime = SharedPreferencesHelper.getSessionEndTime();
        long currentTime = new Date().getTime();
        // A stored end time later than now, as after a clock change, counts as a new session.
        if (currentTime < sessionEndTime) return true;
        long blankSpaceBetweenSessions = currentTime - sessionEndTime;
        // 1800 seconds become 1,800,000 ms. A gap of exactly that length keeps the session, and
        // one millisecond more starts a new one.
        long sessionTimeout = SESSION_TIMEOUT_IN_SECONDS * 1000L;
        return (blankSpaceBetweenSessions > sessionTimeout);
    }

    private void saveSessionEndTime() {
        SharedPreferencesHelper.setSessionEndTime(new Date().getTime());
    }

    private void resetSessionData() {
        SharedPreferencesHelper.resetSessionData();
    }

}
