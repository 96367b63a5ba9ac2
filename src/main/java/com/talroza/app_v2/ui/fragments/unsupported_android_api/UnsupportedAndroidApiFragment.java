package com.talroza.app_v2.ui.fragments.unsupported_android_api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app.app.AppFragment;

/**
 * The message that the app no longer works on this Android version; Back closes the app.
 */
public class UnsupportedAndroidApiFragment extends AppFragment {

    public static Fragment instance() {
        return new UnsupportedAndroidApiFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_unsupported_android_api, container, false);
    }
}
