/*
 * Opens the pickup point chooser for a delivery, as a map when Google services are available and
 * otherwise as the plain list from PickupPointsActivity. Both paths start for a result with the
 * same request code, so the calling fragment handles either result the same way.
 */
package com.talroza.app.activities;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.fragments.PickupPointsMapFragment;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.services.ServicesUtils;

public class PickupPointsMapActivity extends AppActivityWithFragment {

    public static void open(Fragment fragment, boolean isChoiceAvailable,
                            int deliveryId, Long chosenPickupPointId) {
        if (ServicesUtils.areGoogleServicesAvailable()) {
            openPickupPointsMapActivity(fragment, isChoiceAvailable, deliveryId, chosenPickupPointId);
        } else {
            // The list fallback takes only the delivery id; the choice flag and the chosen point
            // are dropped.
            PickupPointsActivity.open(fragment, deliveryId);
        }
    }

    private static void openPickupPointsMapActivity(Fragment fragment, boolean isChoiceAvailable,
                                                    int deliveryId, Long chosenPickupPointId) {
        // A Long argument selects the Serializable overload of putExtra; a null id is stored as
        // null and read back by getLongExtra as -1L.
        Intent intent = new Intent(fragment.getContext(), PickupPointsMapActivity.class)
                .putExtra("IS_CHOICE_AVAILABLE", isChoiceAvailable)
                .putExtra("DELIVERY_ID", deliveryId)
                .putExtra("CHOSEN_PICKUP_POINT_ID", chosenPickupPointId);

        fragment.startActivityForResult(intent, RequestCode.PICKUP_POINT_CHOOSING);
    }

    @Override
    protected AppFragment createFragment() {
        return PickupPointsMapFragment.instance(
                getIntent().getBooleanExtra("IS_CHOICE_AVAILABLE", false),
                getIntent().getIntExtra("DELIVERY_ID", -1),
                getIntent().getLongExtra("CHOSEN_PICKUP_POINT_ID", -1L)
        );
    }

    /**
     * Same back behaviour as the list screen: the activity simply finishes.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
