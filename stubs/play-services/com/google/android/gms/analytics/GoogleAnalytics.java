// Stand-in for Google Analytics (Universal Analytics): makes trackers that keep their hits; nothing is dispatched, no network.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final List<Tracker> trackers = new ArrayList<>();
    private int localDispatchPeriodSeconds = 1800;
    private String campaignReferrer;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        localDispatchPeriodSeconds = dispatchPeriodInSeconds;
    }

    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(this, trackingId);
        trackers.add(tracker);
        return tracker;
    }

    /** Kept by CampaignTrackingReceiver; the next hit of a tracker carries it. */
    synchronized void setCampaignReferrer(String referrer) {
        campaignReferrer = referrer;
    }

    synchronized String takeCampaignReferrer() {
        String referrer = campaignReferrer;
        campaignReferrer = null;
        return referrer;
    }
}
