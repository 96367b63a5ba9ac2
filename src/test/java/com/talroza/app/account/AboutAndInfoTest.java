/*
 * Checks the About screen, the info page and the full-screen image viewer in Robolectric. Each
 * test opens its screen through that screen's own open method and takes the launched activity from
 * AccountTesting. The About tests drive the settings list through tapSetting, the info test waits
 * for the page to load from the test server, and the viewer test checks the result it sends back
 * on close.
 */
package com.talroza.app.account;

import static com.talroza.app.account.AccountTesting.launchStarted;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talroza.app.R;
import com.talroza.app.activities.AboutActivity;
import com.talroza.app.activities.FullScreenActivityWithCloseButton;
import com.talroza.app.activities.InfoActivity;
import com.talroza.app.helpers.ScreenHelper;
import com.talroza.app.testing.Looping;
import com.talroza.app.testing.TestServer;
import com.talroza.app_v2.database.DatabaseApi;
import com.talroza.app_v2.ui.activities.debug.DebugActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A10 About and its settings, A11 the info page and the full-screen image viewer. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndInfoTest {

    /**
     * Runs before each test, so every test begins from the state freshStart sets up.
     */
    @Before
    public void setUp() {
        AccountTesting.freshStart();
    }

    /**
     * JUnit runs this after each test, even one that failed.
     */
    @After
    public void tearDown() {
        AccountTesting.closeAll();
    }

    /** Taps the setting with the given key in the settings list. */
    private static void tapSetting(PreferenceFragment settings, String key) {
        ListView list = settings.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are matched by identity against the Preference object for the key; every
            // matching row is clicked, and an unknown key clicks nothing.
            if (adapter.getItem(i) == settings.findPreference(key)) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
            }
        }
        // Idling lets work queued by the click run before the caller asserts.
        Looping.idle();
    }

    @Test
    public void a10_aboutClearsTheSearchHistory() {
        DatabaseApi.saveSearchQuery("футболка с котом");
        // One saved query proves there is something to clear before the setting is tapped.
        assertEquals(1, DatabaseApi.getSearchQueriesSynchronous().size());

        AboutActivity.open();
        AboutActivity about = launchStarted();
        // The bar names the screen, as the menu item that opens it does.
        assertEquals("О приложении", about.getSupportActionBar().getTitle().toString());
        PreferenceFragment settings = (PreferenceFragment) about.getFragmentManager().findFragmentById(R.id.container);
        tapSetting(settings, "clear_history");

        assertEquals(0, DatabaseApi.getSearchQueriesSynchronous().size());
    }

    @Test
    public void a10_theVersionIsShownAndFiveTapsOnItOpenTheDebugScreen() {
        AboutActivity.open();
        AboutActivity about = launchStarted();
        // The bar names the screen, as the menu item that opens it does.
        assertEquals("О приложении", about.getSupportActionBar().getTitle().toString());
        PreferenceFragment settings = (PreferenceFragment) about.getFragmentManager().findFragmentById(R.id.container);
        // startsWith lets the summary carry more text after the version name and code.
        assertTrue(settings.findPreference("version").getSummary().toString().startsWith("4.37.31 (731)"));
        for (int i = 0; i < 5; i++) {
            tapSetting(settings, "version");
        }
        // Five taps are needed; getNextStartedActivity returns the activity they started, or null,
        // and then the next line fails.
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void a11_sizeTablePageIsLoadedFromTheSite() {
        // Taken before the page opens, so the later requested check can look at requests from this
        // point on.
        int since = AccountTesting.served();
        InfoActivity.openForSize("tshirt");
        InfoActivity info = launchStarted();
        // The toolbar shows the page's own title alone: the bar's title (the activity's label) is empty.
        assertEquals("", info.getSupportActionBar().getTitle().toString());
        WebView page = info.findViewById(R.id.web_view);
        // The page is loaded in the background, so the test waits until the WebView has been given
        // data.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(AccountTesting.requested(since, "GET /doc", "tshirt_size"));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<table>"));
    }

    @Test
    public void a11_fullScreenViewerAnswersWithTheShownImage() {
        String images = TestServer.get().baseUrl() + "/img/";
        // The flag is static, so it is reset here to keep a value left by an earlier test out of
        // this one.
        ScreenHelper.openedFullScreenActivity = false;
        Activity product = AccountTesting.host();
        // Opens the viewer on the second of the two images, index 1.
        ScreenHelper.openFullScreenActivityWithCloseButton(product,
                Arrays.asList(images + "a_400x400.png", images + "b_400x400.png"), 1);
        FullScreenActivityWithCloseButton viewer = AccountTesting.launchStartedBy(product);
        // The page indicator shows round dots, not stripes.
        View dot = ((ViewGroup) viewer.findViewById(R.id.indicators_layout)).getChildAt(1);
        assertEquals(dot.getWidth(), dot.getHeight());

        AccountTesting.click(viewer, R.id.close);
        assertTrue(viewer.isFinishing());
        // The viewer returns the index it was opened at; the default of -1 makes a missing extra
        // fail the check.
        assertEquals(1, shadowOf(viewer).getResultIntent().getIntExtra("IMAGE_RESULT_POSTITION", -1));
    }
}
