// Stand-in for a Google Analytics tracker: keeps its parameters and every hit it is sent, as the Measurement Protocol map it would dispatch; no network.
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String[][] CAMPAIGN_PARAMS = {
            {"utm_source", "&cs"}, {"utm_medium", "&cm"}, {"utm_campaign", "&cn"},
            {"utm_term", "&ck"}, {"utm_content", "&cc"}, {"utm_id", "&ci"}};

    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();
    private boolean advertisingIdCollection;
    private boolean autoActivityTracking;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
    }

    /**
     * This only stores the flag, while the library then adds the advertising id to hits.
     */
    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    /**
     * This only stores the flag, while the library then sends a screen view for each activity
     * start.
     */
    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public synchronized void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public synchronized void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        String referrer = analytics.takeCampaignReferrer();
        if (referrer != null) {
            Uri uri = Uri.parse("http://referrer/?" + referrer);
            for (String[] param : CAMPAIGN_PARAMS) {
                String value = uri.getQueryParameter(param[0]);
                if (value != null) {
                    merged.put(param[1], value);
                }
            }
        }
        if (hit != null) {
            merged.putAll(hit);
        }
        sentHits.add(Collections.unmodifiableMap(merged));
    }
}
