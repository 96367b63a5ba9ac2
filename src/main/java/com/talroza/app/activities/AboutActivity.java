/*
 * Shows the about screen: the activity inflates its layout, sets up the toolbar and places a new
 * AboutFragment into the container, and the static open method starts it from the application
 * context.
 */
package com.talroza.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talroza.app.R;
import com.talroza.app.app.AppBaseActivity;
import com.talroza.app.core.App;
import com.talroza.app.fragments.AboutFragment;

//Активность о компании
public class AboutActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initToolbar(true);

        getFragmentManager().beginTransaction().replace(R.id.container, new AboutFragment()).commit();

    }

    /**
     * Starts from the application context instead of an activity, so the new-task flag is added,
     * because Android requires it for startActivity outside an activity.
     */
    public static void open(){
        Context context = App.getContext();
        Intent intent = new Intent(context, AboutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
