/*
 * Fluent builder for Firebase Analytics parameter bundles: each add method writes into one shared
 * Bundle and returns the builder, and build hands back that same Bundle.
 */
package com.talroza.app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talroza.app.realm.realm_objects.CartItemRealm;

public final class FirebaseEventParamsBuilder {
    private static final String CURRENCY = "RUB";
    /**
     * Multiplies every reported value; for a cart item with price 100 and count 2, VALUE is 100 *
     * 2 * 2.7 = 540.
     */
    private static final float K_PRICE_COEFF = 2.7f;

    private Bundle params = new Bundle();

    @NonNull
    public static FirebaseEventParamsBuilder instance() {
        return new FirebaseEventParamsBuilder();
    }

    @NonNull
    public Bundle build() {
        // Not a copy: calling an add method after build still changes the returned Bundle.
        return params;
    }

    @NonNull
    public FirebaseEventParamsBuilder addCartItemReamParams(@NonNull CartItemRealm item) {
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, item.getDesign());
        params.putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, item.getProduct_type());
        params.putInt(FirebaseAnalytics.Param.QUANTITY, item.getCount());
        params.putDouble(FirebaseAnalytics.Param.PRICE, item.getPrice());
        float value = item.getPrice() * item.getCount() * K_PRICE_COEFF;
        params.putDouble(FirebaseAnalytics.Param.VALUE, value);

        return this;
    }

    @NonNull
    public FirebaseEventParamsBuilder addCheckoutParams(int totalCountOfSelectedItems, int priceFromOrder) {
        params.putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY);
        params.putInt(FirebaseAnalytics.Param.QUANTITY, totalCountOfSelectedItems);
        params.putDouble(FirebaseAnalytics.Param.VALUE, priceFromOrder * K_PRICE_COEFF);

        return this;
    }
}
