/*
 * Lists pickup points for one delivery in a single fragment, started by a fragment for a result so
 * the choice returns to that fragment's onActivityResult under PICKUP_POINT_CHOOSING.
 */
package com.talroza.app.activities;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.fragments.PickupPointsFragment;
import com.talroza.app.helpers.screens.RequestCode;

public class PickupPointsActivity extends AppActivityWithFragment {

    public static void open(Fragment fragment, int deliveryId) {
        Intent intent = new Intent(fragment.getContext(), PickupPointsActivity.class);
        intent.putExtra("DELIVERY_ID", deliveryId);

        fragment.startActivityForResult(intent, RequestCode.PICKUP_POINT_CHOOSING);
    }

    @Override
    protected AppFragment createFragment() {
        // A missing DELIVERY_ID gives -1.
        return PickupPointsFragment.instance(getIntent().getIntExtra("DELIVERY_ID", -1));
    }

    /**
     * Finishes directly instead of running the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
