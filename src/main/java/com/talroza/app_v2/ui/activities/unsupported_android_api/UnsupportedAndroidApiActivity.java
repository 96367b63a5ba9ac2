/*
 * Opens the unsupported-Android screen from anywhere through the context returned by
 * App.getContext(). It replaces every activity in the task, so this screen becomes the only one.
 */
package com.talroza.app_v2.ui.activities.unsupported_android_api;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talroza.app.R;
import com.talroza.app.core.App;
import com.talroza.app_v2.ui.activities.BaseActivity;
import com.talroza.app_v2.ui.fragments.unsupported_android_api.UnsupportedAndroidApiFragment;

public class UnsupportedAndroidApiActivity extends BaseActivity {

    public static void open() {
        // Needs no caller, so it can be called from code that has no activity or fragment at hand.
        Context context = App.getContext();

        Intent intent = new Intent(context, UnsupportedAndroidApiActivity.class);
        // NEW_TASK allows starting from a non-Activity context. Combined with it, CLEAR_TASK
        // clears the existing task first, so back navigation cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFirstScreenFragment() {
        return UnsupportedAndroidApiFragment.instance();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_unsupported_android_api;
    }
}
