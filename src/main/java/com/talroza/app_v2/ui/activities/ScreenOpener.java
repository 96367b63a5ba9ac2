/*
 * One-method contract for showing a fragment as a new screen; BaseActivity implements it.
 */
package com.talroza.app_v2.ui.activities;

import androidx.fragment.app.Fragment;

public interface ScreenOpener {

    void openScreen(Fragment fragment);
}
