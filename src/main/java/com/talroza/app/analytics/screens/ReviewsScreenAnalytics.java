/*
 * Reports that the reviews screen was opened to both Amplitude and Firebase from one call, with no
 * arguments.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.screens.amplitude.ReviewsScreenAmplitude;
import com.talroza.app.analytics.screens.firebase.ReviewsScreenFirebase;

public class ReviewsScreenAnalytics {
    public static void sendOpenScreenEvent() {
        ReviewsScreenAmplitude.sendOpenScreenEvent();
        ReviewsScreenFirebase.sendOpenScreenEvent();
    }
}
