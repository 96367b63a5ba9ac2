/*
 * Robolectric tests of standalone screens: location onboarding, the unsupported-Android screen,
 * the debug screen and its error log, and the filter tree picker. Activities that Robolectric only
 * queues are taken from Shell.startedDuringLaunch or Shell.nextStarted and then started by hand
 * with Shell.start. The tree-picker test drives rows with real touch events through the helpers
 * tap, row and findText. Every test except the picker launches the shell first.
 */
package com.talroza.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.talroza.app.R;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.entities.store.FilterTreeNode;
import com.talroza.app.mvp.models.prod.DeliveryModelProd;
import com.talroza.app.mvp.views.LaunchView;
import com.talroza.app.testing.TestServer;
import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.mvp.model.network_errors.prod.NetworkRequestErrorsModelProd;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** S12 location onboarding, S13 unsupported Android, S14 debug screen, S15 error log, S16 tree picker. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /** S12: the first launch asks for the location; once given, the device's city becomes the address. */
    @Test
    @Config(shadows = CityGeocoder.class)
    public void s12_locationOnboardingSavesDetectedCity() {
        // Shell.launch drains the started-activity queue into startedDuringLaunch, so the
        // onboarding intent is looked for there rather than with nextStarted.
        ActivityController<FragmentActivity> shell = Shell.launch(Shell.launcherIntent());
        Intent onboarding = Shell.startedDuringLaunch.stream()
                .filter(i -> i.getComponent().getClassName().endsWith(".LocationOnboardingActivity"))
                .findFirst().orElseThrow(AssertionError::new);

        // The location permissions are granted before the screen starts, so clicking the
        // permission button leads straight to a finished screen with RESULT_OK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity screen = Shell.start(onboarding).get();
        screen.findViewById(R.id.geo_permission).performClick();
        Shell.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The coordinates and the canned address for the CityGeocoder shadow are set before the
        // result is sent back, so the work that the result starts finds them in place.
        System.setProperty("talroza.location", "55.7558,37.6173");
        Address moscow = new Address(new Locale("ru"));
        moscow.setCountryName("Россия");
        moscow.setLocality("Москва");
        CityGeocoder.city = moscow;

        // The onboarding intent is passed as the original request, so the result is matched to it
        // and handed to the running shell.
        shadowOf(shell.get()).receiveResult(onboarding, Activity.RESULT_OK, null);
        // A new DeliveryModelProd is made on each poll, so the check reads the address as it is
        // stored at that moment.
        Shell.waitFor(() -> new DeliveryModelProd().getAddress() != null);
        assertEquals("Москва", new DeliveryModelProd().getAddress().getCity());
        assertTrue(((TextView) shell.get().findViewById(R.id.wrapper).findViewById(R.id.text)).getText().toString().contains("Москва"));
    }

    /** S13: the unsupported-version command opens its screen alone, with the message. */
    @Test
    public void s13_unsupportedAndroidOpensMessageScreen() {
        FragmentActivity activity = Shell.launch(Shell.launcherIntent()).get();

        ((LaunchView) activity).showUnsupportedAndroidApiMessage();
        Intent next = Shell.nextStarted();
        // The flags are masked to the two that matter, so other flags do not affect the check, and
        // both must be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        // The message screen is started by hand from the queued intent, because Robolectric only
        // records the start.
        Activity screen = Shell.start(next).get();
        Shell.waitFor(() -> Shell.texts(screen.getWindow().getDecorView()).contains("Версия Android не поддерживается"));
    }

    /** S14: the debug screen lists the app's ids; a tap copies a value. */
    @Test
    public void s14_debugScreenListsInfoAndCopiesValue() {
        Shell.launch(Shell.launcherIntent());
        Activity debug = Shell.start(Shell.intentFor("com.talroza.app_v2.ui.activities.debug.DebugActivity")).get();
        View root = debug.getWindow().getDecorView();
        // The second supplier puts the visible texts into the failure message if the labels never
        // appear.
        Shell.waitFor(() -> Shell.texts(root).containsAll(List.of("Токен доступа", "Push-токен", "ID устройства")),
                () -> Shell.texts(root).toString());

        Shell.click(root, "ID устройства");
        ClipboardManager clipboard = (ClipboardManager) debug.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the presence of a clip is checked, not its content.
        assertTrue(clipboard.hasPrimaryClip());
    }

    /** S15: the error log lists the kept failed requests, newest first; a tap shows its details. */
    @Test
    public void s15_errorLogListsRequestsAndShowsDetails() {
        Shell.launch(Shell.launcherIntent());
        NetworkRequestErrorsModelProd errors = new NetworkRequestErrorsModelProd();
        // The two errors differ in time, 1_000 and 2_000. The orders request is the later one, so
        // it must be listed above the cart request.
        errors.saveRequestErrorData(new RequestErrorData(1_000, "https://api.store.example/cart/1", "", "GET", 404, "cart not found"));
        errors.saveRequestErrorData(new RequestErrorData(2_000, "https://api.store.example/orders", "", "POST", 500, "server fault"));
        // Running the looper once lets any posted saving finish before the debug screen reads the
        // errors.
        Shell.waitFor(() -> true);

        Activity debug = Shell.start(Shell.intentFor("com.talroza.app_v2.ui.activities.debug.DebugActivity")).get();
        Shell.waitFor(() -> Shell.texts(debug.getWindow().getDecorView()).contains("Ошибки сетевых запросов"));
        Shell.click(debug.getWindow().getDecorView(), "Ошибки сетевых запросов");
        // The error-log activity is taken from the queue that the click just filled and is started
        // by hand.
        Activity log = Shell.start(Shell.nextStarted()).get();
        View root = log.getWindow().getDecorView();
        Shell.waitFor(() -> Shell.texts(root).contains("https://api.store.example/cart/1"));
        List<String> texts = Shell.texts(root);
        // texts lists labels in depth-first view order, so a smaller index means the row appears
        // higher; with times 2_000 and 1_000, the orders row must come first.
        assertTrue(texts.indexOf("https://api.store.example/orders") < texts.indexOf("https://api.store.example/cart/1"));

        Shell.click(root, "https://api.store.example/cart/1");
        // The details are shown after the tap in the same window, so the wait runs on the same
        // root.
        Shell.waitFor(() -> Shell.texts(root).toString().contains("cart not found"));
    }

    /** S16: the tree picker goes down a branch and returns the path of positions to the leaf. */
    @Test
    public void s16_treePickerReturnsChosenPath() {
        Filter clothes = filter("clothes", "Одежда");
        clothes.addChild(filter("tshirt", "Футболки"));
        clothes.addChild(filter("hoodie", "Толстовки"));
        String[] levels = {"Все товары", "Вся одежда"};
        // The top level has two nodes: one with no filter, titled with the first level label, and
        // one holding the clothes filter with its two children. levels supplies the titles for
        // each depth.
        ArrayList<FilterTreeNode> tree = new ArrayList<>(Arrays.asList(
                new FilterTreeNode(null, levels[0], levels, 0), new FilterTreeNode(clothes, levels, 0)));

        // activityTitle passes one string id per depth and activityTitles passes the level labels;
        // the titles below are checked at depth 0 and depth 1.
        Intent intent = Shell.intentFor("com.talroza.app.activities.SelectFilterTreeActivity")
                .putExtra("treeNodeList", tree)
                .putExtra("activityTitle", new int[]{R.string.tab_store, R.string.tab_create_product})
                .putExtra("activityTitles", levels);
        AppCompatActivity picker = Shell.<AppCompatActivity>start(intent).get();
        Shell.waitFor(() -> Shell.texts(picker.getWindow().getDecorView()).contains("Одежда"));
        assertEquals("Каталог", picker.getSupportActionBar().getTitle().toString());

        // Rows are tapped with real touch events instead of performClick, and the looper is then
        // run long enough for the tap to be confirmed.
        tap(row(picker, "Одежда"));
        Shell.waitFor(() -> Shell.texts(picker.getWindow().getDecorView()).contains("Толстовки"));
        assertEquals("Создать", picker.getSupportActionBar().getTitle().toString());
        tap(row(picker, "Толстовки"));

        // Choosing a leaf finishes the picker at once with RESULT_OK. [1, 2] is the list of
        // positions the picker reports for the clothes row and then the hoodie row.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(List.of(1, 2), shadowOf(picker).getResultIntent().getIntegerArrayListExtra("resultPositionsPath"));
    }

    private static Filter filter(String id, String title) {
        Filter filter = new Filter();
        filter.setId(id);
        filter.setTitle(title);
        return filter;
    }

    /** The row (direct child of a list) showing text. */
    private static View row(Activity activity, String text) {
        // The climb stops at the first ancestor whose parent is a RecyclerView, which is the row
        // itself. If the text is absent, found is null and this throws.
        View found = findText(activity.getWindow().getDecorView(), text);
        while (!(found.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View findText(View view, String text) {
        // A view that is not visible hides its whole subtree, so text under it is never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's tap on view, then the time a single tap needs to be confirmed. */
    private static void tap(View view) {
        // Both events share the same down time. The up comes 50 ms later, at the same point (5,
        // 5), so it counts as a short press on the view. idleFor then advances the paused main
        // looper's clock by 500 ms.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
