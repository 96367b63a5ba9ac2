package com.talroza.app.store;

import static com.talroza.app.store.StoreTesting.click;
import static com.talroza.app.store.StoreTesting.freshStart;
import static com.talroza.app.store.StoreTesting.launch;
import static com.talroza.app.store.StoreTesting.open;
import static com.talroza.app.store.StoreTesting.requested;
import static com.talroza.app.store.StoreTesting.requests;
import static com.talroza.app.store.StoreTesting.startedForResult;
import static com.talroza.app.store.StoreTesting.texts;
import static com.talroza.app.store.StoreTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.view.ViewCompat;

import com.talroza.app.R;
import com.talroza.app.activities.MainActivity;
import com.talroza.app.activities.store.ProductActivity;
import com.talroza.app.auth.SiteLoginProvider;
import com.talroza.app.mvp.models.prod.ABTestModelProd;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app.testing.Looping;
import com.talroza.app.testing.TestServer;
import com.talroza.app_v2.mvp.model.favorites.prod.FavoriteModelProd;
import com.talroza.app_v2.ui.activities.product_info.ProductInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The product screen, the product info screen and favorites (ST8 to ST10). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ProductTest {

    /** The best seller of the seed, first in the catalog: design 104 as a men's T-shirt. */
    private static final String FIRST_TITLE = "Режим энергосбережения";

    private MainActivity activity;

    @After
    public void tearDown() {
        TestServer.settle();
        ABTestModelProd.getInstance().getAB().setNewCatalogEnabled(false);
    }

    // ST8: a catalog card opens the product with its colours, sizes and price; the chosen size goes
    // to the cart; the product is kept in the viewed history.
    @Test
    public void st8_productShowsColoursSizesPriceAndAddsToCart() {
        ProductActivity product = openFirstProduct();
        assertEquals(5, ((Flow) product.findViewById(R.id.colors)).getReferencedIds().length);
        assertTrue(texts(product.findViewById(R.id.sizes)).containsAll(java.util.Arrays.asList("S", "M", "L", "XL", "XXL")));
        assertEquals("1290", ((TextView) product.findViewById(R.id.price_value)).getText().toString());
        // The design is named as people read it, not by its slug.
        assertEquals(FIRST_TITLE, ((TextView) product.findViewById(R.id.product_name)).getText().toString());
        assertEquals("104_tshirt", RealmHelper.getViewedItems().get(0).getItem_id());

        // The button keeps its own blue background: no theme tint paints it over (white on white).
        assertNull(ViewCompat.getBackgroundTintList(product.findViewById(R.id.add_to_cart)));

        click(product.findViewById(R.id.sizes), "L");
        product.findViewById(R.id.add_to_cart).performClick();
        waitFor(() -> requested(0, "POST /cart/[^/]+/item"));
        waitFor(() -> "Перейти в корзину".contentEquals(((TextView) product.findViewById(R.id.add_to_cart)).getText()));
    }

    // ST8, one-size goods: the mug's lone size is chosen by itself, no size block shows, and the first
    // tap adds it to the cart.
    @Test
    public void st8_oneSizeProductAddsToCartWithoutChoosingASize() {
        ProductActivity product = openProduct("105_mug");
        waitFor(() -> product.findViewById(R.id.price_value) != null
                && ((TextView) product.findViewById(R.id.price_value)).getText().length() > 0);
        assertTrue(product.findViewById(R.id.sizes) == null || !product.findViewById(R.id.sizes).isShown());
        int since = requests().size();
        product.findViewById(R.id.add_to_cart).performClick();
        waitFor(() -> requested(since, "POST /cart/[^/]+/item"));
    }

    // ST9: the product's description opens the product info screen with its attributes.
    @Test
    public void st9_productInfoListsTheAttributes() {
        ProductActivity product = openFirstProduct();
        product.findViewById(R.id.delivery_and_info).performClick();
        Intent intent = StoreTesting.startedFromApplication(ProductInfoActivity.class);
        ProductInfoActivity info = Robolectric.buildActivity(ProductInfoActivity.class, intent).setup().get();
        waitFor(() -> info.findViewById(R.id.product_info_text) != null);
        String text = ((TextView) info.findViewById(R.id.product_info_text)).getText().toString();
        assertTrue(text, text.contains("Состав: 100% хлопок") && text.contains("Страна производства: Россия"));
    }

    // ST10: the heart on a card of the default catalog puts the product on the favorites screen, its price
    // without an old price beside it (it has no discount).
    @Test
    public void st10_favoriteFromCardShowsOnFavoritesScreen() {
        addFirstCardToFavorites(false);
        open(activity, R.id.navigation_my_products, null);
        waitFor(() -> texts(activity.findViewById(R.id.list)).contains(FIRST_TITLE));
        assertEquals(Arrays.asList(FIRST_TITLE, "Футболка мужская", "1290"), texts(activity.findViewById(R.id.list)));
    }

    // ST10: what a guest put in favorites is the user's after signing in (the merge the sign-in runs).
    @Test
    public void st10_guestFavoritesAreMergedAfterSignIn() {
        addFirstCardToFavorites(true);
        SiteLoginProvider.getInstance().login("test@example.com", "test1234");
        waitFor(() -> new UserModelProd().isLoggedIn());
        FavoriteModelProd.getInstance().mergeFavorites();
        waitFor(() -> requested(0, "POST /user-favorite/[^/]+"));

        open(activity, R.id.navigation_my_products, null);
        waitFor(() -> texts(activity.findViewById(R.id.list)).contains(FIRST_TITLE));
        assertTrue(requested(0, "GET /user-favorite"));
    }

    // ST8: add to cart tapped while the design's hoodie, tapped in the list below, still loads adds
    // nothing to the cart; the hoodie then shows.
    @Test
    public void st8_addToCartWhileAnotherProductLoadsAddsNothing() {
        ProductActivity product = openFirstProduct();
        ViewGroup list = product.findViewById(R.id.list);
        waitFor(() -> texts(list).contains("Толстовка"));
        int since = requests().size();
        // Both taps come before the main thread runs again, so the hoodie's answer is not in yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).equals(Arrays.asList("Толстовка"))) list.getChildAt(i).performClick();
        }
        product.findViewById(R.id.add_to_cart).performClick();
        waitFor(() -> product.findViewById(R.id.price_value) != null
                && "2990".contentEquals(((TextView) product.findViewById(R.id.price_value)).getText()));
        assertFalse(requested(since, "POST /cart/[^/]+/item"));
    }

    // ST10: the heart tapped off while the sign-in is still loading the favorites takes the product
    // off the favorites screen.
    @Test
    public void st10_heartTappedOffWhileFavoritesLoadLeavesTheFavorites() {
        addFirstCardToFavorites(true);
        SiteLoginProvider.getInstance().login("test@example.com", "test1234");
        waitFor(() -> new UserModelProd().isLoggedIn());
        int since = requests().size();
        FavoriteModelProd.getInstance().mergeFavorites();
        tapFirstHeart(R.id.favorite_view);
        waitFor(() -> requested(since, "DELETE /favorite/[^/]+/item/[^/]+"));

        open(activity, R.id.navigation_my_products, null);
        waitFor(() -> activity.findViewById(R.id.empty_favorite_of_authorized_user_view) != null
                && activity.findViewById(R.id.empty_favorite_of_authorized_user_view).isShown());
    }

    // A load error (an item the server does not know) shows the content error view with a retry.
    @Test
    public void productLoadErrorShowsTheErrorView() {
        ProductActivity product = openProduct("999_tshirt");
        waitFor(() -> product.findViewById(R.id.refresh_button) != null && product.findViewById(R.id.refresh_button).isShown());
        assertTrue(((TextView) product.findViewById(R.id.error_message_text)).getText().length() > 0);
    }

    /** The product screen of an item id, as the main screen opens it. */
    private ProductActivity openProduct(String itemId) {
        freshStart(false);
        activity = launch();
        ProductActivity.openStoreSettingsForFirstLevel(activity, itemId, null, 0);
        return startedForResult(activity, ProductActivity.class);
    }

    /** The old catalog's first card, tapped: the product screen it starts. */
    private ProductActivity openFirstProduct() {
        freshStart(false);
        activity = launch();
        open(activity, R.id.navigation_store, null);
        waitFor(() -> activity.findViewById(R.id.list) != null && texts(activity.findViewById(R.id.list)).contains(FIRST_TITLE));
        click(activity.findViewById(R.id.list), FIRST_TITLE);
        ProductActivity product = startedForResult(activity, ProductActivity.class);
        waitFor(() -> product.findViewById(R.id.price_value) != null && product.findViewById(R.id.colors) != null
                && ((TextView) product.findViewById(R.id.price_value)).getText().length() > 0);
        return product;
    }

    /**
     * The first card of the new or the default (old) catalog: a finger put on its heart where it
     * shows (on the old catalog's editable design, beside the constructor button), the favorite
     * stored on the server.
     */
    private void addFirstCardToFavorites(boolean newCatalog) {
        freshStart(newCatalog);
        int since = requests().size();
        activity = launch();
        open(activity, R.id.navigation_store, null);
        int heart = newCatalog ? R.id.favorite_view : R.id.product_favorite;
        // The heart is tapped once the start-up has made the guest's favorites list.
        waitFor(() -> activity.findViewById(R.id.list) != null && activity.findViewById(R.id.list).findViewById(heart) != null
                && requested(since, "POST /favorite"));
        // The list has settled (its pictures and the favorites answer in) before the finger goes down.
        Looping.settle();
        tapFirstHeart(heart);
        waitFor(() -> requested(since, "POST /favorite/[^/]+/item"));
    }

    /** A finger put on the heart of the first card. */
    private void tapFirstHeart(int heart) {
        View icon = ((ViewGroup) activity.findViewById(R.id.list).findViewById(heart)).getChildAt(0);
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        float x = at[0] + icon.getWidth() / 2f, y = at[1] + icon.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
