/*
 * Tests the cart tab against the server's own cart. Before each test the state is reset, a T-shirt
 * and a mug are added through the cart model, and the main screen is opened on the cart tab. setUp
 * then waits until two item rows and a total are shown. Tests act on the list through CartRobot
 * and compare what the screen shows with the cart read back over HTTP. Rows are told apart by the
 * child view ids they hold, and the total is read from the footer or from a list row, whichever
 * holds it.
 */
package com.talroza.app.cart;

import static com.talroza.app.cart.CartRobot.click;
import static com.talroza.app.cart.CartRobot.rowWithText;
import static com.talroza.app.cart.CartRobot.rows;
import static com.talroza.app.cart.CartRobot.serverCart;
import static com.talroza.app.cart.CartRobot.text;
import static com.talroza.app.cart.CartRobot.type;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talroza.app.R;
import com.talroza.app.activities.MainActivity;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart tab (JOBS.md K1 to K4): items with the server's totals, quantities and removal, an item
 * opened from the cart, promo codes.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /**
     * Set afresh in setUp for each test.
     */
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        CartRobot.freshStart();
        CartRobot.fillCart();
        activity = CartRobot.openCartTab();
        list = activity.findViewById(R.id.list);
        // Rows and the total arrive only after the server answers, so both conditions are awaited;
        // shownTotal is null until some view holds a total.
        waitFor(() -> itemRows().size() == 2 && shownTotal() != null);
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    /** K1: the cart lists its items, and the total is the server's sum. */
    @Test
    public void k1_cartListsItemsWithServerTotal() {
        List<String> names = new ArrayList<>();
        for (View row : itemRows()) names.add(text(row, R.id.product_name));
        // Both items carry the same design, so both names must contain it; the message lists all
        // names when this fails.
        assertTrue(names.toString(), names.get(0).contains("Кот-астронавт") && names.get(1).contains("Кот-астронавт"));
        assertEquals(String.valueOf(serverCart().get("order_sum").getAsInt()), shownTotal());
        // 1980 = the T-shirt's 1290 plus the mug's 690.
        assertEquals("1980", shownTotal());
    }

    /** K2: a quantity change and a removal reach the server and update the total. */
    @Test
    public void k2_quantityChangeAndRemovalUpdateTotal() {
        click(rowWithText(list, R.id.product_name, "Футболка").findViewById(R.id.inc_count));
        // One more T-shirt: 1980 + 1290 = 3270, and the server's amount becomes 2.
        waitFor(() -> "3270".equals(shownTotal()));
        assertEquals(2, item(serverCart(), "tshirt").get("amount").getAsInt());

        click(rowWithText(list, R.id.product_name, "Кружка").findViewById(R.id.remove));
        // Removing the mug: 3270 - 690 = 2580, leaving one row and one server item.
        waitFor(() -> itemRows().size() == 1 && "2580".equals(shownTotal()));
        assertEquals(1, serverCart().getAsJsonArray("items").size());
    }

    /** K3: a catalogue item opens its product screen with the chosen colour and size. */
    @Test
    public void k3_itemOpensProductScreen() {
        click(rowWithText(list, R.id.product_name, "Футболка"));
        // The product screen is started for a result, so it is read from the for-result queue.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        // The id joins the design number 101 and the product type.
        assertEquals("101_tshirt", started.getStringExtra("itemId"));
        assertEquals("black", started.getStringExtra("colorAlias"));
        assertEquals("M", started.getStringExtra("sizeAlias"));
    }

    /** K4: a promo code is applied (discount in the total) and then cancelled. */
    @Test
    public void k4_promoCodeAppliedAndCancelled() {
        applyPromoCode("SPRING10");
        // 1980 - 198 = 1782, the discount also shown in the copy of the totals.
        waitFor(() -> "1782".equals(shownTotal()));
        View promo = promoRow();
        assertFalse(promo.findViewById(R.id.promo_code_enter).isEnabled());
        assertEquals("198", text(activity.findViewById(R.id.total_price_copy), R.id.cart_discount));
        assertEquals("SPRING10", serverCart().get("promocode").getAsString());

        // Pressing apply while a code is applied cancels it: the total goes back to 1980 and the
        // field is enabled again.
        click(promo.findViewById(R.id.apply));
        waitFor(() -> "1980".equals(shownTotal()));
        assertTrue(promoRow().findViewById(R.id.promo_code_enter).isEnabled());
    }

    /** K4: a code the server does not accept is shown as rejected and gives no discount. */
    @Test
    public void k4_badPromoCodeRejected() {
        applyPromoCode("NOPE");
        // A rejected code shows the promocode_wrong view and the wrong_promocode message.
        waitFor(() -> promoRow().findViewById(R.id.promocode_wrong).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.wrong_promocode), text(promoRow(), R.id.message));
        assertEquals("1980", shownTotal());
        // The server records that no promo code discount applies.
        assertFalse(serverCart().getAsJsonObject("appliedDiscounts").get("promocode").getAsBoolean());
    }

    /**
     * The row is looked up again for the click instead of reusing the view found for typing.
     */
    private void applyPromoCode(String code) {
        type(promoRow(), R.id.promo_code_enter, code);
        click(promoRow().findViewById(R.id.apply));
    }

    /**
     * The promo row is the one holding promo_code_enter; with no such row the test fails.
     */
    private View promoRow() {
        for (View row : rows(list)) if (row.findViewById(R.id.promo_code_enter) != null) return row;
        throw new AssertionError("no promo code row");
    }

    /**
     * rows() binds every position, off-screen ones too, so the count covers the whole cart.
     */
    private List<View> itemRows() {
        List<View> items = new ArrayList<>();
        for (View row : rows(list)) if (row.findViewById(R.id.product_name) != null) items.add(row);
        return items;
    }

    /** The total as the screen shows it: in the list's last row or in the footer. */
    private String shownTotal() {
        View footer = activity.findViewById(R.id.total_price);
        // The footer is checked first, and only when it is visible.
        if (footer.getVisibility() == View.VISIBLE) return text(footer, R.id.cart_total_price_with_discount);
        for (View row : rows(list)) {
            if (row.findViewById(R.id.cart_total_price_with_discount) != null) return text(row, R.id.cart_total_price_with_discount);
        }
        // Null means no total is bound yet; setUp and the waits poll until it isn't.
        return null;
    }

    /**
     * Matches a server item by product.tkey; fails the test when the type is missing.
     */
    private static JsonObject item(JsonObject cart, String productType) {
        for (com.google.gson.JsonElement it : cart.getAsJsonArray("items")) {
            if (it.getAsJsonObject().getAsJsonObject("product").get("tkey").getAsString().equals(productType)) return it.getAsJsonObject();
        }
        throw new AssertionError("no " + productType + " in the server cart");
    }
}
