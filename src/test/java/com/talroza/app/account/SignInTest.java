/*
 * Exercises sign-in through the real screens: the e-mail form on its sign-in and sign-up tabs, VK
 * sign-in from the menu, and sign-out when the server rejects both tokens. Each screen is started
 * from a host activity and then launched from the intent recorded on that activity. Outcomes are
 * read from the activity result, from UserModelProd and from the values stored in
 * SharedPreferencesHelper.
 */
package com.talroza.app.account;

import static com.talroza.app.account.AccountTesting.USER_EMAIL;
import static com.talroza.app.account.AccountTesting.USER_PASSWORD;
import static com.talroza.app.account.AccountTesting.click;
import static com.talroza.app.account.AccountTesting.host;
import static com.talroza.app.account.AccountTesting.launchStarted;
import static com.talroza.app.account.AccountTesting.launchStartedBy;
import static com.talroza.app.account.AccountTesting.shows;
import static com.talroza.app.account.AccountTesting.signIn;
import static com.talroza.app.account.AccountTesting.type;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.talroza.app.R;
import com.talroza.app.activities.AuthActivity;
import com.talroza.app.activities.LoginActivity;
import com.talroza.app.activities.MainActivity;
import com.talroza.app.activities.ProfileActivity;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.testing.TestServer;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.vk.api.sdk.VKLocalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1 e-mail sign-in and sign-up, A2 VK sign-in, A3 sign-out on a rejected token. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        AccountTesting.freshStart();
    }

    @After
    public void tearDown() {
        AccountTesting.closeAll();
    }

    /** The sign-in form as the sign-in screen opens it ("by e-mail"), on the given tab. */
    private static LoginActivity openLoginForm(int tab) {
        // LoginActivity.open starts from the given screen, so a bare host activity is built to
        // read the started intent from.
        AppCompatActivity screen = host();
        LoginActivity.open(screen);
        LoginActivity login = launchStartedBy(screen);
        ((TabLayout) login.findViewById(R.id.tablayout)).getTabAt(tab).select();
        return login;
    }

    private static void send(LoginActivity login, String email, String password) {
        // type and click each idle the main looper, so both fields are set before the form is
        // sent.
        type(login, R.id.email_edit, email);
        type(login, R.id.password_edit, password);
        click(login, R.id.sign_button);
    }

    @Test
    public void a1_signUpThenSignInWithEmail() {
        // A unique address for each run keeps sign-up from colliding with an account the server
        // already has.
        String email = "new" + System.nanoTime() + "@example.com";
        int since = AccountTesting.served();
        // Tab 1 is the sign-up tab and tab 0 the sign-in tab.
        LoginActivity signUp = openLoginForm(1);
        send(signUp, email, "secret12");
        waitFor(signUp::isFinishing);
        // Success finishes the form with RESULT_OK, after a POST /users request.
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        assertTrue(AccountTesting.requested(since, "POST /users", ""));
        assertTrue(new UserModelProd().isLoggedIn());

        // Signing out first makes the second pass a real sign-in with the new credentials.
        new UserModelProd().logout();
        LoginActivity signIn = openLoginForm(0);
        send(signIn, email, "secret12");
        waitFor(signIn::isFinishing);
        assertTrue(new UserModelProd().isLoggedIn());
        assertEquals(email, SharedPreferencesHelper.getUserEmail());
    }

    @Test
    public void a1_wrongPasswordIsShownAndNobodySignsIn() {
        LoginActivity login = openLoginForm(0);
        send(login, USER_EMAIL, "wrong-password");
        // The error is matched by its text, and the screen must stay open with nobody signed in.
        waitFor(() -> shows(login, "Неверный e-mail или пароль"));
        assertFalse(login.isFinishing());
        assertFalse(new UserModelProd().isLoggedIn());
    }

    @Test
    public void a2_vkSignInReachesTheServerAndTheMenuShowsTheUser() {
        // The VK account that the test user has linked on the server.
        VKLocalData.setAccount(100200300, "vk100200300@vk.example");
        // The host plays the role of the menu screen, and AuthActivity.open is called with null
        // for its second argument.
        AppCompatActivity menu = host();
        AuthActivity.open(menu, null);
        AuthActivity auth = launchStartedBy(menu);

        // The VK button uses the local VK account set above, which the server is expected to map
        // to the shared test user.
        click(auth, R.id.vk);
        waitFor(auth::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(new UserModelProd().isLoggedIn());
        assertEquals("Анна Иванова", SharedPreferencesHelper.getUserDisplayingName());
        assertEquals(USER_EMAIL, SharedPreferencesHelper.getUserEmail());
        // Opened from the menu, the sign-in goes on to the profile.
        assertTrue(launchStarted() instanceof ProfileActivity);

        // MainActivity is opened on its menu tab, started from the application context, where the
        // user's name should appear.
        MainActivity.open(R.id.navigation_menu);
        MainActivity app = launchStarted();
        waitFor(() -> shows(app, "Анна Иванова"));
    }

    @Test
    public void a3_aRejectedTokenSignsTheUserOut() {
        signIn(USER_EMAIL, USER_PASSWORD);
        // With both tokens expired, no refresh can succeed, so the next authorised request should
        // sign the user out.
        TestServer.get().expireAccessTokens();
        TestServer.get().expireRefreshTokens();

        // Opening the profile makes an authorised request, and the test waits for the sign-out
        // that follows.
        ProfileActivity.openProfile();
        launchStarted();

        waitFor(() -> !new UserModelProd().isLoggedIn());
    }
}
