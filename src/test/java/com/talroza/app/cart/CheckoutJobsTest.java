/*
 * Tests checkout end to end against the test server. Each test resets the state and opens the
 * checkout form from a filled cart, waiting until the form has loaded. It then fills the form
 * through CartRobot and confirms. Screens started for a result (city search, pickup map, payment)
 * are launched by hand, and their results are handed back with receiveResult. Placed orders are
 * read back from the server by the id in the thanks page intent. Counts of served POST /orders
 * requests show that a stopped order never reached the server.
 */
package com.talroza.app.cart;

import static com.talroza.app.cart.CartRobot.COURIER;
import static com.talroza.app.cart.CartRobot.PICKUP;
import static com.talroza.app.cart.CartRobot.chooseMoscow;
import static com.talroza.app.cart.CartRobot.choosePayment;
import static com.talroza.app.cart.CartRobot.click;
import static com.talroza.app.cart.CartRobot.confirm;
import static com.talroza.app.cart.CartRobot.deliveryRow;
import static com.talroza.app.cart.CartRobot.field;
import static com.talroza.app.cart.CartRobot.fillForCourier;
import static com.talroza.app.cart.CartRobot.fillRecipient;
import static com.talroza.app.cart.CartRobot.form;
import static com.talroza.app.cart.CartRobot.launch;
import static com.talroza.app.cart.CartRobot.rowWithText;
import static com.talroza.app.cart.CartRobot.serverOrder;
import static com.talroza.app.cart.CartRobot.started;
import static com.talroza.app.cart.CartRobot.text;
import static com.talroza.app.cart.CartRobot.type;
import static com.talroza.app.cart.CartRobot.waitForValue;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.gson.JsonObject;
import com.talroza.app.R;
import com.talroza.app.activities.PaymentActivity;
import com.talroza.app.activities.PickupPointsMapActivity;
import com.talroza.app.activities.ThanksPageScreenActivity;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.ui.activities.checkout.CheckoutActivity;
import com.talroza.app.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checkout (JOBS.md K5 to K7, K10): the form, courier and pickup delivery, validation, a gift
 * certificate, the order placed, the payment page, the thanks page and its experience score.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    /**
     * A loaded form with both cart items, made anew in setUp.
     */
    private CheckoutActivity checkout;

    @Before
    public void setUp() throws Exception {
        CartRobot.freshStart();
        checkout = CartRobot.openCheckout();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /** K5, K7: courier delivery and cash place an order that the server holds; the thanks page follows. */
    @Test
    public void k5_courierAndCashOrderIsHeldByServer() {
        fillForCourier(checkout);
        confirm(checkout);
        // Checkout finishes only after the order is accepted, so everything after this depends on
        // the server's answer.
        waitFor(checkout::isFinishing);

        // The thanks page intent carries the new order's id, used to fetch the order.
        Intent thanks = started(checkout, ThanksPageScreenActivity.class);
        JsonObject order = serverOrder(thanks.getStringExtra("id"));
        assertEquals("CASH", order.getAsJsonObject("payment").get("alias").getAsString());
        assertEquals("CDEK_courier", order.getAsJsonObject("delivery").get("alias").getAsString());
        assertEquals("Ожидает подтверждения", order.get("status").getAsString());
        assertEquals(2, order.getAsJsonArray("cart").size());
        assertEquals("Иван", order.getAsJsonObject("receiver").get("first_name").getAsString());
        // The result handed back to the cart screen flags that an order was placed.
        assertTrue(shadowOf(checkout).getResultIntent().getBooleanExtra("checkoutOrder", false));
    }

    /** K5: an empty required field stops the order and is marked with its message. */
    @Test
    public void k5_emptyRequiredFieldStopsOrder() {
        fillForCourier(checkout);
        // Clearing the first name after a full fill leaves it as the only invalid field.
        type(field(form(checkout), "FIRST_NAME_INPUT"), R.id.text_input_edit, "");
        // Counted before confirming, so an unchanged count proves no order was posted.
        int orders = CartRobot.count("POST /orders");
        confirm(checkout);

        View firstName = field(form(checkout), "FIRST_NAME_INPUT");
        assertEquals(View.VISIBLE, firstName.findViewById(R.id.input_error).getVisibility());
        assertEquals(checkout.getString(R.string.order_validation_user_first_name), text(firstName, R.id.message));
        assertFalse(checkout.isFinishing());
        assertEquals(orders, CartRobot.count("POST /orders"));

        // An address with more after it is no address either.
        type(field(form(checkout), "FIRST_NAME_INPUT"), R.id.text_input_edit, "Иван");
        type(field(form(checkout), "EMAIL_INPUT"), R.id.text_input_edit, "ivan@mail.ru.");
        confirm(checkout);
        // The trailing dot makes the e-mail invalid, and again no order is posted.
        assertEquals(checkout.getString(R.string.order_validation_user_email_wrong), text(field(form(checkout), "EMAIL_INPUT"), R.id.message));
        assertEquals(orders, CartRobot.count("POST /orders"));
    }

    /** K5: a pickup point chosen on the map comes back to the form and goes into the order. */
    @Test
    public void k5_pickupPointChosenOnMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        fillRecipient(checkout, "Иван");
        chooseMoscow(checkout);
        click(deliveryRow(checkout, PICKUP));

        Intent request = started(checkout, PickupPointsMapActivity.class);
        PickupPointsMapActivity mapScreen = launch(PickupPointsMapActivity.class, request);
        MapFragment mapFragment = (MapFragment) mapScreen.getFragmentManager().findFragmentById(R.id.map);
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        // The map arrives through a callback; markers are awaited because pickup points load after
        // the map.
        mapFragment.getMapAsync(map::set);
        waitFor(() -> map.get() != null && !map.get().getMarkers().isEmpty());
        map.get().clickMarker(map.get().getMarkers().get(0));
        View sheet = mapScreen.findViewById(R.id.pick_point_info);
        // Polls until the info sheet shows a non-empty address, then keeps it for comparison.
        String address = waitForValue(() -> text(sheet, R.id.address).isEmpty() ? null : text(sheet, R.id.address));
        click(sheet.findViewById(R.id.choose));
        // The map screen's result is handed back by hand, carrying the chosen point.
        shadowOf(checkout).receiveResult(request, Activity.RESULT_OK, shadowOf(mapScreen).getResultIntent());

        // The form's pickup row must show the same address before the order is placed.
        waitFor(() -> rowWithText(form(checkout), R.id.delivery_pickup_points, address) != null);
        confirm(checkout);
        waitFor(checkout::isFinishing);
        JsonObject order = serverOrder(started(checkout, ThanksPageScreenActivity.class).getStringExtra("id"));
        // The order's first pickup point must have the address chosen on the map.
        assertEquals(address, order.getAsJsonObject("delivery").getAsJsonArray("pickup_points").get(0).getAsJsonObject().get("address").getAsString());
    }

    /** K6: a gift certificate is refused with the server's reason, then another is applied to the price. */
    @Test
    public void k6_giftCertificate() {
        fillForCourier(checkout);
        applyCertificate("GIFT-OLD");
        // A refused code shows the error view with the server's reason as its message.
        waitFor(() -> certificateRow().findViewById(R.id.textinput_error).getVisibility() == View.VISIBLE);
        assertEquals("Срок действия сертификата истёк", text(certificateRow(), R.id.message));

        applyCertificate("GIFT-1000");
        // An accepted code shows the message view instead, and its button turns into cancel.
        waitFor(() -> certificateRow().findViewById(R.id.message_view).getVisibility() == View.VISIBLE);
        assertEquals("Подарочный сертификат на 1000 ₽", text(certificateRow(), R.id.message_text));
        assertEquals(checkout.getString(R.string.cancel), text(certificateRow(), R.id.certificate_button));
        // Goods 1980 + courier in Moscow 290 - certificate 1000.
        View cash = rowWithText(form(checkout), R.id.payment_method_name_text, "Наличными");
        assertEquals("1270 руб.", text(cash, R.id.price_text));
    }

    /** K7: prepay opens the server's payment page; paying there returns to the thanks page, paid. */
    @Test
    public void k7_prepayOpensPaymentPageAndReturnsToThanksPage() {
        fillForCourier(checkout);
        choosePayment(checkout, "Банковской картой онлайн");
        // The card price is read before confirming, to compare it with what the payment page
        // charges.
        String shown = text(rowWithText(form(checkout), R.id.payment_method_name_text, "Банковской картой"), R.id.price_text);
        confirm(checkout);
        waitFor(checkout::isFinishing);

        PaymentActivity payment = launch(PaymentActivity.class, started(checkout, PaymentActivity.class));
        String orderId = payment.getIntent().getStringExtra("id");
        WebView webView = payment.findViewById(R.id.paymentView);
        String page = shadowOf(webView).getLastLoadedUrl();
        // The WebView loads the server's payment page for this order id.
        assertEquals(ServerAPI.BASE_URL + "/payment?id=" + orderId, page);

        // The user taps "pay" on the page: the browser follows the link, and the app sees the new URL.
        // The page charges what the form showed for the card.
        String html = CartRobot.get("/payment?id=" + orderId);
        // The page writes prices with "₽" where the form writes " руб.", so the form's text is
        // rewritten before the comparison.
        assertTrue(html, html.contains("К оплате: " + shown.replace(" руб.", " ₽")));
        // Takes the href of the element with id "pay" from the page's HTML.
        Matcher pay = Pattern.compile("id=\"pay\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(pay.find());
        String paid = ServerAPI.BASE_URL + pay.group(1);
        // Following the link directly marks the order paid on the server.
        CartRobot.get(pay.group(1));
        // Reporting the new URL to the WebView's client makes the payment screen start the thanks
        // page.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, paid, null);

        Intent thanks = started(payment, ThanksPageScreenActivity.class);
        // The thanks page is told the order is paid, and the server's status agrees.
        assertTrue(thanks.getBooleanExtra("isOrderPaid", false));
        assertEquals("Оплачен", serverOrder(orderId).get("status").getAsString());
    }

    /** K10: the thanks page shows the order and asks for the experience score, which reaches the server. */
    @Test
    public void k10_experienceScoreSentAfterCheckout() {
        fillForCourier(checkout);
        confirm(checkout);
        waitFor(checkout::isFinishing);
        Intent thanks = started(checkout, ThanksPageScreenActivity.class);
        ThanksPageScreenActivity page = launch(ThanksPageScreenActivity.class, thanks);
        // The page shows the order number taken from its intent.
        assertEquals(thanks.getStringExtra("id"), text(page.findViewById(android.R.id.content), R.id.order_number_text));

        // The score sheet is a fragment found by its tag; the wait ends once its view exists.
        View sheet = waitForValue(() -> {
            androidx.fragment.app.Fragment f = page.getSupportFragmentManager().findFragmentByTag("EvaluationOfUserExperienceInAppFragment");
            return f == null ? null : f.getView();
        });
        // Counted first so that exactly one new score POST can be required.
        int sent = CartRobot.count("POST /nps/create");
        RecyclerView marks = sheet.findViewById(R.id.user_experience_rating_value_list);
        // Picks the last mark in the list, binding the row first if it is off the screen.
        click(CartRobot.row(marks, marks.getAdapter().getItemCount() - 1));
        click(sheet.findViewById(R.id.evaluate_button));
        waitFor(() -> CartRobot.count("POST /nps/create") == sent + 1);
    }

    /**
     * Types the code into the certificate row, then presses its button.
     */
    private void applyCertificate(String code) {
        type(certificateRow(), R.id.certificate_edit_text, code);
        click(certificateRow().findViewById(R.id.certificate_button));
    }

    /**
     * The certificate row is looked up by its form id each time it is used.
     */
    private View certificateRow() {
        return field(form(checkout), "CERTIFICATE");
    }
}
