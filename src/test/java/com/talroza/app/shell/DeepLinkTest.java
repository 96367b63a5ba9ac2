package com.talroza.app.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.talroza.app.R;
import com.talroza.app.helpers.links.LinkHelper;
import com.talroza.app.realm.Link;
import com.talroza.app.testing.TestServer;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;

/** S9 deep links. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Before
    public void forgetLinks() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.clear(Link.class);
        realm.commitTransaction();
        realm.close();
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(Shell.launcherIntent().getComponent());
    }

    /**
     * S9: an app-scheme link opens its screen over the home tab, keeps its attribution (ref, not
     * the subref) for checkout and saves its promo code.
     */
    @Test
    public void s9_appLinkOpensScreenAndKeepsLink() {
        FragmentActivity activity = Shell.launch(view(
                "talroza-app://market?category=tshirt&promocode=SPRING10&utm_source=mail&subref=sub7&ref=partner1")).get();

        Shell.waitFor(() -> "StoreFragment".equals(Shell.className(Shell.shown(activity))));
        assertEquals("tshirt", Shell.shown(activity).requireArguments().getString("deep_linking_market_category"));
        Link kept = LinkHelper.getActualLink();
        assertEquals("partner1", kept.getRef());
        assertEquals("sub7", kept.getSubref());
        assertEquals("mail", kept.getUtmSource());
        // The saved promo code goes to the server with the cart.
        Cart[] cart = new Cart[1];
        CartModelProd.getInstance().getCart(new CartModel.GetCartCallback() {
            @Override
            public void onSuccess(Cart received) {
                cart[0] = received;
            }

            @Override
            public void onError(String message) {
            }
        });
        Shell.waitFor(() -> cart[0] != null);
        assertEquals("SPRING10", cart[0].getPromocode().getValue());

        activity.onBackPressed();
        Shell.waitFor(() -> "MainFragment".equals(Shell.className(Shell.shown(activity))));
    }

    /**
     * S9: a catalog link cut short opens the store, an order id that is no number opens home, and
     * a guest's link to rate an order this phone doesn't hold shows an error on the rating screen.
     */
    @Test
    public void s9_incompleteLinksOpenWithoutCrash() {
        FragmentActivity store = Shell.launch(view("https://www.shop.example/catalog/group")).get();
        Shell.waitFor(() -> "StoreFragment".equals(Shell.className(Shell.shown(store))));

        FragmentActivity home = Shell.launch(view("talroza-app://review?order_id=12a")).get();
        Shell.waitFor(() -> "MainFragment".equals(Shell.className(Shell.shown(home))));

        FragmentActivity app = Shell.launch(view("talroza-app://review?order_id=987654")).get();
        Shell.waitFor(() -> shadowOf(app).peekNextStartedActivityForResult() != null);
        Activity rateScreen = Shell.start(shadowOf(app).getNextStartedActivityForResult().intent).get();
        Shell.waitFor(() -> Shell.texts(rateScreen.getWindow().getDecorView()).contains(rateScreen.getString(R.string.error_unknown)));
    }

    /** S9: a site link reaching the running app opens its screen there. */
    @Test
    public void s9_siteLinkOnRunningAppOpensScreen() {
        ActivityController<FragmentActivity> controller = Shell.launch(Shell.launcherIntent());

        controller.newIntent(view("https://www.shop.example/product/tshirt/101?color=black"));
        Intent product = Shell.nextStarted();
        assertEquals("com.talroza.app.activities.store.ProductActivity", product.getComponent().getClassName());
        assertEquals("101_tshirt", product.getStringExtra("itemId"));
        assertEquals("black", product.getStringExtra("colorAlias"));
    }
}
