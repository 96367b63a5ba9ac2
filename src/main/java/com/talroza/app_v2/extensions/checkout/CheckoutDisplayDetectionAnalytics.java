/*
 * Reports to checkout analytics when a tracked view shows up inside a content view. The
 * constructor stores both views and starts with the tracked view marked hidden.
 * startDetectionOfTrackedView checks once right away, then again on every scroll change of the
 * content view's tree. Each check passes the last stored visibility to
 * ViewHelper.checkVisibilityBlock. Its callback either fires the checkout-button analytics event
 * or stores the new visibility for the next check.
 */
package com.talroza.app_v2.extensions.checkout;

import android.view.View;
import android.view.ViewTreeObserver;

import com.talroza.app.analytics.screens.CheckoutOrderAnalytics;
import com.talroza.app.helpers.view.ViewHelper;

public class CheckoutDisplayDetectionAnalytics {

    private View trackedView;
    private View contentView;

    /**
     * Visibility from the previous check, handed to ViewHelper on each check and updated through
     * getShowing; starts false.
     */
    private boolean isTrackedViewVisible;

    public CheckoutDisplayDetectionAnalytics(View contentView, View trackedView) {
        this.contentView = contentView;
        this.trackedView = trackedView;

        isTrackedViewVisible = false;
    }

    public void startDetectionOfTrackedView() {
        sendTrackedViewVisibilityStateToAnalytics();

        if (contentView == null) {
            return;
        }
        if (contentView.getViewTreeObserver() == null) {
            return;
        }

        contentView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                sendTrackedViewVisibilityStateToAnalytics();
            }
        });
    }

    private void sendTrackedViewVisibilityStateToAnalytics() {
        ViewHelper.checkVisibilityBlock(
                contentView, trackedView, isTrackedViewVisible, new ViewHelper.VisibilityViewCallback() {
                    @Override
                    public void blockSeemed() {
                        CheckoutOrderAnalytics.showCheckoutButton();
                    }

                    @Override
                    public void getShowing(boolean isShow) {
                        isTrackedViewVisible = isShow;
                    }
                });
    }
}
