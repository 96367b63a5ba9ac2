package com.talroza.app.cart;

import static com.talroza.app.testing.Looping.idle;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talroza.app.R;
import com.talroza.app.activities.CitySearchActivity;
import com.talroza.app.activities.MainActivity;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.testing.TestServer;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.ui.activities.checkout.CheckoutActivity;
import com.talroza.app_v2.ui.list.adapters.checkout.CheckoutAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import io.realm.Realm;

/**
 * Steps shared by the cart, checkout and orders tests: a fresh start, a cart filled the way the
 * product screens fill it (CartModel.addItem), the screens opened as the app opens them, waits on
 * the main looper, rows found by their text, and reads of the back-end stand-in.
 */
final class CartRobot {

    /** Design 101 ("Кот-астронавт") on a black M T-shirt (1290) and on a white mug (690). */
    static final int DESIGN = 101;

    private CartRobot() {}

    /** A fresh process: the stand-in up, an empty local cart, no cart remembered, no saved checkout data. */
    static void freshStart() throws Exception {
        TestServer.get();
        // The provider the app's manifest names for Picasso.get(); Robolectric starts no provider.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.talroza.app.com.squareup.picasso");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        // The cart model is a process-wide singleton; a new process starts without one.
        Field instance = CartModelProd.class.getDeclaredField("cartModel");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Adds an item as the product screens do and waits for the server's answer. */
    static void addToCart(String productType, String color, String size) {
        CartItemRealm item = new CartItemRealm();
        item.setDesign(DESIGN);
        item.setProduct_type(productType);
        item.setColor(color);
        item.setSize(size);
        item.setCount(1);
        item.setDesignerType(1);
        AtomicReference<String> result = new AtomicReference<>();
        CartModelProd.getInstance().addItem(item, new CartModel.AddToCartCallback() {
            @Override
            public void onSuccess(CartItemRealm added) {
                result.set("ok");
            }

            @Override
            public void onError(String message) {
                result.set("error: " + message);
            }
        });
        waitFor(() -> result.get() != null);
        assertTrue(result.get(), "ok".equals(result.get()));
    }

    static void fillCart() {
        addToCart("tshirt", "black", "M");
        addToCart("mug", "white", "one_size");
    }

    /** The guest's cart on the server: GET /cart/{id}/full. */
    static JsonObject serverCart() {
        String id = SharedPreferencesHelper.getCartId();
        assertNotNull("no cart id saved", id);
        return JsonParser.parseString(get("/cart/" + id + "/full")).getAsJsonObject().getAsJsonObject("data");
    }

    /** The main screen opened on the cart tab, as other screens and links open it. */
    static MainActivity openCartTab() {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setClassName("com.talroza.app", MainActivity.class.getName())
                .putExtra("fragmentCalling", R.id.navigation_cart);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.checkout_order) != null);
        return activity;
    }

    /** The activity of that class that screen started (for a result or not); others started before it are passed over. */
    static Intent started(Activity screen, Class<? extends Activity> expected) {
        ShadowActivity shadow = shadowOf(screen);
        for (ShadowActivity.IntentForResult next; (next = shadow.getNextStartedActivityForResult()) != null; ) {
            if (is(next.intent, expected)) return next.intent;
        }
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            if (is(next, expected)) return next;
        }
        throw new AssertionError(expected.getSimpleName() + " was not started");
    }

    /** The activity of that class started from the application context (with FLAG_ACTIVITY_NEW_TASK). */
    static Intent startedFromApp(Class<? extends Activity> expected) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (is(next, expected)) return next;
        }
        throw new AssertionError(expected.getSimpleName() + " was not started");
    }

    private static boolean is(Intent intent, Class<? extends Activity> expected) {
        return intent.getComponent() != null && intent.getComponent().getClassName().equals(expected.getName());
    }

    static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** Launches the activity that screen started. */
    static <T extends Activity> T follow(Activity screen, Class<T> expected) {
        return launch(expected, started(screen, expected));
    }

    // ------------------------------------------------------------------ checkout

    static final String EMAIL = "buyer@example.com";
    static final String COURIER = "Курьером до двери";
    static final String PICKUP = "Пункты выдачи и постаматы";

    /** The filled cart's checkout button, and the checkout form it opens, loaded. */
    static CheckoutActivity openCheckout() {
        fillCart();
        MainActivity main = openCartTab();
        RecyclerView cart = main.findViewById(R.id.list);
        waitFor(() -> rowWithText(cart, R.id.product_name, "Кружка") != null);
        click(main.findViewById(R.id.checkout_order));
        CheckoutActivity checkout = follow(main, CheckoutActivity.class);
        waitFor(() -> form(checkout).getAdapter() != null
                && ((CheckoutAdapter) form(checkout).getAdapter()).getListItemPosition("PHONE_INPUT") != null);
        return checkout;
    }

    static RecyclerView form(Activity checkout) {
        return checkout.findViewById(R.id.list);
    }

    static void fillRecipient(Activity checkout, String firstName) {
        RecyclerView form = form(checkout);
        type(field(form, "PHONE_INPUT"), R.id.text_input_edit, "79991234567");
        type(field(form, "EMAIL_INPUT"), R.id.text_input_edit, EMAIL);
        type(field(form, "FIRST_NAME_INPUT"), R.id.text_input_edit, firstName);
        type(field(form, "LAST_NAME_INPUT"), R.id.text_input_edit, "Петров");
    }

    /** Moscow, chosen from the server's suggestions in the city search; the deliveries then load. */
    static void chooseMoscow(Activity checkout) {
        click(field(form(checkout), "CITY_SELECTION"));
        Intent request = started(checkout, CitySearchActivity.class);
        CitySearchActivity search = launch(CitySearchActivity.class, request);
        ((SearchView) search.findViewById(R.id.search)).setQuery("Моск", false);
        RecyclerView suggestions = search.findViewById(R.id.search_suggestions_layout);
        click(waitForValue(() -> rowWithText(suggestions, R.id.suggestion_title, "Москва (Москва г)")));
        shadowOf(checkout).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(() -> deliveryRow(checkout, COURIER) != null);
    }

    static View deliveryRow(Activity checkout, String title) {
        return rowWithText(form(checkout), R.id.delivery_type_title, title);
    }

    /** Recipient, Moscow and the courier with an address: a form ready to be confirmed. */
    static void fillForCourier(Activity checkout) {
        fillRecipient(checkout, "Иван");
        chooseMoscow(checkout);
        click(deliveryRow(checkout, COURIER));
        type(waitForValue(() -> fieldIfShown(checkout, "SELECTED_DELIVERY_ADDRESS_INPUT")), R.id.text_input_edit, "ул. Тверская, д. 1, кв. 2");
    }

    static View fieldIfShown(Activity checkout, String id) {
        Integer position = ((CheckoutAdapter) form(checkout).getAdapter()).getListItemPosition(id);
        return position == null ? null : row(form(checkout), position);
    }

    static void choosePayment(Activity checkout, String title) {
        click(rowWithText(form(checkout), R.id.payment_method_name_text, title));
    }

    static void confirm(Activity checkout) {
        click(checkout.findViewById(R.id.checkout_order_button));
    }

    /** The order as the server holds it, read with the guest's e-mail. */
    static JsonObject serverOrder(String id) {
        return JsonParser.parseString(get("/orders/" + id + "?email=" + EMAIL)).getAsJsonObject();
    }

    // ------------------------------------------------------------------ lists

    /** The item views of a list, each bound (the list lays out only what fits on the screen). Nothing runs meanwhile. */
    static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) return rows;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            rows.add(row(list, position));
        }
        return rows;
    }

    /** The row's view as laid out, or bound by the list's own adapter when it is off the screen. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // Scrolled to, as a user would, so that what is typed or clicked stays in the shown row.
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            RecyclerView.Adapter adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /** The first row of the list with a view of that id showing that text. */
    static View rowWithText(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            View view = row.findViewById(id);
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return row;
        }
        return null;
    }

    /** The checkout row of the form field with that id ("PHONE_INPUT", ...). */
    static View field(RecyclerView list, String id) {
        Integer position = ((CheckoutAdapter) list.getAdapter()).getListItemPosition(id);
        assertNotNull(id + " is not in the form", position);
        return row(list, position);
    }

    static void type(View row, int id, String text) {
        EditText edit = row.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
        idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    // ------------------------------------------------------------------ waiting and the server

    static <T> T waitForValue(Supplier<T> value) {
        AtomicReference<T> found = new AtomicReference<>();
        waitFor(() -> {
            found.set(value.get());
            return found.get() != null;
        });
        return found.get();
    }

    /** How many requests to exactly that method and path (with any query) the stand-in has served. */
    static int count(String request) {
        int n = 0;
        for (String served : TestServer.get().requests()) {
            if (served.equals(request) || served.startsWith(request + "?")) n++;
        }
        return n;
    }

    /** A GET to the stand-in without a token, as a browser or another client would make it. */
    static String get(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.get().baseUrl() + path).openConnection();
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (code >= 400) throw new AssertionError(path + " answered " + code + ": " + body);
            return body;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
