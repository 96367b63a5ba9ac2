package com.talroza.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.FacebookSdk;
import com.my.tracker.MyTracker;
import com.talroza.app.R;
import com.talroza.app.testing.TestServer;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** S1 process start, S2 session, S3 launch sequence. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /** S1: App.onCreate has set up the context, the login providers' SDKs and the analytics. */
    @Test
    public void s1_processStartSetsUpTheApp() {
        assertEquals("com.talroza.app.core.App", RuntimeEnvironment.getApplication().getClass().getName());
        assertTrue(FacebookSdk.isInitialized());
        assertTrue(MyTracker.getTrackedEvents().contains("login guest vk "));
    }

    /** S3: the launcher intent runs the launch sequence; the loader goes and the home tab shows. */
    @Test
    public void s3_launchShowsHomeTabAfterStartUpSequence() {
        FragmentActivity activity = Shell.launch(Shell.launcherIntent()).get();

        assertEquals("MainFragment", Shell.className(Shell.shown(activity)));
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        assertTrue(activity.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.navigation)
                .getMenu().findItem(R.id.navigation_main).isChecked());
    }

    /**
     * S2: the process lifecycle reports the app going to the background and back; over 1800 s
     * away resets the session data, a short absence keeps it.
     */
    @Test
    public void s2_longBackgroundResetsSession() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.RESUMED);
        SharedPreferencesHelper.setAppMetricaStoreScreenShowEventSent();

        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertTrue(SharedPreferencesHelper.isAppMetricaStoreScreenShowEventSent());

        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        SharedPreferencesHelper.setSessionEndTime(System.currentTimeMillis() - 1801 * 1000L);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertFalse(SharedPreferencesHelper.isAppMetricaStoreScreenShowEventSent());
    }
}
