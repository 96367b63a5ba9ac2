/*
 * Handles checkout against the server. Placing an order and loading deliveries both first re-send
 * the cart to ServerAPI.checkCart; if any item comes back out of stock, they flag the cart for
 * update and call needShowInformationAboutProducts instead. Placing an order waits for the
 * advertising id, checks the cart, creates the order, stores it locally for guests and then clears
 * the cart. checkProductForOrder re-checks a sold-out cart at quantity one, to tell items that are
 * gone from items only short on quantity. Form values are kept in shared preferences and the
 * delivery model, and getOrderDate reads them back to prefill the form.
 */
package com.talroza.app.mvp.models.prod;

import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.UserProfile;
import com.talroza.app.entities.checkout.CheckoutData;
import com.talroza.app.entities.checkout.CheckoutDataWrapper;
import com.talroza.app.entities.checkout.CheckoutOrderFieldsData;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.OrderCreateData;
import com.talroza.app.entities.order.OrderOptions;
import com.talroza.app.entities.wrapper.checkout.CheckoutOrderFieldsDataWrapper;
import com.talroza.app.helpers.ValidateHelper;
import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.CheckOutOrderModel;
import com.talroza.app.mvp.models.DeliveryModel;
import com.talroza.app.mvp.models.UserModel;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.entities.advertising.AdvertisingId;
import com.talroza.app_v2.extensions.SavedUserPhoneRestorer;
import com.talroza.app_v2.utils.TextUtils;
import com.talroza.app_v2.utils.advertising.AdvertisingIdProvider;
import com.talroza.app_v2.utils.checkout.WhiteListCountryChecker;
import com.talroza.app_v2.utils.logger.CrashlyticsLogger;

import java.util.List;

import rx.functions.Action1;

/**
 * Модель для работы с оформлением заказа
 */
public class CheckOutOrderModelProd implements CheckOutOrderModel {

