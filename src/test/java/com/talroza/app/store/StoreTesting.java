package com.talroza.app.store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talroza.app.R;
import com.talroza.app.activities.MainActivity;
import com.talroza.app.data.DataHolder;
import com.talroza.app.mvp.models.prod.ABTestModelProd;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.squareup.picasso.PicassoProvider;
import com.talroza.app.testing.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Opens the store screens as MainActivity does, waits for their work and reads what they show. */
final class StoreTesting {

    private StoreTesting() {
    }

    /** Server running, nobody signed in, storage empty, no catalog filters; the A/B flag picks the catalog. */
    static void freshStart(boolean newCatalog) {
        TestServer.get();
        // The manifest's providers run at start on a device; Robolectric does not create them.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.talroza.app.com.squareup.picasso");
        new UserModelProd().logout();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        DataHolder.getInstance().clearFilters();
        // The process's first server answer brings the connection up, which fetches the remote config once and
        // rebuilds the A/B values: done before the flag is set, so that it stays.
        ((ABTestModelProd) ABTestModelProd.getInstance()).onInternetConnectionStatusChange(true);
        idle();
        ABTestModelProd.getInstance().getAB().setNewCatalogEnabled(newCatalog);
        // The favorites models are process-wide singletons; a new process starts without a request
        // of an earlier test still counted as running.
        try {
            for (String model : new String[] {"FavoriteGettingModelProd", "MergingFavoritesModelProd"}) {
                Field instance = Class.forName("com.talroza.app_v2.mvp.model.favorites.prod." + model).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher's start of MainActivity, until its first screen shows. */
    static MainActivity launch() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.loading).getVisibility() != View.VISIBLE
                && activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        return activity;
    }

    /** Opens a screen of the shell as the app's screens do (openScreen → onDrawerItemMenuClick). */
    static void open(MainActivity activity, int screenId, Bundle bundle) {
        activity.onDrawerItemMenuClick(screenId, bundle, true);
        idle();
    }

    /** The activity that activity started for a result, built and shown. */
    static <T extends Activity> T startedForResult(Activity activity, Class<T> type) {
        return Robolectric.buildActivity(type, startedForResultIntent(activity, type).intent).setup().get();
    }

    /** Waits for activity to start type for a result (other starts, such as onboarding, are skipped). */
    static ShadowActivity.IntentForResult startedForResultIntent(Activity activity, Class<?> type) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the application context to start type (the app's starts without an activity). */
    static Intent startedFromApplication(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper while background work goes on, until condition holds (at most 10 s); the
     * looper's clock moves on too, so delayed posts (the search field's debounce) run.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Requests that reached the server ("METHOD /path?query", decoded). */
    static List<String> requests() {
        List<String> out = new ArrayList<>();
        for (String r : new ArrayList<>(TestServer.get().requests())) out.add(URLDecoder.decode(r, StandardCharsets.UTF_8));
        return out;
    }

    /** Whether a request matching "METHOD path-regex" and containing every part reached the server after the first since. */
    static boolean requested(int since, String methodAndPath, String... parts) {
        List<String> requests = requests();
        for (String r : requests.subList(since, requests.size())) {
            if (!r.split("\\?")[0].matches(methodAndPath)) continue;
            boolean all = true;
            for (String part : parts) all &= r.contains(part);
            if (all) return true;
        }
        return false;
    }

    /** The bottom sheet or dialog shown by fragment, by class. */
    static <T extends DialogFragment> T sheet(Fragment fragment, Class<T> type) {
        FragmentManager manager = fragment.getChildFragmentManager();
        for (Fragment f : manager.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The texts of the visible TextViews under view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** Clicks the visible view showing text (or the nearest parent that listens to clicks). */
    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) fail("no \"" + text + "\" in " + texts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
