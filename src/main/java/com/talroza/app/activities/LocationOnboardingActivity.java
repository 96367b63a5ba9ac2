/*
 * Hosts the location onboarding fragment and starts it for a result under RequestCode.LOCATION.
 */
package com.talroza.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.fragments.LocationOnboardingFragment;
import com.talroza.app.helpers.screens.RequestCode;

public class LocationOnboardingActivity extends AppActivityWithFragment {

    @Override
    protected AppFragment createFragment() {
        return LocationOnboardingFragment.instance();
    }

    /**
     * The context must be an Activity, because the cast is needed for startActivityForResult. Any
     * other context throws ClassCastException.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, LocationOnboardingActivity.class);
        ((Activity)context).startActivityForResult(intent, RequestCode.LOCATION);
    }

}
