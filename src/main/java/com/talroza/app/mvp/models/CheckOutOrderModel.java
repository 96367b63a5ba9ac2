package com.talroza.app.mvp.models;

import com.talroza.app.entities.CartItem;
import com.talroza.app.entities.UserProfile;
import com.talroza.app.entities.checkout.CheckoutData;
import com.talroza.app.entities.checkout.CheckoutOrderFieldsData;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Order;
import com.talroza.app.entities.order.OrderCreateData;
import com.talroza.app.entities.order.OrderOptions;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.List;

public interface CheckOutOrderModel {

    /**
     * Checks the stock of the cart's items.
     */
    void checkProductForOrder(List<CartItemRealm> cart, CheckProductForOrderCallback callback);

    void checkProductForOrderWithoutCount(OrderCreateData order, CheckProductForOrderCallback callback);

    void checkoutOrder(CheckoutData checkoutData, CheckoutOrderCallback callback);

    /**
     * The deliveries and payments for the cart to the address, once every item is in stock.
     */
    void getDeliveries(List<CartItemRealm> cart, Address address, GetDeliveriesCallback callback);

    /**
     * The data the checkout form starts with: the user's profile and the saved address.
     */
    void getOrderDate(GetOrderDateCallback callback);

    String getOrderEmail();

    void setOrderEmail(String email);

    void saveCheckoutData(CheckoutOrderFieldsData formData);

    interface CheckProductForOrderCallback {
        void onSuccess(List<CartItem> cartItems);

        void onError(String error);
    }

    interface CheckoutOrderCallback {
        void onSuccess(Order order);

        /**
         * Some items are sold out: the cart has to be shown again.
         */
        void needShowInformationAboutProducts();

        void onError(String error);
    }

    interface GetDeliveriesCallback {
        void onSuccess(OrderOptions orderOptions);

        /**
         * Some items are sold out: the cart has to be shown again.
         */
        void needShowInformationAboutProducts();

        void onError(String error);
    }

    interface GetOrderDateCallback {
        void onSuccess(UserProfile userProfile, Address address);
    }
}
