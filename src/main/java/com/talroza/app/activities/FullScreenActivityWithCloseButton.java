/*
 * Same full-screen image viewer, but inflated from a layout with a close button.
 */
package com.talroza.app.activities;

import com.talroza.app.R;

public class FullScreenActivityWithCloseButton extends FullScreenActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_full_screen_side_with_close_button;
    }
}
