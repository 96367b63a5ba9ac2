/*
 * Contract for server-side cart pricing: one call checks a gift certificate code against the cart,
 * and the other applies a promo code. Both answer asynchronously through their own BaseCallback
 * subtype, with either a result or an error string.
 */
package com.talroza.app_v2.mvp.model.cart_calculation;

import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.cart.GiftCertificate;
import com.talroza.app_v2.entities.cart.CartCalculationResult;
import com.talroza.app_v2.mvp.model.base.BaseCallback;

public interface CartPriceCalculationModel {
    void calculateCertificatePriceForCart(String code, int versionCode, Cart cart, CalculateCertificationPriceCallback callback);
    void calculatePriceWithPromocode(String promocode, Cart cart, CalculatePriceCallback callback);

    interface CalculateCertificationPriceCallback extends BaseCallback<GiftCertificate>{}
    interface CalculatePriceCallback extends BaseCallback<CartCalculationResult>{}
}
