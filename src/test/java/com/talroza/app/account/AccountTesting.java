package com.talroza.app.account;

import static com.talroza.app.testing.Looping.idle;
import static com.talroza.app.testing.Looping.pause;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.auth.SiteLoginProvider;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.testing.TestServer;
import com.talroza.app_v2.extensions.SharePurchaseExperienceViewInfoProvider;
import com.vk.api.sdk.VKLocalData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/** Opens the account screens as the app does and waits for their work (it ends on the main looper). */
final class AccountTesting {

    static final String USER_EMAIL = "test@example.com";
    static final String USER_PASSWORD = "test1234";

    private static final List<ActivityController<?>> launched = new ArrayList<>();

    private AccountTesting() {
    }

    /** The server stand-in runs, nobody is signed in, storage and the VK account are empty, the home panel is due. */
    static void freshStart() {
        TestServer.get();
        SharePurchaseExperienceViewInfoProvider.setNeedToShowView(true);
        // The provider the app's manifest names for Picasso.get(); Robolectric starts no provider.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.talroza.app.com.squareup.picasso");
        new UserModelProd().logout();
        VKLocalData.clear();
        VKLocalData.setAccount(1, "user1@vk.example");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        idle();
    }

    /** Signs in with e-mail and password as the sign-in form does. */
    static void signIn(String email, String password) {
        SiteLoginProvider.getInstance().login(email, password);
        waitFor(() -> new UserModelProd().isLoggedIn());
    }

    /** How many requests the server has served so far. */
    static int served() {
        return TestServer.get().requests().size();
    }

    /** Whether a request "METHOD path" whose query contains part reached the server after the first since. */
    static boolean requested(int since, String request, String part) {
        List<String> requests = TestServer.get().requests();
        return requests.subList(since, requests.size()).stream()
                .anyMatch(r -> r.split("\\?")[0].equals(request) && r.contains(part));
    }

    /** A screen the tests open other screens from. */
    static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Launches the activity that a screen started from the application context. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A launchStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return launch(intent);
    }

    /** Launches the activity that the given screen started. */
    static <A extends Activity> A launchStartedBy(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return launch(intent);
    }

    @SuppressWarnings("unchecked")
    static <A extends Activity> A launch(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            ActivityController<A> controller = Robolectric.buildActivity(type, intent);
            launched.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes the screens a test opened, so that none of them keeps listening to the sign-in providers. */
    static void closeAll() {
        TestServer.settle();
        for (ActivityController<?> controller : launched) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already closed
            }
        }
        launched.clear();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** The item at position of a list, bound by its adapter when the list is not laid out. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            RecyclerView.Adapter adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /**
     * Whether some TextView under root shows text containing part. Visibility is not asked: the
     * message banner slides in and out at once here, as animations run to their end.
     */
    static boolean shows(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String part) {
        return shows(activity.getWindow().getDecorView(), part);
    }

    /** Taps an item of a list whose adapter recognises taps by gesture (RecyclerViewAdapterGestures). */
    static void tap(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

}
