/*
 * Loads delivery countries from the server, sorted by position. It falls back to a country list
 * from string resources when the server fails or returns a null or empty list. Whichever list is
 * delivered is cached in a field, and the search overload filters only that cache. Until a load
 * has finished, a search works on an empty list.
 */
package com.talroza.app_v2.mvp.model.delivery.prod;

import android.text.TextUtils;

import com.talroza.app.R;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app_v2.entities.delivery.DeliveryCountry;
import com.talroza.app_v2.mvp.model.delivery.DeliveryCountriesModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

public class DeliveryCountriesModelProd implements DeliveryCountriesModel {

    /**
     * Cache of the last delivered list; it starts empty, so a search before the first load returns
     * an empty result rather than failing.
     */
    private List<DeliveryCountry> deliveryCountries = new ArrayList<>();

    @Override
    public void getDeliveryCountries(GetDeliveryCountriesCallback callback) {
        ServerAPI.getDeliveryCountries()
                .subscribe(new Action1<List<DeliveryCountry>>() {
                    @Override
                    public void call(List<DeliveryCountry> deliveryCountries) {
                        onDeliveryCountriesReceived(deliveryCountries, callback);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String s) {
                        getLocalCountries(callback);
                    }
                });
    }

    @Override
    public void getDeliveryCountries(String findString, GetDeliveryCountriesCallback callback) {
        // An empty or null query returns the cached list object itself, so callers hold the same
        // list this model keeps.
        if (TextUtils.isEmpty(findString)) {
            callback.onSuccess(deliveryCountries);
        } else {
            // Matching is a case-insensitive substring test: the query FR matches France.
            findString = findString.toLowerCase();
            List<DeliveryCountry> findCountries = new ArrayList<>();
            for (DeliveryCountry deliveryCountry : deliveryCountries) {
                if (deliveryCountry.getName().toLowerCase().contains(findString))
                    findCountries.add(deliveryCountry);
            }
            callback.onSuccess(findCountries);
        }
    }

    /**
     * An empty server answer is handled like a failure, so the user still gets the local list.
     */
    private void onDeliveryCountriesReceived(List<DeliveryCountry> deliveryCountries, GetDeliveryCountriesCallback callback) {
        if (deliveryCountries == null || deliveryCountries.isEmpty()) {
            getLocalCountries(callback);
        } else {
            // The list is sorted in place before it is cached, so the cache and the callback see
            // the same ordering.
            sortDeliveryCountries(deliveryCountries);
            this.deliveryCountries = deliveryCountries;
            callback.onSuccess(deliveryCountries);
        }
    }

    private void sortDeliveryCountries(List<DeliveryCountry> deliveryCountries) {
        Collections.sort(deliveryCountries, new Comparator<DeliveryCountry>() {
            @Override
            public int compare(DeliveryCountry lhs, DeliveryCountry rhs) {
                return Integer.compare(lhs.getPosition(), rhs.getPosition());
            }
        });
    }

    /**
     * Each country's position is its index in the resource array, so the local list keeps resource
     * order; the third entry gets position 2.
     */
    private void getLocalCountries(GetDeliveryCountriesCallback callback) {
        String[] countries = Arrays
                .asList(ResourcesHelper.getStringArray(R.array.countries)).toArray(new String[0]);
        List<DeliveryCountry> deliveryCountries = new ArrayList<>();
        for (int i = 0; i < countries.length; i++) {
            DeliveryCountry country = new DeliveryCountry();
            country.setName(countries[i]);
            country.setPosition(i);
            deliveryCountries.add(country);
        }
        this.deliveryCountries = deliveryCountries;
        callback.onSuccess(deliveryCountries);
    }
}
