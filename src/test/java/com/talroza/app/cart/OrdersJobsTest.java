/*
 * Robolectric tests that drive the orders and delivery screens through CartRobot helpers against
 * the TestServer, each starting from CartRobot.freshStart and ending with TestServer.settle. The
 * first K8 test places a courier order through checkout and takes its id from the thanks-page
 * intent. It then finds that order in the orders list, opens its status history dialog and then
 * its details screen. The second K8 test signs in and opens a stored order by number, and the K9
 * test picks a city on the delivery screen and a country through the country chooser.
 */
package com.talroza.app.cart;

import static com.talroza.app.cart.CartRobot.click;
import static com.talroza.app.cart.CartRobot.confirm;
import static com.talroza.app.cart.CartRobot.fillForCourier;
import static com.talroza.app.cart.CartRobot.launch;
import static com.talroza.app.cart.CartRobot.rowWithText;
import static com.talroza.app.cart.CartRobot.rows;
import static com.talroza.app.cart.CartRobot.started;
import static com.talroza.app.cart.CartRobot.startedFromApp;
import static com.talroza.app.cart.CartRobot.text;
import static com.talroza.app.cart.CartRobot.type;
import static com.talroza.app.cart.CartRobot.waitForValue;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.activities.DeliveryActivity;
import com.talroza.app.activities.OrderActivity;
import com.talroza.app.activities.OrdersActivity;
import com.talroza.app.activities.ThanksPageScreenActivity;
import com.talroza.app.auth.SiteLoginProvider;
import com.talroza.app.fragments.dialogs.OrderStatusesDialogFragment;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app_v2.ui.activities.CountryChooserActivity;
import com.talroza.app_v2.ui.activities.checkout.CheckoutActivity;
import com.talroza.app.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Orders and delivery information (JOBS.md K8, K9): the guest's order in the list, its status
 * history and details; the delivery screen with its country, city and delivery methods.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    @Before
    public void setUp() throws Exception {
        CartRobot.freshStart();
    }

    @After
    public void settle() {
        // JUnit runs this after every test, including one that failed, so settling happens before
        // the next test starts.
        TestServer.settle();
    }

    /** K8: the new order is listed with its status; its history and its details open from the list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void k8_ordersListHistoryAndDetails() {
        CheckoutActivity checkout = CartRobot.openCheckout();
        fillForCourier(checkout);
        confirm(checkout);
        // Reading the started activity only after checkout is finishing ensures the thanks-page
        // intent has already been issued.
        waitFor(checkout::isFinishing);
        // The list and details are matched by this id rather than a fixed number, so the test
        // holds for whatever id the server assigns.
        String id = started(checkout, ThanksPageScreenActivity.class).getStringExtra("id");

        // setup() takes the activity through create, start and resume, so its views exist before
        // they are looked up.
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.list);
        // The row is looked up repeatedly until it is found, because the list fills only after its
        // data loads.
        View row = waitForValue(() -> rowWithText(list, R.id.order_number, id));
        assertEquals("Ожидает подтверждения", text(row, R.id.order_status));

        click(row.findViewById(R.id.where_is_my_order));
        Fragment ordersScreen = orders.getFragment();
        // The history dialog is added to the orders fragment's child manager, tagged with its
        // class name, so it is looked up there.
        OrderStatusesDialogFragment history = waitForValue(() -> (OrderStatusesDialogFragment) ordersScreen
                .getChildFragmentManager().findFragmentByTag(OrderStatusesDialogFragment.class.getName()));
        // The dialog's view is null until it is created, so the lookup yields null until then
        // instead of throwing.
        RecyclerView statuses = waitForValue(() -> history.getView() == null ? null : history.getView().findViewById(R.id.list));
        View status = waitForValue(() -> rowWithText(statuses, R.id.status_name, "Ожидает подтверждения"));
        // Laid out as shown (native graphics measure the texts): each status name beside its date, and OK whole.
        View ok = history.requireView().findViewById(R.id.ok);
        // Requiring a positive minimum height keeps the OK check from passing trivially when no
        // minimum is set.
        assertTrue(status.getWidth() > 0 && ok.getHeight() >= ok.getMinimumHeight() && ok.getMinimumHeight() > 0);

        click(row);
        // Clicking the row starts OrderActivity, and launch builds that activity from the intent
        // it was started with.
        OrderActivity details = launch(OrderActivity.class, startedFromApp(OrderActivity.class));
        RecyclerView detailRows = details.findViewById(R.id.list);
        // Details load asynchronously, so the test waits only for the order-number row and checks
        // the other rows once it is present.
        waitFor(() -> rowWithText(detailRows, R.id.order_number, id) != null);
        assertNotNull(rowWithText(detailRows, R.id.order_status, "Ожидает подтверждения"));
        assertNotNull(rowWithText(detailRows, R.id.order_fullname, "Иван"));
        assertNotNull(rowWithText(detailRows, R.id.product_name, "Кот-астронавт"));
    }

    /** K8: the signed-in user's pickup order, whose address has no street, opens with its receiver and city. */
    @Test
    public void k8_userPickupOrderDetailsOpen() {
        SiteLoginProvider.getInstance().login("test@example.com", "test1234");
        // Sign-in completes asynchronously, and the stored order is opened only after the user
        // model reports a login.
        waitFor(() -> new UserModelProd().isLoggedIn());
        OrderActivity.open(100102);
        OrderActivity details = launch(OrderActivity.class, startedFromApp(OrderActivity.class));
        RecyclerView detailRows = details.findViewById(R.id.list);
        View receiver = waitForValue(() -> rowWithText(detailRows, R.id.order_fullname, "Анна"));
        assertEquals("Россия, Москва", text(receiver, R.id.order_country_and_city));
    }

    /** K9: the delivery screen shows the methods for the chosen city, and the countries come from the server. */
    @Test
    public void k9_deliveryInfoForCityAndCountry() {
        DeliveryActivity.open();
        DeliveryActivity delivery = launch(DeliveryActivity.class, startedFromApp(DeliveryActivity.class));
        View screen = delivery.findViewById(android.R.id.content);
        // This is the country shown before the user chooses one.
        assertEquals("Россия", text(screen, R.id.country));

        click(delivery.findViewById(R.id.city));
        // The typed prefix fills the same list with city suggestions, and picking one replaces
        // them with delivery methods.
        type(screen, R.id.city_enter, "Моск");
        RecyclerView list = delivery.findViewById(R.id.list);
        click(waitForValue(() -> rowWithText(list, R.id.suggestion_title, "Москва (Москва г)")));
        View courier = waitForValue(() -> rowWithText(list, R.id.delivery_type_title, "Курьером до двери"));
        // Only the leading amount is checked, because the rest of the price text is not fixed
        // here.
        assertTrue(text(courier, R.id.delivery_price).startsWith("290"));

        click(delivery.findViewById(R.id.country));
        // This intent is kept so that the chooser's result can be delivered against the same
        // request.
        Intent request = started(delivery, CountryChooserActivity.class);
        CountryChooserActivity countries = launch(CountryChooserActivity.class, request);
        RecyclerView countryList = countries.findViewById(R.id.list);
        waitFor(() -> rowWithText(countryList, R.id.suggestion_title, "Казахстан") != null);
        // The absence check comes after another country has appeared, so an unloaded list cannot
        // make it pass.
        assertEquals(null, rowWithText(countryList, R.id.suggestion_title, "Германия"));
        click(rowWithText(countryList, R.id.suggestion_title, "Беларусь"));
        // Robolectric does not pass results between activities by itself, so the chooser's result
        // intent is fed back to the delivery screen.
        shadowOf(delivery).receiveResult(request, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        waitFor(() -> "Беларусь".equals(text(screen, R.id.country)));
        assertEquals(4, rows(countryList).size());
    }
}
