/*
 * Hosts a country picker fragment that a fragment or an activity opens for a result under
 * RequestCode.SELECT_COUNTY.
 */
package com.talroza.app.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.fragments.CountriesFragment;
import com.talroza.app.helpers.screens.RequestCode;

public class CountriesActivity extends AppActivityWithFragment {

    @Override
    protected AppFragment createFragment() {
        return new CountriesFragment();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.onBackPressed, so any back handling in the
        // parent classes is skipped.
        finish();
    }

    public static void open(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CountriesActivity.class), RequestCode.SELECT_COUNTY);
    }

    public static void open(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CountriesActivity.class), RequestCode.SELECT_COUNTY);
    }
}
