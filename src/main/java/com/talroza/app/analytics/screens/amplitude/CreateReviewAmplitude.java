/*
 * Reports two steps of writing a review to Amplitude: opening the review screen, then submitting
 * the review. The class holds no state.
 */
package com.talroza.app.analytics.screens.amplitude;

import com.talroza.app.analytics.AmplitudeEvent;

public final class CreateReviewAmplitude {

    private static final String EVENT_NAME_CREATE_REVIEW_SHOW_SCREEN = "Просмотр экрана \"Оставить отзыв\"";
    private static final String EVENT_NAME_REVIEW_CREATED = "Отзыв оставлен";

    /**
     * The private constructor keeps this a static-only holder, so it can never be instantiated.
     */
    private CreateReviewAmplitude() {
    }

    public static void sendCreateReviewShowScreenEvent() {
        AmplitudeEvent.sendEvent(EVENT_NAME_CREATE_REVIEW_SHOW_SCREEN);
    }

    public static void sendReviewCreatedEvent() {
        AmplitudeEvent.sendEvent(EVENT_NAME_REVIEW_CREATED);
    }
}
