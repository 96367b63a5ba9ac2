/*
 * Holds the app source and analytics sent with an order client. setAppSource wraps a raw
 * advertising id string in an AppSource so it is serialized under google_aid.
 */
package com.talroza.app.entities.order;

import com.google.gson.annotations.SerializedName;

public class Meta {

    @SerializedName("app_source")
    private AppSource appSource;
    private Analytics analytics;

    public void setAnalytics(Analytics analytics) {
        this.analytics = analytics;
    }

    public void setAppSource(String googleAid) {
        this.appSource = new AppSource(googleAid);
    }

    /**
     * Non-static inner class, so each AppSource keeps a synthetic reference to its Meta, which
     * Gson excludes from the JSON.
     */
    class AppSource {

        @SerializedName("google_aid")
        private String googleAid;

        public AppSource(String s) {
            googleAid = s;
        }
    }
}
