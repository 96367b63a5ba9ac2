/*
 * Tests the profile screen against the test server, using a newly registered user in each test, so
 * edits never touch the shared test account. openProfile starts the screen and waits for its
 * content view to become visible, which marks the profile as loaded. Saves are checked by counting
 * server requests from an index taken just before the click.
 */
package com.talroza.app.account;

import static com.talroza.app.account.AccountTesting.click;
import static com.talroza.app.account.AccountTesting.launchStarted;
import static com.talroza.app.account.AccountTesting.type;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.talroza.app.R;
import com.talroza.app.activities.ProfileActivity;
import com.talroza.app.auth.SiteLoginProvider;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.testing.Looping;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A4 the profile: shown from the server, edited, read back; sign-out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        AccountTesting.freshStart();
        // A user of its own, so that the edit leaves the shared test user as it is.
        SiteLoginProvider.getInstance().register("profile" + System.nanoTime() + "@example.com", "secret12");
        // Registration ends asynchronously, and waiting for sign-in keeps the profile from being
        // opened while nobody is signed in.
        waitFor(() -> new UserModelProd().isLoggedIn());
    }

    @After
    public void tearDown() {
        AccountTesting.closeAll();
    }

    private static ProfileActivity openProfile() {
        ProfileActivity.openProfile();
        ProfileActivity profile = launchStarted();
        // The content becomes visible only once the profile data has arrived, so its fields can
        // then be read and typed into.
        waitFor(() -> profile.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return profile;
    }

    private static String text(ProfileActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void a4_profileIsEditedAndReadBack() {
        ProfileActivity profile = openProfile();
        type(profile, R.id.profile_last_name, "Петров");
        type(profile, R.id.profile_first_name, "Иван");
        type(profile, R.id.profile_middle_name, "Ильич");
        // requested() ignores every request before this index, which leaves out the ones made
        // during setup.
        int before = AccountTesting.served();
        click(profile, R.id.profile_save);
        // The screen reads the profile again after saving, so once the GET arrives the PUT has
        // already gone out. The displayed name is then the first name, a space and the last name.
        waitFor(() -> AccountTesting.requested(before, "GET /user/profile", ""));
        assertTrue(AccountTesting.requested(before, "PUT /user/profile", ""));
        assertEquals("Иван Петров", SharedPreferencesHelper.getUserDisplayingName());

        // A second screen reads the profile from the server again, which confirms the save.
        ProfileActivity again = openProfile();
        assertEquals("Петров", text(again, R.id.profile_last_name));
        assertEquals("Иван", text(again, R.id.profile_first_name));
        assertEquals("Ильич", text(again, R.id.profile_middle_name));
    }

    @Test
    public void a4_aBadEmailIsNotSent() {
        ProfileActivity profile = openProfile();
        type(profile, R.id.profile_last_name, "Петров");
        type(profile, R.id.profile_first_name, "Иван");
        type(profile, R.id.profile_email, "not-an-email");
        int before = AccountTesting.served();
        click(profile, R.id.profile_save);
        // Nothing here can be awaited, so settle drains pending work before the test asserts that
        // no PUT was sent.
        Looping.settle();
        assertFalse(AccountTesting.requested(before, "PUT /user/profile", ""));
    }

    @Test
    public void a4_anEmailTakenByAnotherUserIsNotSaved() {
        ProfileActivity profile = openProfile();
        String email = SharedPreferencesHelper.getUserEmail();
        type(profile, R.id.profile_last_name, "Петров");
        type(profile, R.id.profile_first_name, "Иван");
        // This e-mail belongs to the shared test user, another account, so the server is expected
        // to refuse the change.
        type(profile, R.id.profile_email, AccountTesting.USER_EMAIL);
        int before = AccountTesting.served();
        click(profile, R.id.profile_save);
        // The PUT must have gone out and the content must be visible again before the stored
        // e-mail and the missing saved message are checked.
        waitFor(() -> AccountTesting.requested(before, "PUT /user/profile", "")
                && profile.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals(email, SharedPreferencesHelper.getUserEmail());
        assertFalse(AccountTesting.shows(profile, profile.getString(R.string.profile_saved)));
    }

    @Test
    public void a4_signOut() {
        ProfileActivity profile = openProfile();
        click(profile, R.id.sign_out_button);
        // Sign-out finishes the screen at once, with no wait.
        assertTrue(profile.isFinishing());
        assertFalse(new UserModelProd().isLoggedIn());
    }
}
