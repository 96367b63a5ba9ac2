/*
 * Drives the cart screen: on attach it reloads the cart from CartModel, checks which items can be
 * ordered for the current country, fetches the cheapest delivery cost, and pushes items, totals,
 * promo code and checkout state to CartView. A successful removal, any count change, and an
 * accepted non-certificate promo code all end by reloading the cart, so the cart field is replaced
 * rather than patched. Promo codes are first priced through CartPriceCalculationModel; gift
 * certificates are kept locally and handed to checkout, other codes are sent to the server. The
 * three models must be set before the view attaches, since attaching starts a load.
 */
package com.talroza.app.mvp.presenters.cart;

import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.cart.Promocode;
import com.talroza.app.entities.cart.server_cart.PromocodeDescription;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.DeliveryModel;
import com.talroza.app.mvp.views.cart.CartView;
import com.talroza.app.objects.TotalPrice;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.entities.cart.CartCalculationResult;
import com.talroza.app_v2.mvp.model.cart_calculation.CartPriceCalculationModel;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class CartPresenter extends MvpPresenter<CartView> {

    private CartItemRealm currentItem;
    private CartModel cartModel;
    private DeliveryModel deliveryModel;
    private Cart cart;
    /**
     * Cheapest delivery cost, cached between reloads; it stays null until a delivery request
     * returns SUCCESS.
     */
    private Integer deliveryPrice;
    private CartPriceCalculationModel cartPriceCalculationModel;
    /**
     * Gift-certificate code passed along with the cart to checkout; null when the cart's promo
     * code is not a non-empty gift code.
     */
    private String certificateValue;
    private String email;

    @Override
    public void attachView(CartView view) {
        super.attachView(view);
        // Clearing the cached delivery cost makes each attach fetch it again instead of reusing
        // the value from an earlier attach.
        deliveryPrice = null;
        loadItemsInCart();
    }

    public void setCartPriceCalculationModel(CartPriceCalculationModel cartPriceCalculationModel) {
        this.cartPriceCalculationModel = cartPriceCalculationModel;
    }

    public void setCartModel(CartModel cartModel) {
        this.cartModel = cartModel;
    }

    public void setDeliveryModel(DeliveryModel deliveryModel) {
        this.deliveryModel = deliveryModel;
    }

    public void removeProduct(Long itemId) {
        getViewState().setWaitingVisibility(true);
        CartModel.RemoveItemCallback callback = new CartModel.RemoveItemCallback() {
            @Override
            public void onSuccess() {
                getViewState().setWaitingVisibility(false);
                loadItemsInCart();
            }

            @Override
            public void onError(String message, Integer errorCode) {
                getViewState().setWaitingVisibility(false);
                // A 404 reloads the cart without a message; other errors show the message and
                // leave the displayed cart as it was.
                if (errorCode != null && errorCode == 404) {
                    loadItemsInCart();
                } else {
                    getViewState().showError(message);
                }
            }
        };
        cartModel.removeItem(itemId, callback);
    }

    public void onApplyPromoCode(String promocodeValue) {
        checkPromocode(promocodeValue);
    }

    public void onCheckoutOrderClick() {
        getViewState().showCheckoutOrder(cart, certificateValue);
    }

    public void setCount(CartItemRealm item, int newCount) {
        // The local item takes the new count before the request; any error reloads the cart so the
        // server's count is shown again.
        item.setCount(newCount);
        getViewState().setWaitingVisibility(true);
        CartModel.UpdateItemInCartCallback callback = new CartModel.UpdateItemInCartCallback() {
            @Override
            public void onSuccess(CartItemRealm updateItem) {
                getViewState().setWaitingVisibility(false);
                loadItemsInCart();
            }

            @Override
            public void onError(String message, Integer errorCode) {
                getViewState().setWaitingVisibility(false);
                // Both branches reload so the locally changed count is replaced; a 404 only skips
                // the error message.
                if (errorCode != null && errorCode == 404) {
                    loadItemsInCart();
                } else {
                    getViewState().showError(message);
                    loadItemsInCart();
                }
            }
        };
        cartModel.updateItem(item, callback);
    }

    public void repeatGetItemsInCart() {
        loadItemsInCart();
    }

    public void repeatCheckAvailableOrderingProductsForCurrentCountry() {
        getViewState().setVisibilityLoading(true);
        checkAvailableOrderingProductsForCurrentCountry();
    }

    /**
     * Sends a non-certificate code to the server; success reloads the cart so the server's promo
     * and prices are shown, an error keeps the current cart.
     */
    private void applyPromocode(String promocodeValue) {
        CartModel.SetPromocodeCallback callback = new CartModel.SetPromocodeCallback() {
            @Override
            public void onSuccess() {
                getViewState().setWaitingVisibility(false);
                loadItemsInCart();
            }

            @Override
            public void onError(String message) {
                getViewState().setWaitingVisibility(false);
                getViewState().showError(message);
            }
        };
        cartModel.setPromocode(promocodeValue, callback);
    }

    /**
     * The waiting indicator turned on here is turned off by whichever path finishes the flow: the
     * error below, the certificate branch, or either applyPromocode callback.
     */
    private void checkPromocode(String promocodeValue) {
        CartPriceCalculationModel.CalculatePriceCallback callback =
                new CartPriceCalculationModel.CalculatePriceCallback() {
            @Override
            public void onSuccess(CartCalculationResult calculationResult) {
                onPromocodeCheckSuccess(calculationResult, promocodeValue);
            }

            @Override
            public void onError(String message) {
                getViewState().setWaitingVisibility(false);
                getViewState().showError(message);
            }
        };
        getViewState().setWaitingVisibility(true);
        // Pricing runs against the cart currently held, so the check needs a loaded cart.
        cartPriceCalculationModel.calculatePriceWithPromocode(promocodeValue, cart, callback);
    }

    private void onPromocodeCheckSuccess(
            CartCalculationResult calculatedPrice, String promocodeValue) {
        PromocodeDescription promocodeDescription = calculatedPrice.getPromocodeDescription();
        // Certificates are not sent to the server: the promo is set only on the local cart object
        // and recorded for checkout. A later reload replaces that object, so the local promo then
        // comes only from the fetched cart.
        if (promocodeDescription != null && promocodeDescription.isCertificate()) {
            getViewState().setWaitingVisibility(false);
            setCertificatePromocode(promocodeValue);
            setCertificateValueFromPromocode();
            showPromocode();
        } else {
            // Cleared first so a code that turns out not to be a certificate cannot leave an
            // earlier certificate in place for checkout.
            certificateValue = null;
            applyPromocode(promocodeValue);
        }
    }

    private void loadItemsInCart() {
        // Nulling the cart while the request runs makes the getters return empty values, so the
        // view shows an empty, loading state instead of stale items.
        cart = null;
        getViewState().showEmptyCart();
        getViewState().setVisibilityLoading(true);
        getViewState().setVisibilityContent(false);
        CartModel.GetCartCallback callback = new CartModel.GetCartCallback() {
            @Override
            public void onSuccess(Cart cart) {
                CartPresenter.this.cart = cart;
                // The cart is stored first because the availability check, delivery step and
                // certificate step all read it; the availability check's success is what finally
                // calls showCart.
                checkAvailableOrderingProductsForCurrentCountry();
                initDeliveryPrice();
                setCertificateValueFromPromocode();
            }

            @Override
            public void onError(String errorMessage) {
                getViewState().showGetCartError(errorMessage);
                // Only loading is hidden; content stays hidden from the start of the load, and the
                // view can retry through repeatGetItemsInCart.
                getViewState().setVisibilityLoading(false);
            }
        };
        cartModel.getCart(callback);
    }

    private void showCart() {
        getViewState().setVisibilityLoading(false);
        getViewState().setVisibilityContent(!isCartEmpty());
        getViewState().showCart(getItemsInCart());
        showCountItemsInCart();
        showTotalPrice();
        showPromocode();
        showWholesale();
        showSoldOut();
    }

    private void showPromocode() {
        getViewState().showPromocode(getPromocode());
    }

    private void showWholesale() {
        getViewState().showWholesaleApplied(getWholesale());
    }

    /**
     * Checkout is blocked only by an item that is out of stock and not marked as
     * quantity-unavailable; an out-of-stock item with that mark still lets checkout proceed.
     */
    private void showSoldOut() {
        boolean isUnavailableProducts = false;
        for (CartItemRealm item : getItemsInCart()) {
            if (!item.isInStock() && !item.isQuantityUnavailable()) {
                isUnavailableProducts = true;
                break;
            }
        }
        getViewState().setEnableCheckoutOrder(!isUnavailableProducts);
        getViewState().setAttentionVisibility(isUnavailableProducts);
    }

    private void checkAvailableOrderingProductsForCurrentCountry() {
        List<CartItemRealm> itemsInCart = cart.getItemsInCart();
        DeliveryModel.GetAvailableStatusForOrderingProductsCallback callback =
                new DeliveryModel.GetAvailableStatusForOrderingProductsCallback() {
            @Override
            public void onSuccess(List<String> unavailableArticles) {
                // Items are marked by the returned article list before showCart, so the rendered
                // list and sold-out check see the availability status.
                cartModel.addOrderAvailabilityStatusToProducts(getItemsInCart(), unavailableArticles);
                showCart();
                if (!unavailableArticles.isEmpty()) {
                    getViewState().showUnavailableOrderingProductAttention();
                }
            }

            @Override
            public void onError(String errorMessage) {
                getViewState().showCheckAvailableOrderingProductError(errorMessage);
                // Content remains hidden after this error;
                // repeatCheckAvailableOrderingProductsForCurrentCountry turns loading back on and
                // repeats the check.
                getViewState().setVisibilityLoading(false);
            }
        };
        deliveryModel.getAvailableStatusForOrderingProducts(itemsInCart, callback);
    }

    /**
     * Runs alongside the availability check, so the total may be shown first without delivery and
     * again once the delivery cost arrives, whichever finishes last.
     */
    private void initDeliveryPrice() {
        if (isCartEmpty()) {
            return;
        }
        // A cost already known for this attach is reused without another request.
        if (deliveryPrice != null) {
            showTotalPrice();
            return;
        }
        DeliveryModel.GetDeliveryStateCallback callback = new DeliveryModel.GetDeliveryStateCallback() {
            @Override
            public void onSuccess(List<Delivery> deliveries, String status) {
                checkedDeliveries(deliveries, status);
                showTotalPrice();
            }
        };
        deliveryModel.getDeliveryState(callback);
    }

    private void checkedDeliveries(List<Delivery> deliveries, String status) {
        // Any other status leaves deliveryPrice null, so the total is shown without delivery and
        // the next reload asks again.
        if (status.equals("SUCCESS")) {
            deliveryPrice = getMinDeliveriesPrice(deliveries);
        }
    }

    private int getMinDeliveriesPrice(List<Delivery> deliveries) {
        // Seeded from the first entry, so the list must not be empty or get(0) throws. Example:
        // costs 300, 150, 500 give 150.
        int min = deliveries.get(0).getCost();
        for (Delivery delivery : deliveries) {
            min = Math.min(delivery.getCost(), min);
        }
        return min;
    }

    private void showTotalPrice() {
        getViewState().showTotalPrice(getTotalPrice());
    }

    private void showCountItemsInCart() {
        if (cart == null) {
            return;
        }
        getViewState().showCountItemsInCart(getCountItemsInCart());
    }

    private boolean isCartEmpty() {
        return cart == null || cart.isCartEmpty();
    }

    private Promocode getPromocode() {
        return cart != null ? cart.getPromocode() : new Promocode();
    }

    private boolean getWholesale() {
        return cart != null && cart.isWholesaleApplied();
    }

    private List<CartItemRealm> getItemsInCart() {
        return cart != null ? cart.getItemsInCart() : new ArrayList<>();
    }

    private TotalPrice getTotalPrice() {
        // An empty or missing cart yields a blank TotalPrice; the delivery cost, possibly null, is
        // added in either case.
        TotalPrice totalPrice = isCartEmpty() ? new TotalPrice() : cart.getTotalPrice();
        totalPrice.setDeliveryPrice(deliveryPrice);
        return totalPrice;
    }

    private int getCountItemsInCart() {
        return cart != null ? cart.getCountItemsInCart() : 0;
    }

    private void setCertificatePromocode(String promocodeValue) {
        Promocode promocode = new Promocode();
        promocode.setGiftCode(true);
        promocode.setValue(promocodeValue);
        cart.setPromocode(promocode);
    }

    /**
     * Requires a non-null cart. A gift promo with a non-empty value becomes the checkout
     * certificate; a plain promo, an empty value or no promo clears it.
     */
    private void setCertificateValueFromPromocode() {
        Promocode promocode = cart.getPromocode();
        if (promocode == null) {
            certificateValue = null;
            return;
        }
        boolean isGiftPromocode = promocode.isGiftCode();
        String certificate = promocode.getValue();
        if (isGiftPromocode && certificate != null && !certificate.isEmpty()) {
            certificateValue = certificate;
        } else {
            certificateValue = null;
        }
    }

}
