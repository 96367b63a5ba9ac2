/*
 * Robolectric tests of the menu tab on a tall 360×900 dp screen. A RecyclerView creates views only
 * for rows that fit, and Shell.texts and Shell.click see only views that exist, so the tall screen
 * keeps every row reachable. openMenu launches the app, selects the menu item in the bottom bar
 * and waits for the orders row. Each test then clicks rows by their visible text and reads the
 * started activity off Robolectric's queue.
 */
package com.talroza.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talroza.app.R;
import com.talroza.app.testing.TestServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** S6 menu tab, S7 call the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class MenuTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    private static FragmentActivity openMenu() {
        FragmentActivity activity = Shell.launch(Shell.launcherIntent()).get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_menu);
        // The menu is filled asynchronously; the orders row appearing is the sign that the list is
        // ready to be read.
        Shell.waitFor(() -> Shell.texts(activity.findViewById(R.id.container)).contains("Мои заказы"));
        return activity;
    }

    /** S6: the menu lists the sign-in header and the items; each row opens its screen. */
    @Test
    public void s6_menuItemsOpenTheirScreens() {
        FragmentActivity activity = openMenu();
        List<String> texts = Shell.texts(activity.findViewById(R.id.container));
        assertTrue(texts.toString(), texts.containsAll(List.of("Войти или зарегистрироваться", "Мои товары",
                "Мои заказы", "Доставка", "Фото наших клиентов", "Помощь", "Позвонить нам", "О приложении")));

        // Each pair is a row's text and the activity class that row must start; the favorites row
        // is not here because it switches tab instead of starting an activity.
        String[][] rows = {
                {"Войти или зарегистрироваться", "com.talroza.app.activities.AuthActivity"},
                {"Мои заказы", "com.talroza.app.activities.OrdersActivity"},
                {"Доставка", "com.talroza.app.activities.DeliveryActivity"},
                {"Фото наших клиентов", "com.talroza.app.activities.OurClientsActivity"},
                {"Помощь", "com.talroza.app.activities.HelpsActivity"},
                {"О приложении", "com.talroza.app.activities.AboutActivity"},
        };
        for (String[] row : rows) {
            // Shell.click climbs from the text to the nearest view with a click listener and idles
            // the looper, so the start is already queued. Popping it with nextStarted keeps the
            // queue in step for the next row. The row text serves as the assertion message.
            Shell.click(activity.findViewById(R.id.container), row[0]);
            assertEquals(row[0], row[1], Shell.nextStarted().getComponent().getClassName());
        }

        Shell.click(activity.findViewById(R.id.container), "Мои товары");
        // The favorites row replaces the container's fragment, so it is checked by polling instead
        // of by the queue.
        Shell.waitFor(() -> "FavoritesFragment".equals(Shell.className(Shell.shown(activity))));
    }

    /** S7: "call us" opens the dialer with the shop's number once the phone permission is given. */
    @Test
    public void s7_callOpensDialerWithShopNumber() {
        // The permission is granted before launch, because the call reaches the dialer only once
        // it is held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FragmentActivity activity = openMenu();

        Shell.click(activity.findViewById(R.id.container), "Позвонить нам");
        // A condition that is already true makes waitFor idle the main looper once, so posted work
        // runs before the queue is read.
        Shell.waitFor(() -> true);
        Intent started = Shell.nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The expected number is the string resource contacts_number behind a tel: scheme, opened
        // with ACTION_VIEW instead of a call action.
        assertEquals("tel:" + activity.getString(R.string.contacts_number), started.getDataString());
    }
}
