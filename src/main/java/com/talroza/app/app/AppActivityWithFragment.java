/*
 * Creates the activity's single fragment in onCreate and keeps what addFragment returns, which
 * after recreation is the existing tagged fragment rather than createFragment's new one;
 * getFragment returns that stored reference.
 */
package com.talroza.app.app;

import android.os.Bundle;

public abstract class AppActivityWithFragment extends AppActivity {

    private AppFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (AppFragment) addFragment(createFragment());
    }

    protected abstract AppFragment createFragment();

    @Override
    public AppFragment getFragment() {
        return fragment;
    }
}
