/*
 * Hosts the delivery fragment in two ways. It can run as a standalone screen started from the
 * application context, or a fragment can open it for a result with a request code the caller
 * chooses. Only the second path sets the fragmentCalling extra.
 */
package com.talroza.app.activities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.core.App;
import com.talroza.app.fragments.DeliveryFragment;

public class DeliveryActivity extends AppActivityWithFragment {

    @Override
    protected AppFragment createFragment() {
        // On the standalone path no extra is set, so DeliveryFragment.instance receives -1.
        int fragmentCalling = getIntent().getIntExtra("fragmentCalling", -1);
        return DeliveryFragment.instance(fragmentCalling);
    }

    public static void open() {
        Context context = App.getContext();
        Intent intent = new Intent(context, DeliveryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void open(Fragment fragment, int requestCode, int fragmentCalling) {
        Context context = fragment.getContext();
        Intent intent = new Intent(context, DeliveryActivity.class);
        intent.putExtra("fragmentCalling", fragmentCalling);
        // The request code is supplied by the caller, so the caller's onActivityResult must match
        // against that same value.
        fragment.startActivityForResult(intent, requestCode);
    }
}
