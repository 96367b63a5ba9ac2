/*
 * Opens the contacts screen, optionally preset to a subject. Both open methods start it from the
 * application context with the new-task flag. createFragment picks the ContactsFragment factory
 * depending on whether the intent carries a subject.
 */
package com.talroza.app.activities;

import android.content.Context;
import android.content.Intent;

import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.core.App;
import com.talroza.app.entities.contacts.Subject;
import com.talroza.app.fragments.helps.ContactsFragment;

//Контакты
public class ContactsActivity extends AppActivityWithFragment {

    @Override
    protected AppFragment createFragment() {
        Subject subject = getIntent().getParcelableExtra("subject");
        // A missing subject extra reads as null and falls back to the plain factory, so open(null)
        // behaves like the no-argument open.
        return subject == null ? ContactsFragment.instance() : ContactsFragment.instance(subject);
    }

    public static void open(Subject subject) {
        Context context = App.getContext();
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("subject", subject);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void open() {
        Context context = App.getContext();
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
