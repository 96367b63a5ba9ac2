package com.talroza.app.mvp.models;

import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.OrderOptions;
import com.talroza.app.realm.realm_objects.CartItemRealm;

import java.util.List;

public interface DeliveryModel {

    /**
     * The saved address, or null.
     */
    Address getAddress();

    void getAddress(GetAddressCallback callback);

    /**
     * The built-in list of large cities.
     */
    List<Address> getCities();

    void getCities(String query, GetCitiesCallback callback);

    void saveAddress(Address address);

    void saveAddress(String country, String city, GetAddressCallback callback);

    void saveCountry(String country);

    String getSavedCountryName();

    /**
     * The deliveries to the saved address.
     */
    void getDeliveries(DeliveriesCallback callback);

    void getDeliveries(Address address, DeliveriesCallback callback);

    void getDeliveries(List<CartItemRealm> items, Address address, DeliveriesCallback callback);

    void getDeliveries(List<CartItemRealm> items, Address address, PaymentsAndDeliveriesCallback callback);

    /**
     * The deliveries to the saved address and a DeliveryStates value.
     */
    void getDeliveryState(GetDeliveryStateCallback callback);

    void attemptToDetermineAddress();

    void getAttemptToDetermineAddress(GetAttemptToDetermineAddressCallback callback);

    /**
     * The design ids of the items that cannot be delivered to the country (none for an empty
     * cart).
     */
    void getAvailableStatusForOrderingProducts(String country, List<CartItemRealm> list, GetAvailableStatusForOrderingProductsCallback callback);

    /**
     * As above, for the saved country.
     */
    void getAvailableStatusForOrderingProducts(List<CartItemRealm> list, GetAvailableStatusForOrderingProductsCallback callback);

    interface DeliveriesCallback {
        void onSuccess(List<Delivery> deliveries);

        void onError(Throwable e);
    }

    interface PaymentsAndDeliveriesCallback {
        void onSuccess(OrderOptions orderOptions);

        void showError(String error);
    }

    interface GetAddressCallback {
        void onSuccess(Address address);
    }

    interface GetCitiesCallback {
        void onSuccess(List<Address> addresses);
    }

    interface GetDeliveryStateCallback {
        void onSuccess(List<Delivery> deliveries, String status);
    }

    interface GetAttemptToDetermineAddressCallback {
        void onSuccess(boolean attempt);
    }

    interface GetAvailableStatusForOrderingProductsCallback {
        void onSuccess(List<String> unavailableArticles);

        void onError(String error);
    }
}
