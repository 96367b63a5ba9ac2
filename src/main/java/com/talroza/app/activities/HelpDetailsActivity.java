/*
 * Hosts HelpDetailsFragment for one help item and its subject, which are passed through the
 * launching intent.
 */
package com.talroza.app.activities;

import android.content.Context;
import android.content.Intent;

import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.core.App;
import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.entities.help.HelpItem;
import com.talroza.app.fragments.helps.HelpDetailsFragment;

public class HelpDetailsActivity extends AppActivityWithFragment {

    public static void open(HelpItem item, Subject subject){
        Context context = App.getContext();
        Intent intent = new Intent(context, HelpDetailsActivity.class);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("item", item);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    @Override
    protected AppFragment createFragment() {
        // Reads back the two Parcelable extras stored by open, so launching without them gives the
        // fragment nulls.
        return HelpDetailsFragment.getInstance((HelpItem) getIntent().getParcelableExtra("item"),
                (Subject) getIntent().getParcelableExtra("subject"));
    }
}
