/*
 * Sends the cart and a promo code to the server to apply discounts, then reports the results
 * through the callback. It reports order totals, an optional wholesale notice, the cart with
 * updated prices, and whether a promo code was applied. Only one request is active at a time: a
 * pending one is cancelled before a new one starts. Server items are matched back to local entries
 * by design, size, color and product type, and their prices are written into the caller's
 * CartItemRealm objects.
 */
package com.talroza.app.mvp.models.prod;

import com.talroza.app.R;
import com.talroza.app.entities.cart.server_cart.Discounts;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.mvp.models.DiscountModel;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.objects.promo_code.CartItem;
import com.talroza.app.objects.promo_code.DiscountCart;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class DiscountModelProd implements DiscountModel{

    /**
     * Pending discount request, or null once it has finished or been cancelled.
     */
    private Subscription subscription;
    private boolean isPromocode = false;
    private boolean isWholesale = false;

    @Override
    public void updateDiscounts(final List<CartItemRealm> cart, String codeText, final DiscountModelCallback callBack) {
        // The flags are reset before each request.
        isPromocode = false;
        isWholesale = false;

        final DiscountCart cart1 = generationBody(cart, codeText);

        // Cancelling the earlier request ensures that only the most recent cart and code produce
        // callbacks.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }

        subscription = ServerAPI.applyDiscounts(cart1).subscribe(new Action1<DiscountCart>() {
            @Override
            public void call(DiscountCart discountCart) {
                applyDiscount(cart, discountCart, callBack);
                subscription = null;
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String errorMessage) {
                // With a null callback, a network error is silently dropped.
                if (callBack != null) {
                    callBack.onNetworkError(errorMessage);
                }
                subscription = null;
            }
        });
    }

    private void applyDiscount(List<CartItemRealm> cart, DiscountCart discountCart, DiscountModelCallback callBack) {
        // A null callback also skips the flag updates, so both flags stay false after the reset in
        // updateDiscounts.
        if (callBack == null) return;

        // The callback order is fixed: totals, then the wholesale notice if any, then the repriced
        // cart, and finally onEndLoad with the promo flag.
        callBack.totalPrice(discountCart.getOrderSum(), discountCart.getDiscountSum());

        Discounts discounts = discountCart.getAppliedDiscounts();
        isPromocode = discounts != null && discounts.isPromocode();
        setWholesale(discounts, callBack);
        // Mutates the passed list in place and returns that same list.
        List<CartItemRealm> cartDiscount = updatePrice(cart, discountCart);
        callBack.cartWithDiscount(cartDiscount);
        callBack.onEndLoad(isPromocode);
    }

    private void setWholesale(Discounts discounts, DiscountModelCallback callBack) {
        isWholesale = discounts != null && discounts.isWholesale();
        if (isWholesale) {
            callBack.applyWholesale(ResourcesHelper.getText(R.string.wholesale_applied));
        }
    }

    private DiscountCart generationBody(List<CartItemRealm> cart, String codeText) {
        DiscountCart cart1 = new DiscountCart();
        cart1.setCart(getFormattedCartForUpdate(cart));
        cart1.setPromocode(codeText);
        return cart1;
    }

    private List<CartItem> getFormattedCartForUpdate(List<CartItemRealm> cart) {
        List<CartItem> formattedCart = new ArrayList<>(cart.size());
        for (CartItemRealm item : cart) {

            CartItem cartForUpdate = new CartItem();
            cartForUpdate.setArticle(item.getDesign());
            cartForUpdate.setColorTkey(item.getColor());
            cartForUpdate.setProductTkey(item.getProduct_type());
            cartForUpdate.setSizeTkey(item.getSize());
            cartForUpdate.setQty(item.getCount());
            // The current local price is sent; the server's answer replaces it in
            // updatePriceCartItem.
            cartForUpdate.setPrice(item.getPrice());
            // designer type 2 is sent as "c", everything else as "p"
            cartForUpdate.setType(item.getDesignerType() == 2 ? "c" : "p");

            formattedCart.add(cartForUpdate);
        }
        return formattedCart;
    }

    private List<CartItemRealm> updatePrice(List<CartItemRealm> cart, DiscountCart cartDiscount) {
        // For each server item, the first matching local entry is repriced. Entries without a
        // match keep their old prices.
        for (CartItem item: cartDiscount.getItems()) {
            updatePriceCartItem(cart, item);
        }
        return cart;
    }

    private void updatePriceCartItem(List<CartItemRealm> cart, CartItem item) {
        for(CartItemRealm cartItemRealm: cart) {
            // All four keys must match. Because of the break, duplicate local entries with the
            // same keys leave all but the first unchanged.
            if (cartItemRealm.getDesign() == item.getArticle()
                    && cartItemRealm.getSize().equals(item.getSizeTkey())
                    && cartItemRealm.getColor().equals(item.getColorTkey())
                    && cartItemRealm.getProduct_type().equals(item.getProductTkey())) {
                cartItemRealm.setPrice(item.getPrice());
                cartItemRealm.setOld_price(item.getOldPrice());
                break;
            }
        }
    }
}
