/*
 * Robolectric tests of the shell activity's routing. One test drives the bottom bar and the Back
 * key. Others call the NavigationListener interface with screen ids, feed activity results back
 * in, deliver new intents to the running instance, and send the cart-count broadcast. Started
 * activities are read off Robolectric's queue with Shell.nextStarted. Tab switches are read as the
 * fragment in the container.
 */
package com.talroza.app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talroza.app.R;
import com.talroza.app.app.NavigationListener;
import com.talroza.app.testing.TestServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** S4 tabs and routing, S5 cart badge. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /** S4: each bottom-bar item opens its tab; Back returns to the tab before. */
    @Test
    public void s4_bottomBarOpensEachTab() {
        FragmentActivity activity = Shell.launch(Shell.launcherIntent()).get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        // These are parallel arrays: position i pairs a bottom-bar item with the simple class name
        // of the fragment it must show. The sequence ends on the home tab, so the tab before it is
        // the menu.
        String[] expected = {"StoreFragment", "DesignerTemplateGroupsFragment", "CartFragment", "MenuFragment", "MainFragment"};
        int[] items = {R.id.navigation_store, R.id.navigation_create_product, R.id.navigation_cart, R.id.navigation_menu, R.id.navigation_main};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            // An always-true condition just idles the main looper once, so the fragment
            // transaction commits before the container is read.
            Shell.waitFor(() -> true);
            assertEquals(expected[i], Shell.className(Shell.shown(activity)));
        }

        // Back after the loop must return to the tab shown before the last one, and the bottom
        // bar's checked item must follow it back to menu.
        activity.onBackPressed();
        Shell.waitFor(() -> true);
        assertEquals("MenuFragment", Shell.className(Shell.shown(activity)));
        assertEquals(true, navigation.getMenu().findItem(R.id.navigation_menu).isChecked());
    }

    /**
     * S4: a screen id for another activity starts it with the bundle; that screen's request for a
     * tab, returned as its result, opens the tab; the orders and favorites ids route too.
     */
    @Test
    public void s4_screenIdsRouteToActivitiesAndBack() {
        FragmentActivity activity = Shell.launch(Shell.launcherIntent()).get();
        NavigationListener shell = (NavigationListener) activity;

        Bundle product = new Bundle();
        product.putString("itemId", "101_tshirt");
        // The plain numeric ids used here and below are checked only by the activity each one
        // starts. The bundle's itemId must arrive unchanged as an extra of the started intent.
        shell.onDrawerItemMenuClick(2, product, true);
        Intent started = Shell.nextStarted();
        assertEquals("com.talroza.app.activities.store.ProductActivity", started.getComponent().getClassName());
        assertEquals("101_tshirt", started.getStringExtra("itemId"));

        // receiveResult hands the started intent back as if that activity had finished with
        // RESULT_OK. fragmentCalling carries the cart tab id and addInStack is set, so the shell
        // switches to the cart.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("fragmentCalling", R.id.navigation_cart).putExtra("addInStack", true));
        Shell.waitFor(() -> true);
        assertEquals("CartFragment", Shell.className(Shell.shown(activity)));

        // The orders id starts an activity and is read from the queue, while the my-products id
        // below switches the container's fragment and has to be polled.
        shell.onDrawerItemMenuClick(R.id.navigation_my_orders, null, true);
        assertEquals("com.talroza.app.activities.OrdersActivity",
                Shell.nextStarted().getComponent().getClassName());

        shell.onDrawerItemMenuClick(R.id.navigation_my_products, null, true);
        Shell.waitFor(() -> true);
        assertEquals("FavoritesFragment", Shell.className(Shell.shown(activity)));

        // A null bundle is accepted here too; only the class of the started activity is checked.
        shell.onDrawerItemMenuClick(4, null, true);
        assertEquals("com.talroza.app.activities.AuthActivity",
                Shell.nextStarted().getComponent().getClassName());
    }

    /** S4: another screen's MainActivity.open(id) reaches the running shell and shows the tab. */
    @Test
    public void s4_openFromOtherScreenReachesRunningShell() {
        ActivityController<FragmentActivity> controller = Shell.launch(Shell.launcherIntent());
        FragmentActivity activity = controller.get();

        // newIntent delivers the intent to the already created instance instead of building a new
        // activity, so the same activity object is polled for the menu tab.
        controller.newIntent(Shell.launcherIntent().putExtra("fragmentCalling", R.id.navigation_menu));
        Shell.waitFor(() -> "MenuFragment".equals(Shell.className(Shell.shown(activity))));
    }

    /** S5: the cart count broadcast puts the count on the cart item; zero takes it away. */
    @Test
    public void s5_cartCountBroadcastSetsBadge() {
        FragmentActivity activity = Shell.launch(Shell.launcherIntent()).get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        // The count travels as the countItemsInCart extra of this action. The receiver runs on the
        // looper, so the test waits for the badge to exist before reading its number.
        activity.sendBroadcast(new Intent("UPDATE_COUNT_ITEMS_IN_CART").putExtra("countItemsInCart", 3));
        Shell.waitFor(() -> navigation.getBadge(R.id.navigation_cart) != null);
        assertEquals(3, navigation.getBadge(R.id.navigation_cart).getNumber());

        // A count of zero must remove the badge entirely, so getBadge returns null rather than a
        // badge showing 0.
        activity.sendBroadcast(new Intent("UPDATE_COUNT_ITEMS_IN_CART").putExtra("countItemsInCart", 0));
        Shell.waitFor(() -> true);
        assertNull(navigation.getBadge(R.id.navigation_cart));
    }
}
