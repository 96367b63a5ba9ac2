/*
 * Keeps whether a block was last reported as showing and passes that flag to
 * ViewHelper.checkVisibilityBlock on each check, forwarding its blockSeemed signal to the caller
 * as onDisplay.
 */
package com.talroza.app.ui.views;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.talroza.app.helpers.view.ViewHelper;

public class VisibilityView {

    /**
     * Starts false and changes only through the getShowing callback, so the next check receives
     * whatever flag ViewHelper last reported.
     */
    private boolean isShowing = false;

    public void checkVisibilityBlock(NestedScrollView scrollView, View view, final VisibilityViewCallback callback) {
        ViewHelper.checkVisibilityBlock(scrollView, view, isShowing, new ViewHelper.VisibilityViewCallback() {
            @Override
            public void blockSeemed() {
                callback.onDisplay();
            }

            @Override
            public void getShowing(boolean isShowing) {
                VisibilityView.this.isShowing = isShowing;
            }
        });
    }

    public interface VisibilityViewCallback {
        void onDisplay();
    }


}
