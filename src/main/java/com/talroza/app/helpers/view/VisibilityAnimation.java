package com.talroza.app.helpers.view;

import android.view.View;

/**
 * Shows and hides a view with a short fade. A hidden view ends up GONE, so it frees its space.
 */
public class VisibilityAnimation {

    private static final long DURATION_MS = 200;

    public static void setVisibilityAnimation(final View view, boolean visible) {
        // A fade still running in the other direction is stopped; its end action does not run.
        view.animate().cancel();

        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(DURATION_MS);
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            view.animate().alpha(0f).setDuration(DURATION_MS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                }
            });
        }
    }
}
