/*
 * Base for activities that each host one starting fragment. In onCreate it asks the subclass for
 * that fragment and shows it through the inherited replaceFragment. Through openScreen, fragments
 * push further screens by the same call.
 */
package com.talroza.app_v2.ui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talroza.app.app.NavigationActivity;

public abstract class BaseActivity extends NavigationActivity implements ScreenOpener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate so the inherited setup finishes before any fragment is
        // placed.
        createFirstFragment();
    }

    @Override
    public void openScreen(Fragment fragment) {
        replaceFragment(fragment, true);
    }

    private void createFirstFragment() {
        Fragment fragment = createFirstScreenFragment();
        // Returns early when the inherited isFragmentExists check reports the fragment, so it is
        // not placed a second time.
        if (isFragmentExists(fragment))
            return;
        replaceFragment(fragment, true);
    }

    protected abstract Fragment createFirstScreenFragment();
}
