/*
 * Hosts the help list fragment. It is opened as a new task from the application context.
 */
package com.talroza.app.activities;

import android.content.Context;
import android.content.Intent;

import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.core.App;
import com.talroza.app.fragments.helps.HelpsFragment;

public class HelpsActivity extends AppActivityWithFragment {

    public static void open(){
        Context context = App.getContext();
        Intent intent = new Intent(context, HelpsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected AppFragment createFragment() {
        // No intent data is passed. The fragment builds its own content.
        return HelpsFragment.getInstance();
    }
}
