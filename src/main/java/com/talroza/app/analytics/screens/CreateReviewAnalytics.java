/*
 * Final, non-instantiable facade that forwards review-screen events to Amplitude only.
 */
package com.talroza.app.analytics.screens;

import com.talroza.app.analytics.screens.amplitude.CreateReviewAmplitude;

public final class CreateReviewAnalytics {

    public static void sendCreateReviewShowScreenEvent() {
        CreateReviewAmplitude.sendCreateReviewShowScreenEvent();
    }

    public static void sendReviewCreatedEvent() {
        CreateReviewAmplitude.sendReviewCreatedEvent();
    }

    /**
     * Private constructor: the class holds only static methods and cannot be instantiated from
     * outside.
     */
    private CreateReviewAnalytics() {
    }
}
