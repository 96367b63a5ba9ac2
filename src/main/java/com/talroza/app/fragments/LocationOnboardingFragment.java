/*
 * Shows a location onboarding screen that either asks for fine location access or lets the user
 * postpone, and finishes its hosting activity in every case. Only a grant sets RESULT_OK before
 * finishing, so the caller can tell a grant apart from a denial or a postponement by the result
 * code.
 */
package com.talroza.app.fragments;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gun0912.tedpermission.PermissionListener;
import com.talroza.app.R;
import com.talroza.app.app.AppFragment;
import com.talroza.app.helpers.permissions.PermissionHelper;

import java.util.List;

public class LocationOnboardingFragment extends AppFragment {

    /**
     * Takes no arguments, so a fresh instance needs nothing set before it is shown.
     */
    public static LocationOnboardingFragment instance() {
        return new LocationOnboardingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_location, container, false);
    }

    @Override
    protected boolean isShowingToolbar() {
        return false;
    }

    @Override
    protected boolean isShowingToolbarShadow() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.geo_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
        // Postponing finishes without setting a result, so the caller sees the same outcome as
        // after a denial.
        view.findViewById(R.id.remind_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeScreen();
            }
        });
    }

    private void setResult() {
        // Both helpers return early when the fragment is no longer attached, since the permission
        // callback can arrive after the activity is gone.
        if (getActivity() == null) return;
        getActivity().setResult(Activity.RESULT_OK);
    }

    private void closeScreen() {
        if (getActivity() == null) return;
        getActivity().finish();
    }

    private void checkPermission() {
        PermissionHelper.checkPermission(new PermissionListener() {
                                             @Override
                                             public void onPermissionGranted() {
                                                 // The result is set before finish, because a result
                                                 // set after finishing would not reach the caller.
                                                 setResult();
                                                 closeScreen();
                                             }

                                             @Override
                                             public void onPermissionDenied(List<String> deniedPermissions) {
                                                 closeScreen();
                                             }
                                         }, Manifest.permission.ACCESS_FINE_LOCATION
        );
    }
}
