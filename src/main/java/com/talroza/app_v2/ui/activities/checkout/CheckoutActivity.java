/*
 * Starts checkout for a result, putting the cart as JSON and an optional certificate value into
 * intent extras. On creation it passes the whole extras bundle to CheckoutFragment.instance.
 */
package com.talroza.app_v2.ui.activities.checkout;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talroza.app.entities.cart.Cart;
import com.talroza.app.helpers.screens.RequestCode;
import com.talroza.app_v2.converters.JsonConverter;
import com.talroza.app_v2.ui.activities.BaseActivity;
import com.talroza.app_v2.ui.fragments.checkout.CheckoutFragment;

public class CheckoutActivity extends BaseActivity {

    public static void open(Fragment fragment, Cart cart) {
        // Delegates with null, so the CERTIFICATE_VALUE extra is put but holds null.
        open(fragment, cart, null);
    }

    public static void open(Fragment fragment, Cart cart, String certificateValue) {
        final Context context = fragment.getContext();

        final Intent intent = new Intent(context, CheckoutActivity.class);
        // These extra keys, cart and CERTIFICATE_VALUE, are what the fragment finds in the bundle
        // it receives.
        intent.putExtra("cart", JsonConverter.convertToJson(cart));
        intent.putExtra("CERTIFICATE_VALUE", certificateValue);

        // The result returns to the calling fragment under RequestCode.CHECKOUT.
        fragment.startActivityForResult(intent, RequestCode.CHECKOUT);
    }

    @Override
    protected Fragment createFirstScreenFragment() {
        return CheckoutFragment.instance(getIntent().getExtras());
    }
}
