/*
 * Hosts CountryChooserFragment and is started for a result by a calling fragment.
 */
package com.talroza.app_v2.ui.activities;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app_v2.ui.fragments.delivery.CountryChooserFragment;

public class CountryChooserActivity extends BaseActivity {

    public static void open(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), CountryChooserActivity.class);
        // The result comes back to the calling fragment's onActivityResult under
        // RequestCode.COUNTRY_CHOOSE, which that fragment checks to recognise it.
        fragment.startActivityForResult(intent, RequestCode.COUNTRY_CHOOSE);
    }

    @Override
    protected Fragment createFirstScreenFragment() {
        return CountryChooserFragment.instance();
    }
}