    /**
     * Проверяет возможность оформления заказа
     *
     * @param cart     Корзина товаров
     * @param callback Коллбек
     */
    @Override
    public void checkProductForOrder(final List<CartItemRealm> cart, final CheckProductForOrderCallback callback) {

        // The cart is wrapped in a new OrderCreateData with only the cart set. The same object is
        // later passed to the count check, which sets its items' counts to 1.
        final OrderCreateData order = getOrderForCheckProduct(cart);

        ServerAPI.checkCart(order).subscribe(new Action1<List<CartItem>>() {
            @Override
            public void call(List<CartItem> cartItems) {
                // If any returned item is out of stock, a second request at quantity one decides
                // whether it is gone or only short on quantity; otherwise the server's list is
                // passed on unchanged.
                if (isSoldOut(cartItems)) {
                    checkCountForOrder(cartItems, order, callback);
                } else {
                    callback.onSuccess(cartItems);
                }
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void checkProductForOrderWithoutCount(final OrderCreateData order, final CheckProductForOrderCallback callback) {
        // A single cart check with no quantity fallback: the server's list goes straight to the
        // callback, and the caller decides what an out-of-stock item means.
        ServerAPI.checkCart(order).subscribe(new Action1<List<CartItem>>() {
            @Override
            public void call(List<CartItem> cartItems) {
                callback.onSuccess(cartItems);
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Оформляет заказ
     *
     * @param checkoutData перечень данных для оформления заказа
     * @param callback     Коллбек
     */
    @Override
    public void checkoutOrder(final CheckoutData checkoutData, final CheckoutOrderCallback callback) {
        // The order is sent only after the advertising id arrives, because the id is set on
        // checkoutData before the wrapper builds the request parameters and cart id; if the
        // provider never calls back, no order is placed.
        AdvertisingIdProvider.getAdvertisingId(new AdvertisingIdProvider.GetAdvertisingIdCallback() {
            @Override
            public void onAdvertisingIdReceive(AdvertisingId advertisingId) {
                checkoutData.setAid(advertisingId);

                CheckoutDataWrapper checkoutDataWrapper = new CheckoutDataWrapper(checkoutData);

                //Once advertising id is received, check the cart and place the order
                checkoutOrder(checkoutDataWrapper.getOrderRequestParams(), checkoutDataWrapper.getCartId(), callback);
            }
        });
    }

    @Override
    public void getDeliveries(final List<CartItemRealm> cart, final Address address, final GetDeliveriesCallback callback) {
        // Deliveries are requested only for a cart that is fully in stock. A sold-out item marks
        // the cart for update and asks the view to show product information instead.
        checkProductForOrderWithoutCount(getOrderForCheckProduct(cart), new CheckProductForOrderCallback() {
            @Override
            public void onSuccess(List<CartItem> cartItems) {
                if (isSoldOut(cartItems)) {
                    CartModelProd.getInstance().cartMustBeUpdated();
                    callback.needShowInformationAboutProducts();
                } else {
                    getDeliveriesChecked(cart, address, callback);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getOrderDate(final GetOrderDateCallback callback) {
        final UserModel userModel = new UserModelProd();
        // Guests get an empty profile. For logged-in users, a failed profile load still yields a
        // profile carrying only the email stored in shared preferences, so both paths end in
        // onSuccess.
        if (!userModel.isLoggedIn()) {
            generationOrderDate(new UserProfile(), callback);
        } else {
            userModel.loadProfile(new UserModel.LoadProfileCallback() {
                @Override
                public void onSuccess(UserProfile profile) {
                    generationOrderDate(profile, callback);
                }

                @Override
                public void onError(Throwable error) {
                    UserProfile userProfile = new UserProfile();
                    userProfile.setEmail(SharedPreferencesHelper.getUserEmail());
                    generationOrderDate(userProfile, callback);
                }
            });
        }
    }

    private void generationOrderDate(final UserProfile userProfile, final GetOrderDateCallback callback) {
        DeliveryModel deliveryModel = new DeliveryModelProd();
        Address address = deliveryModel.getAddress();
        String country = deliveryModel.getSavedCountryName();
        if (address == null) {
            address = new Address();
        }
        // The saved country name replaces the address country in every case, including on a new
        // empty Address when none is saved.
        address.setCountry(country);

        boolean userDataSaved = SharedPreferencesHelper.isUserDataSaved();

        final String orderEmail = getOrderEmail();
        // There are three cases. With saved checkout data, its email, full name and phone
        // overwrite the profile. Without it, a non-empty saved checkout email replaces only the
        // profile email. With neither, the profile is passed on unchanged, so a logged-in user
        // then keeps the server profile's values.
        if (orderEmail == null || orderEmail.isEmpty() || userDataSaved) {
            if (userDataSaved) {
                userProfile.setEmail(orderEmail);
                userProfile.setFullName(SharedPreferencesHelper.getSavedFullNameAtCheckout());
                userProfile.setPhone(SavedUserPhoneRestorer.getSavedUserPhone());
            }

            callback.onSuccess(userProfile, address);
        } else {
            userProfile.setEmail(orderEmail);
            callback.onSuccess(userProfile, address);
        }
    }

    @Override
    public String getOrderEmail() {
        return SharedPreferencesHelper.getSavedEmailAtCheckout();
    }

    @Override
    public void setOrderEmail(final String email) {
        SharedPreferencesHelper.saveEmailAtCheckout(email);
    }

    @Override
    public void saveCheckoutData(CheckoutOrderFieldsData formData) {
        CheckoutOrderFieldsDataWrapper fieldsDataWrapper = new CheckoutOrderFieldsDataWrapper(formData);

        String phone = fieldsDataWrapper.getPhoneNumber();
        String onlyDigitsPhone = TextUtils.getOnlyDigits(phone);

        // Because && binds tighter than ||, the phone is dropped in two cases: when the country is
        // on the white list and the number fails ValidateHelper.isPhone, or when the number has no
        // digits for any country. For example, a number that fails isPhone outside the white list
        // is kept if it contains a digit, while "--" is dropped everywhere.
        if (WhiteListCountryChecker.isCountryInWhiteList(fieldsDataWrapper.getCountryName()) && !ValidateHelper.isPhone(phone)
                || TextUtils.isEmpty(onlyDigitsPhone)) {
            phone = null;
        }

        String email = fieldsDataWrapper.getEmail();
        // An email that fails validation is stored as null rather than as typed.
        if (!ValidateHelper.isEmail(email)) {
            email = null;
        }

        SharedPreferencesHelper.saveUserDataAtCheckout(phone, email, fieldsDataWrapper.getUserName());

        DeliveryModel modelDeliveryModel = new DeliveryModelProd();
        modelDeliveryModel.saveCountry(fieldsDataWrapper.getCountryName());
        modelDeliveryModel.saveAddress(fieldsDataWrapper.getAddress());
    }

    private void getDeliveriesChecked(List<CartItemRealm> cart, Address address, final GetDeliveriesCallback callback) {
        CrashlyticsLogger.logDataForDeliveries(cart, address);

        DeliveryModel deliveryModel = new DeliveryModelProd();
        deliveryModel.getDeliveries(cart, address, new DeliveryModel.PaymentsAndDeliveriesCallback() {
            @Override
            public void onSuccess(OrderOptions orderOptions) {
                callback.onSuccess(orderOptions);
            }

            @Override
            public void showError(String error) {
                // The delivery model's showError is forwarded as the callback's onError.
                callback.onError(error);
            }
        });
    }

    /**
     * soldCartItems are the first check's items. The second check's result is used only to correct
     * them, so the callback receives that first list, updated in place.
     */
    private void checkCountForOrder(final List<CartItem> soldCartItems, OrderCreateData order, final CheckProductForOrderCallback callback) {
        checkCountForOrder(order, new CheckProductForOrderCallback() {
            @Override
            public void onSuccess(List<CartItem> cartItemList) {
                callback.onSuccess(getCheckedProducts(soldCartItems, cartItemList));
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    private void checkCountForOrder(OrderCreateData order, final CheckProductForOrderCallback callback) {
        // Re-sends the order with every item count set to 1, to learn which out-of-stock items are
        // available at least singly.
        ServerAPI.checkCart(getOrderForCheckCount(order)).subscribe(new Action1<List<CartItem>>() {
            @Override
            public void call(List<CartItem> cartItems) {
                callback.onSuccess(cartItems);
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    private List<CartItem> getCheckedProducts(List<CartItem> cartItemList, List<CartItem> checkCountItems) {
        for (CartItem cartItem : cartItemList) {
            CartItem findingCartItem = findItem(cartItem, checkCountItems);
            updateCheckedState(cartItem, findingCartItem);
        }
        return cartItemList;
    }

    private void updateCheckedState(CartItem targetCartItem, CartItem findingCartItem) {
        // quantityUnavailable is cleared first, so only this pass decides it. Items already in
        // stock, and items with no match in the second check, keep their stock state.
        targetCartItem.setQuantityUnavailable(false);

        if (targetCartItem.isInStock()) {
            return;
        }

        if (findingCartItem == null) {
            return;
        }

        // An out-of-stock item with a count above 1 whose match is in stock at quantity one
        // becomes in stock with quantityUnavailable set. For example, count 3 out of stock and
        // count 1 in stock makes the item available but not in the requested amount; with an
        // original count of 1 it stays out of stock.
        if (!targetCartItem.isInStock() && findingCartItem.isInStock() && targetCartItem.getCount() > 1) {
            targetCartItem.setInStock(true);
            targetCartItem.setQuantityUnavailable(true);
        }
    }

    /**
     * Returns the first match by design, size, color and product type, or null when the second
     * check has no such item.
     */
    private CartItem findItem(CartItem itemToFind, List<CartItem> itemsList) {
        for (CartItem item : itemsList) {
            if (compareItems(itemToFind, item)) {
                return item;
            }
        }
        return null;
    }

    private boolean compareItems(CartItem first, CartItem second) {
        return first.getDesign() == second.getDesign()
                && first.getSize().equals(second.getSize())
                && first.getColor().equals(second.getColor())
                && first.getProductType().equals(second.getProductType());
    }

    /**
     * True as soon as one item is out of stock; an empty list counts as not sold out.
     */
    private boolean isSoldOut(List<CartItem> cartItemsList) {
        for (CartItem cartItem : cartItemsList) {
            if (!cartItem.isInStock()) {
                return true;
            }
        }
        return false;
    }

    private OrderCreateData getOrderForCheckProduct(List<CartItemRealm> cart) {
        OrderCreateData order = new OrderCreateData();
        order.setCart(cart);
        return order;
    }

    private OrderCreateData getOrderForCheckCount(OrderCreateData order) {
        // Sets each item's count to 1 through order.getCart() and returns the same order object
        // rather than a new one.
        for (CartItem cartItem : order.getCart()) {
            cartItem.setCount(1);
        }
        return order;
    }

    private void checkoutOrder(final OrderCreateData order, final String cartId, final CheckoutOrderCallback callback) {
        // The cart is checked once more right before the order is created, so an item that went
        // out of stock since the form opened stops the order.
        checkProductForOrderWithoutCount(order, new CheckProductForOrderCallback() {
            @Override
            public void onSuccess(List<CartItem> cartItemList) {
                if (isSoldOut(cartItemList)) {
                    CartModelProd.getInstance().cartMustBeUpdated();
                    callback.needShowInformationAboutProducts();
                } else {
                    orderCheckout(order, cartId, callback);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    private void orderCheckout(OrderCreateData order, final String cartId, final CheckoutOrderCallback callback) {
        ServerAPI.makeNewOrder(order).subscribe(new Action1<Order>() {
            @Override
            public void call(Order order) {
                // The order is saved before the cart is cleared; saveOrder keeps it locally only
                // for guests.
                saveOrder(order);
                clearCartAfterOrderIsProcessed(order, cartId, callback);
            }
        }, new RetrofitCallback() {
            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    private void clearCartAfterOrderIsProcessed(final Order order, final String cartId, final CheckoutOrderCallback callback) {
        CartModelProd.getInstance().clearCart(cartId, new CartModel.ClearCartCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(order);
            }

            @Override
            public void onError(String error) {
                // A failed cart clear still reports success with the created order, because
                // makeNewOrder has already created it.
                callback.onSuccess(order);
            }
        });
    }

    private void saveOrder(Order order) {
        // Orders of logged-in users are not stored locally; only guest orders go to
        // OrdersModelProd.saveLocalOrder.
        if (new UserModelProd().isLoggedIn()) {
            return;
        }
        new OrdersModelProd().saveLocalOrder(order);
    }
}
