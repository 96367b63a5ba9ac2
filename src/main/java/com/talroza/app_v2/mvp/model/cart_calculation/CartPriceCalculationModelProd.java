/*
 * Prices a cart on the server for a gift certificate or a promo code. Both public methods first
 * flatten the cart into ShortInfoAboutItemInCart entries, send them through ServerAPI, and
 * subscribe to the returned observable, passing the outcome to the caller's callback. Request
 * errors arrive through RetrofitCallback as a string. For certificates, the server's
 * CartCalculationResult is first mapped into a GiftCertificate carrying the code, discount,
 * message and, when the certificate is not applied, an error text.
 */
package com.talroza.app_v2.mvp.model.cart_calculation;

import com.talroza.app.R;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.cart.GiftCertificate;
import com.talroza.app.entities.cart.server_cart.ShortInfoAboutItemInCart;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.entities.cart.CartCalculationResult;
import com.talroza.app_v2.entities.wrapper.cart.CartCalculationResultWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class CartPriceCalculationModelProd implements CartPriceCalculationModel{
    @Override
    public void calculateCertificatePriceForCart(String code, int versionCode, Cart cart, CalculateCertificationPriceCallback callback) {
        // The cart is converted synchronously before the request is built; versionCode is passed
        // to the server call unchanged.
        ServerAPI.calculateCartPriceWithCertificate(code, versionCode, convertCartToShortInfoAboutItemsInCart(cart))
                .map(new Func1<CartCalculationResult, GiftCertificate>() {
                    @Override
                    public GiftCertificate call(CartCalculationResult cartCalculationResult) {
                        return createCertificate(cartCalculationResult, code);
                    }
                })
                .subscribe(new Action1<GiftCertificate>() {
                    @Override
                    public void call(GiftCertificate giftCertificate) {
                        callback.onSuccess(giftCertificate);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }
                });
    }

    @Override
    public void calculatePriceWithPromocode(String promocode, Cart cart, final CalculatePriceCallback callback) {
        // Unlike the certificate path, the raw CartCalculationResult goes to the callback
        // unchanged.
        ServerAPI.applyPromocode(promocode, convertCartToShortInfoAboutItemsInCart(cart))
                .subscribe(new Action1<CartCalculationResult>() {
                    @Override
                    public void call(CartCalculationResult cartCalculationResult) {
                        callback.onSuccess(cartCalculationResult);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }
                });
    }

    /**
     * Builds one API entry per cart item, in cart order, copying color, design, size, product type
     * and price, and taking the item count as the quantity; an empty cart gives an empty list.
     */
    private List<ShortInfoAboutItemInCart> convertCartToShortInfoAboutItemsInCart(Cart cart){
        List<ShortInfoAboutItemInCart> result = new ArrayList<>();
        for (CartItemRealm itemInCart : cart.getItemsInCart()){
            ShortInfoAboutItemInCart itemForApi = new ShortInfoAboutItemInCart();
            itemForApi.setColorAlias(itemInCart.getColor());
            itemForApi.setDesignId(itemInCart.getDesign());
            itemForApi.setSizeAlias(itemInCart.getSize());
            itemForApi.setProductType(itemInCart.getProduct_type());
            itemForApi.setQuantity(itemInCart.getCount());
            itemForApi.setPrice(itemInCart.getPrice());
            result.add(itemForApi);
        }
        return result;
    }

    private GiftCertificate createCertificate(CartCalculationResult result, String code){
        GiftCertificate giftCertificate = new GiftCertificate();
        // Code, discount and message are set whether or not the certificate was applied.
        giftCertificate.setValue(code);
        giftCertificate.setDiscount(result.getCertificateDiscount());
        CartCalculationResultWrapper wrapper = new CartCalculationResultWrapper(result);
        giftCertificate.setMessage(wrapper.getCertificateDescriptionText());

        boolean isApplied = result.isCertificateApplied();
        giftCertificate.setApplied(isApplied);
        // An applied certificate returns here with its error left unset.
        if (isApplied){
            return giftCertificate;
        }

        String error = wrapper.getCertificateErrorText();
        // When the server supplies no error text for a rejected certificate, a local string
        // resource is used instead.
        if (error==null){
            error = ResourcesHelper.getString(R.string.error_invalid_certificate_number);
        }
        giftCertificate.setError(error);
        return giftCertificate;
    }
}
