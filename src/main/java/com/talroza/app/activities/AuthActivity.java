/*
 * Hosts the authentication fragment and is opened for a result under RequestCode.AUTH from either
 * a fragment or an activity. The caller's fragmentCalling value travels as an intent extra, and
 * createFragment reads it back to build the AuthFragment.
 */
package com.talroza.app.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.fragments.auth.AuthFragment;
import com.talroza.app.helpers.screens.RequestCode;

public class AuthActivity extends AppActivityWithFragment {

    @Override
    protected AppFragment createFragment() {
        // When the extra is absent this reads -1, and that value is passed on to
        // AuthFragment.instance.
        int fragmentCalling = getIntent().getIntExtra("fragmentCalling", -1);
        return AuthFragment.instance(fragmentCalling);
    }

    public static void open(Fragment fragment, Integer fragmentCalling){
        Intent intent = new Intent(fragment.getContext(), AuthActivity.class);
        intent.putExtra("fragmentCalling", fragmentCalling);
        // The outcome arrives in the fragment's onActivityResult under RequestCode.AUTH, not in
        // the host activity's handler.
        fragment.startActivityForResult(intent, RequestCode.AUTH);
    }

    public static void open(Activity activity, Integer fragmentCalling){
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.putExtra("fragmentCalling", fragmentCalling);
        activity.startActivityForResult(intent, RequestCode.AUTH);
    }
}
