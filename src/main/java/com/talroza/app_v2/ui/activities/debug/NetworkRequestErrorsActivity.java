/*
 * Opens, with no result expected, an activity whose single screen is RequestErrorsFragment.
 */
package com.talroza.app_v2.ui.activities.debug;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talroza.app_v2.ui.activities.BaseActivity;
import com.talroza.app_v2.ui.fragments.network_errors.RequestErrorsFragment;

public class NetworkRequestErrorsActivity extends BaseActivity {

    public static void open(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), NetworkRequestErrorsActivity.class);
        // Uses startActivity, not startActivityForResult, so the caller gets no callback when this
        // screen closes.
        fragment.startActivity(intent);
    }

    @Override
    protected Fragment createFirstScreenFragment() {
        return RequestErrorsFragment.instance();
    }
}
