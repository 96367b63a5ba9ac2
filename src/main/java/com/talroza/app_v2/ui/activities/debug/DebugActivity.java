/*
 * Opens the debug screen from either an AndroidX fragment or a deprecated framework fragment, and
 * expects no result.
 */
package com.talroza.app_v2.ui.activities.debug;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talroza.app_v2.ui.activities.BaseActivity;
import com.talroza.app_v2.ui.fragments.debug.DebugFragment;

public class DebugActivity extends BaseActivity {

    public static void open(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), DebugActivity.class);
        fragment.startActivity(intent);
    }

    @Deprecated
    public static void open(android.app.Fragment fragment) {
        // A framework fragment's getActivity() is null when it is not attached, so call this only
        // while it is attached.
        Intent intent = new Intent(fragment.getActivity(), DebugActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    protected Fragment createFirstScreenFragment() {
        return DebugFragment.instance();
    }
}
