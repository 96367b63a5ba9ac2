/*
 * Static helpers that turn any object into JSON and parse JSON back into cart, address, order
 * receiver, delivery country, product info and filter stack types. Each call builds its Gson
 * afresh through GsonBuilder.init().
 */
package com.talroza.app_v2.converters;

import com.google.gson.reflect.TypeToken;
import com.talroza.app.entities.cart.Cart;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.OrderReceiver;
import com.talroza.app.entities.store.Filter;
import com.talroza.app.network.GsonBuilder;
import com.talroza.app_v2.entities.delivery.DeliveryCountry;
import com.talroza.app_v2.entities.reviews.create_review.ProductInfo;

import java.util.Stack;

public class JsonConverter {

    public static String convertToJson(Object src) {
        return GsonBuilder
                .init()
                .toJson(src);
    }

    public static DeliveryCountry getDeliveryCountryFromJson(String json) {
        return getObjectFromJson(json, DeliveryCountry.class);
    }

    public static ProductInfo getProductInfoFromJson(String json) {
        return getObjectFromJson(json, ProductInfo.class);
    }

    public static Cart getCartFromJson(String json) {
        return getObjectFromJson(json, Cart.class);
    }

    public static Address getAddressFromJson(String json) {
        return getObjectFromJson(json, Address.class);
    }

    /**
     * A TypeToken subclass keeps the generic Stack<Filter> type, which a class literal would lose
     * to erasure, so the elements come back as Filter objects.
     */
    public static Stack<Filter> getFilterStackFromJson(String json) {
        return GsonBuilder.init().fromJson(json, new TypeToken<Stack<Filter>>() {
                }.getType()
        );
    }

    public static OrderReceiver getOrderReceiverFromJson(String json) {
        return getObjectFromJson(json, OrderReceiver.class);
    }

    /**
     * Shared by every getter whose target is a plain, non-generic class.
     */
    private static <T> T getObjectFromJson(String json, Class<T> clazz) {
        return GsonBuilder
                .init()
                .fromJson(json, clazz);
    }
}
