/*
 * Starts the product screen from several entry points and picks the fragment it shows. Each static
 * opener packs intent extras and starts this activity, either for a result (PRODUCT or
 * CART_EDITING) or without one. createFragment reads the same extras back: a non-negative "cartId"
 * selects the cart editing fragment, and anything else selects the product fragment. The
 * "OPENED_FROM_MAIN_ACTIVITY" flag decides what a drawer menu click does. With the flag, the
 * choice goes back to the caller as a result; without it, MainActivity is opened directly.
 */
package com.talroza.app.activities.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talroza.app.activities.MainActivity;
import com.talroza.app.app.AppActivityWithFragment;
import com.talroza.app.app.AppFragment;
import com.talroza.app.app.NavigationListener;
import com.talroza.app.core.App;
import com.talroza.app.fragments.store.product.ProductEditingFragment;
import com.talroza.app.fragments.store.product.ProductFragment;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app.realm.realm_objects.CartItemRealm;

public class ProductActivity extends AppActivityWithFragment implements NavigationListener {

    /**
     * Opens in cart-editing mode, because the "cartId" extra makes createFragment choose
     * ProductEditingFragment. The context must be an Activity, since it is cast in order to start
     * for a result. The item id is the design and the product type joined by "_", so "d42" and
     * "tshirt" give "d42_tshirt".
     */
    public static void openStoreSettings(Context context, CartItemRealm cartItem) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("cartId", cartItem.getId());
        intent.putExtra("itemId", cartItem.getDesign() + "_" + cartItem.getProduct_type());
        intent.putExtra("sideId", cartItem.getMain_side_position());
        intent.putExtra("colorAlias", cartItem.getColor());
        intent.putExtra("sizeAlias", cartItem.getSize());

        ((Activity) context).startActivityForResult(intent, RequestCode.CART_EDITING);
    }

    /**
     * Only the item id is passed. Since the flag is true, a drawer click in this screen is
     * returned to the calling activity as a result.
     */
    public static void openStoreSettingsFromUserDesigner(Activity activity, String myDesignId) {
        Intent intent = new Intent(activity, ProductActivity.class);
        intent.putExtra("itemId", myDesignId);
        intent.putExtra("OPENED_FROM_MAIN_ACTIVITY", true);
        activity.startActivityForResult(intent, RequestCode.PRODUCT);
    }

    /**
     * Started without a result and with the flag false, so drawer clicks here go through
     * MainActivity.open instead of back to the caller.
     */
    public static void openFromFavorites(Fragment frg, String id, String product_type) {
        Intent intent = new Intent(frg.getContext(), ProductActivity.class);
        intent.putExtra("itemId", (CharSequence) String.format("%s_%s", id, product_type));
        intent.putExtra("OPENED_FROM_MAIN_ACTIVITY", false);

        frg.startActivity(intent);
    }

    /**
     * Same as the five-argument opener with a null colour alias.
     */
    public static void openStoreSettings(Activity activity, String itemId, String colorId, int sideId) {
        openStoreSettings(activity, itemId, colorId, sideId, null);
    }

    public static void openStoreSettings(Activity activity, String itemId, String colorId, int sideId, String color) {
        Intent intent = new Intent(activity, ProductActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("colorId", colorId);
        intent.putExtra("sideId", sideId);
        intent.putExtra("OPENED_FROM_MAIN_ACTIVITY", true);
        intent.putExtra("colorAlias", color);

        activity.startActivityForResult(intent, RequestCode.PRODUCT);
    }

    /**
     * Same extras as the five-argument opener except "colorAlias", so the product fragment
     * receives null for it.
     */
    public static void openStoreSettingsForFirstLevel(Activity activity, String itemId, String colorId, int sideId) {
        Intent intent = new Intent(activity, ProductActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("colorId", colorId);
        intent.putExtra("sideId", sideId);
        intent.putExtra("OPENED_FROM_MAIN_ACTIVITY", true);

        activity.startActivityForResult(intent, RequestCode.PRODUCT);
    }

    /**
     * Has no activity to start from, so it uses the application context. Starting an activity from
     * a non-activity context needs FLAG_ACTIVITY_NEW_TASK. No result comes back, and the missing
     * flag reads as false.
     */
    public static void openStoreSettings(String itemId, int sideId, String colorAlias) {
        Context context = App.getContext();
        Intent intent = new Intent(context, ProductActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("itemId", itemId);
        intent.putExtra("colorAlias", colorAlias);
        intent.putExtra("sideId", sideId);

        context.startActivity(intent);
    }

    public static void openStoreSettings(Activity activity, Bundle args) {
        // Reads the bundle under the same keys the product fragment is built from; a missing
        // "sideId" reads as 0.
        openStoreSettings(activity, args.getString("itemId"), args.getString("colorId"), args.getInt("sideId"), args.getString("colorAlias"));
    }

    @Override
    protected AppFragment createFragment() {
        // The default of -1 stands for "no cart entry", so any id of 0 or more switches to editing
        // that cart entry.
        long cardId = getIntent().getLongExtra("cartId", -1);
        if (cardId < 0) {
            return createStoreSettingFragment();
        } else {
            return createStoreSettingEditFragment(cardId);
        }
    }

    private AppFragment createStoreSettingFragment() {
        return ProductFragment.getInstance(
                getIntent().getStringExtra("itemId"),
                getIntent().getStringExtra("colorId"),
                getIntent().getIntExtra("sideId", 0),
                getIntent().getStringExtra("colorAlias")
        );
    }

    private AppFragment createStoreSettingEditFragment(long cardId) {
        return ProductEditingFragment.instance(
                cardId,
                getIntent().getStringExtra("itemId"),
                getIntent().getStringExtra("colorAlias"),
                getIntent().getStringExtra("sizeAlias"),
                getIntent().getIntExtra("sideId", 0)
        );
    }

    @Override
    public void setNavigationItemChecked(int navItemIndex) {

    }

    @Override
    public void setNavigationVisibility(boolean isShow) {
    }

    /**
     * Finishes directly instead of going through the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDrawerItemMenuClick(int fragmentId, Bundle fragmentBundle, boolean finishIfAdd) {
        // Without the flag, or when it is false, the drawer target is opened in MainActivity.
        // Otherwise this screen finishes with RESULT_OK and hands the target back to its caller.
        if (!getIntent().getBooleanExtra("OPENED_FROM_MAIN_ACTIVITY", false)) {
            MainActivity.open(fragmentId);
        } else {
            Intent resultIntent = new Intent();
            // The caller reads the target fragment id, its bundle and the finishIfAdd value under
            // these three keys.
            resultIntent.putExtra("fragmentCalling", fragmentId);
            resultIntent.putExtra("screenBundle", fragmentBundle);
            resultIntent.putExtra("addInStack", finishIfAdd);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }
}
