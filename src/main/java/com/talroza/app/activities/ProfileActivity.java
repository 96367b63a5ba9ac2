/*
 * Runs the profile screen as one load cycle: onCreate binds the views and calls loadProfile, whose
 * callback hides the spinner and fills the fields through showProfile, which also keeps the
 * profile for saving. Saving checks the trimmed fields, sends them with the kept profile's id,
 * stores the new values locally and then runs loadProfile again. A failed load is reported with
 * the "load_profile" event, so tapping that message reaches onClickMessages, which retries the
 * load. setLoading swaps the progress view and the content, so at any time only one of them is
 * visible.
 */
package com.talroza.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.app.AppBaseActivity;
import com.talroza.app.core.App;
import com.talroza.app.entities.UserProfile;
import com.talroza.app.helpers.ValidateHelper;
import com.talroza.app.mvp.models.UserModel;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.entities.wrapper.user.UserProfileWrapper;

/**
 * The signed-in user's profile (GET /user/profile): last, first and middle name, e-mail and
 * phone. The names and the e-mail can be changed and saved (PUT /user/profile); the profile is
 * then read back from the server. The user can sign out here.
 */
public class ProfileActivity extends AppBaseActivity {

    /**
     * Event type that links a load error message to the retry in onClickMessages.
     */
    private static final String MESSAGES_EVENT_LOAD_PROFILE = "load_profile";

    private final UserModel userModel = new UserModelProd();

    private View content;
    private View progress;
    private EditText lastNameEdit;
    private EditText firstNameEdit;
    private EditText middleNameEdit;
    private EditText emailEdit;
    private TextView phoneText;

    /**
     * The last loaded profile; it is null until the first load succeeds, and saveProfile does
     * nothing while it is null.
     */
    private UserProfile profile;

    /**
     * Started from the application context, as the menu and the sign-in screen have no activity
     * to start it from.
     */
    public static void openProfile() {
        Context context = App.getContext();
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initToolbar(true);
        setTitle(R.string.profile_title);
        initMessages();

        content = findViewById(R.id.content);
        progress = findViewById(R.id.progress);
        lastNameEdit = (EditText) findViewById(R.id.profile_last_name);
        firstNameEdit = (EditText) findViewById(R.id.profile_first_name);
        middleNameEdit = (EditText) findViewById(R.id.profile_middle_name);
        emailEdit = (EditText) findViewById(R.id.profile_email);
        phoneText = (TextView) findViewById(R.id.profile_phone);

        findViewById(R.id.profile_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });
        findViewById(R.id.sign_out_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userModel.logout();
                finish();
            }
        });

        loadProfile();
    }

    private void loadProfile() {
        setLoading(true);
        userModel.loadProfile(new UserModel.LoadProfileCallback() {
            @Override
            public void onSuccess(UserProfile userProfile) {
                setLoading(false);
                showProfile(userProfile);
            }

            @Override
            public void onError(Throwable error) {
                setLoading(false);
                setMessagesParams(error, MESSAGES_EVENT_LOAD_PROFILE);
            }
        });
    }

    private void showProfile(UserProfile userProfile) {
        profile = userProfile;
        // The name parts are read through UserProfileWrapper, while e-mail and phone come straight
        // from the profile.
        UserProfileWrapper name = new UserProfileWrapper(userProfile);
        lastNameEdit.setText(name.getLastName());
        firstNameEdit.setText(name.getFirstName());
        middleNameEdit.setText(name.getMiddleName());
        emailEdit.setText(userProfile.getEmail());
        phoneText.setText(userProfile.getPhone());
    }

    /**
     * The middle name goes after the first name, so the full name is kept as "Last First Middle".
     */
    private void saveProfile() {
        if (profile == null) {
            return;
        }
        final String lastName = text(lastNameEdit);
        final String firstName = text(firstNameEdit);
        final String middleName = text(middleNameEdit);
        final String email = text(emailEdit);
        // Last and first name are required and the middle name may be empty; values are trimmed
        // first, so a field holding only spaces counts as empty.
        if (lastName.isEmpty() || firstName.isEmpty()) {
            getMessages().showErrors(R.string.profile_name_required);
            return;
        }
        if (!ValidateHelper.isEmail(email)) {
            getMessages().showErrors(R.string.dialog_email_error);
            return;
        }
        setLoading(true);
        // Example: first "Anna" and middle "Maria" send "Anna Maria" as the first name; with an
        // empty middle name only "Anna" is sent.
        String firstAndMiddleName = middleName.isEmpty() ? firstName : firstName + " " + middleName;
        // The id comes from the profile loaded before editing, which is why a successful load is
        // needed before any save.
        userModel.updateProfile(firstAndMiddleName, lastName, email, null, profile.getId(), new UserModel.UpdateProfileCallback() {
            @Override
            public void onSuccess() {
                // The local copy gets the first name without the middle name, the phone of the
                // loaded profile and the avatar URL already stored, since this form edits neither.
                userModel.saveUserInfo(firstName, lastName, email, profile.getPhone(), SharedPreferencesHelper.getUserAvatarUrl());
                getMessages().showWarning(R.string.profile_saved);
                // Reloading fills the fields with the server's values and its callback turns the
                // spinner off, so setLoading(false) is not called here.
                loadProfile();
            }

            @Override
            public void onError(Throwable error) {
                // The fields keep what the user typed, so the save can be tried again.
                setLoading(false);
                getMessages().showErrors(error);
            }
        });
    }

    @Override
    public void onClickMessages(String eventType) {
        if (MESSAGES_EVENT_LOAD_PROFILE.equals(eventType)) {
            loadProfile();
        }
    }

    private void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        content.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    private static String text(TextView view) {
        // Trimmed, so leading and trailing spaces never reach the checks or the server.
        return view.getText().toString().trim();
    }
}
