/*
 * Manages the checkout location and delivery options. It stores the chosen country and a city
 * address (as JSON) in shared preferences, suggests cities from the server with a built-in
 * fallback list, and fetches delivery and payment options for a pre-order. It also asks the server
 * which cart designs cannot be ordered to a country. Delivery options for the saved address are
 * cached in a static list that is cleared whenever the address or country changes. Each network
 * call keeps its Subscription in a field and unsubscribes any earlier one first, so only the
 * latest result reaches a callback. getDeliveryState chains the saved address, the cached or
 * fetched deliveries and a state string.
 */
package com.talroza.app.mvp.models.prod;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.OrderOptions;
import com.talroza.app.entities.order.PreOrder;
import com.talroza.app.mvp.models.DeliveryModel;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.extensions.SavedCountryRestorer;
import com.talroza.app_v2.network.request_body.RequestBodyGenerator;
import com.talroza.app_v2.utils.TextUtils;
import com.talroza.app_v2.utils.checkout.WhiteListCountryChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class DeliveryModelProd implements DeliveryModel {
    /**
     * In-flight city suggestion request, or null; the success and error handlers reset it, and
     * stopLoading cancels it.
     */
    private Subscription subscriptionCities;
    /**
     * Shared by both getDeliveries overloads that hit the server, so starting either one cancels a
     * pending request of the other.
     */
    private Subscription subscriptionDeliveries;
    private Subscription subscriptionAvailableStatusForProducts;
    /**
     * Static, so one cache serves every instance. Null means not loaded yet or invalidated. It is
     * filled by getDeliveries(DeliveriesCallback) and cleared by saveAddress and saveCountry.
     */
    private static List<Delivery> deliveries;

    public String getCityName() {
        return getAddress() != null ? getAddress().getCity() : null;
    }

    @Override
    public Address getAddress() {
        // Reads the JSON that saveAddress wrote. When no usable address is stored, Gson yields
        // null and the method returns null.
        Address address = new Gson().fromJson(SharedPreferencesHelper.getSavedCityAtCheckout(), Address.class);
        if (address == null) return null;
        String postcode = address.getPostcode();
        // An empty postcode becomes null so callers only need a null check.
        if (postcode != null && postcode.isEmpty()) {
            address.setPostcode(null);
        }
        return address;
    }

    @Override
    public List<Address> getCities() {
        // A fresh list of fourteen fixed cities is built on each call. It serves as the offline
        // source that getOfflineFilteredCities filters.
        List<Address> cities = new ArrayList<>();
        cities.add(new Address("Москва", null, null));
        cities.add(new Address("Санкт-Петербург", null, null));
        cities.add(new Address("Новосибирск", "Новосибирская", "обл"));
        cities.add(new Address("Екатеринбург", "Свердловская", "обл"));
        cities.add(new Address("Нижний Новгород", "Нижегородская", "обл"));
        cities.add(new Address("Уфа", "Башкортостан", "край"));
        cities.add(new Address("Красноярск", "Красноярский", null));
        cities.add(new Address("Казань", "Татарстан", "Респ"));
        cities.add(new Address("Самара", "Самарская", "обл"));
        cities.add(new Address("Челябинск", "Челябинская", "обл"));
        cities.add(new Address("Омск", "Омская", "обл"));
        cities.add(new Address("Ростов-на-Дону", "Ростовская", "обл"));
        cities.add(new Address("Пермь", "Пермский", "край"));
        cities.add(new Address("Волгоград", "Волгоградская", "обл"));
        return cities;
    }

    @Override
    public void saveAddress(Address items) {
        // Delivery options depend on the address, so the cache is dropped before anything is
        // saved.
        deliveries = null;
        String jsonAddress = null;
        // Only an address with a non-empty city is stored. Otherwise an empty string is saved,
        // which getAddress later reads back as null.
        if (items != null && items.getCity() != null && !items.getCity().isEmpty()) {
            jsonAddress = new Gson().toJson(items);
        }
        SharedPreferencesHelper.saveCityAtCheckout(jsonAddress == null ? "" : jsonAddress);
        // Cancels pending city and delivery requests so results for the previous location cannot
        // arrive after the change.
        stopLoading();
    }

    @Override
    public void saveCountry(String country) {
        deliveries = null;
        SharedPreferencesHelper.saveCountryAtCheckout(country);
        // A city chosen for another country no longer applies, so the saved address is cleared
        // too.
        saveAddress(null);
        stopLoading();
    }

    @Override
    public String getSavedCountryName() {
        String savedCountryName = SavedCountryRestorer.getSavedCountryName();
        // Falls back to "Россия" when no country name has been saved.
        return TextUtils.isEmpty(savedCountryName) ? "Россия" : savedCountryName;
    }

    @Override
    public void getDeliveries(final DeliveriesCallback callback) {
        // A cache hit answers synchronously with no network call.
        if (deliveries != null) {
            callback.onSuccess(deliveries);
            return;
        }
        // Asks with an empty cart for the saved address. The server list is copied into a new
        // cache list, while the caller still receives the original list. Errors are not cached, so
        // the next call retries.
        getDeliveries(new ArrayList<CartItemRealm>(), getAddress(), new DeliveriesCallback() {
            @Override
            public void onSuccess(List<Delivery> deliveriesNew) {
                deliveries = new ArrayList<>();
                deliveries.addAll(deliveriesNew);
                callback.onSuccess(deliveriesNew);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    @Override
    public void getDeliveries(Address address, DeliveriesCallback callback) {
        // Always uses an empty cart and bypasses the cache entirely.
        getDeliveries(new ArrayList<CartItemRealm>(), address, callback);
    }

    @Override
    public void getAddress(GetAddressCallback callback) {
        // The callback runs synchronously with the same result as getAddress().
        callback.onSuccess(getAddress());
    }

    @Override
    public void attemptToDetermineAddress() {
        SharedPreferencesHelper.saveAttemptToDetermineAddress();
    }

    @Override
    public void getAttemptToDetermineAddress(GetAttemptToDetermineAddressCallback callback) {
        callback.onSuccess(SharedPreferencesHelper.getAttemptToDetermineAddress());
    }

    @Override
    public void saveAddress(String country, String city, GetAddressCallback callback) {
        // If either value is null, nothing is saved and the callback receives null.
        if (country == null || city == null) {
            callback.onSuccess(null);
            return;
        }
        // The country is written first. saveAddress then invalidates the cache and cancels pending
        // loads, and the callback receives the newly built address.
        SharedPreferencesHelper.saveCountryAtCheckout(country);
        Address address = new Address();
        address.setCity(city);
        address.setCountry(country);
        saveAddress(address);
        callback.onSuccess(address);
    }

    @Override
    public void getCities(final String query, final GetCitiesCallback callback) {
        // Cancels the previous suggestion request so a slower, older response cannot overwrite
        // newer results.
        if (subscriptionCities != null) subscriptionCities.unsubscribe();

        // Queries of zero or one character are matched locally by a case-sensitive prefix. For
        // example, "К" returns Красноярск and Казань.
        if (query.length() <= 1) {
            callback.onSuccess(getOfflineFilteredCities(query));
            return;
        }

        subscriptionCities = ServerAPI.getDeliverySuggest(query)
                .subscribe(new Action1<List<Address>>() {
                    @Override
                    public void call(List<Address> items) {
                        subscriptionCities = null;
                        callback.onSuccess(items);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        subscriptionCities = null;
                        // A network failure falls back to the offline list, so this callback never
                        // reports an error.
                        callback.onSuccess(getOfflineFilteredCities(query));
                    }
                });
    }

    @Override
    public void getDeliveries(List<CartItemRealm> items, Address address, final DeliveriesCallback callback) {
        if (subscriptionDeliveries != null) subscriptionDeliveries.unsubscribe();

        subscriptionDeliveries = ServerAPI.getPaymentAndDeliveryOptions(new PreOrder(items, address))
                .subscribe(new Action1<OrderOptions>() {
                    @Override
                    public void call(OrderOptions orderOptions) {
                        subscriptionDeliveries = null;
                        // Only the delivery list is passed on; the rest of OrderOptions is
                        // discarded.
                        callback.onSuccess(orderOptions.getDeliveries());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        subscriptionDeliveries = null;
                        callback.onError(throwable);
                    }
                });
    }

    @Override
    public void getDeliveries(List<CartItemRealm> items, Address address, final PaymentsAndDeliveriesCallback callback) {
        if (subscriptionDeliveries != null) subscriptionDeliveries.unsubscribe();

        subscriptionDeliveries = ServerAPI.getPaymentAndDeliveryOptions(new PreOrder(items, address))
                .subscribe(new Action1<OrderOptions>() {
                    @Override
                    public void call(OrderOptions orderOptions) {
                        subscriptionDeliveries = null;
                        // Unlike the other overload, this one passes the whole OrderOptions,
                        // including payment data.
                        callback.onSuccess(orderOptions);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        subscriptionDeliveries = null;
                        callback.showError(errorMessage);
                    }
                });
    }

    @Override
    public void getDeliveryState(final GetDeliveryStateCallback callback) {
        // getAddress(GetAddressCallback) calls back synchronously, so checkedCity runs before this
        // method returns.
        getAddress(new GetAddressCallback() {
            @Override
            public void onSuccess(Address address) {
                checkedCity(address, callback);
            }
        });
    }

    @Override
    public void getAvailableStatusForOrderingProducts(String country,
                                                      List<CartItemRealm> list,
                                                      final GetAvailableStatusForOrderingProductsCallback callback) {
        // An earlier availability request is cancelled even when this call then returns early.
        if (subscriptionAvailableStatusForProducts != null) subscriptionAvailableStatusForProducts.unsubscribe();
        // An empty cart or a whitelisted country yields an empty list, meaning nothing is
        // unavailable, without a server call.
        if (list.isEmpty() || isEveryProductAvailableInCountry(country)) {
            callback.onSuccess(new ArrayList<String>());
            return;
        }

        // The body combines an "items" part listing template ids with a "delivery" part holding
        // the country under "address".
        Map<String, Object> bodyForRequest = getBodyForAvailableStatusForOrderingProduct(country, list);
        subscriptionAvailableStatusForProducts = ServerAPI
                .getAvailableStatusForOrderingProducts(bodyForRequest)
                .subscribe(new Action1<JsonElement>() {
                    @Override
                    public void call(JsonElement jsonElement) {
                        subscriptionAvailableStatusForProducts = null;
                        onGetAvailableStatusForOrderingProductsSuccess(jsonElement, callback);
                    }
                }, new RetrofitCallback() {
                    @Override
                    public void onError(String errorMessage) {
                        subscriptionAvailableStatusForProducts = null;
                        callback.onError(errorMessage);
                    }
                });
    }

    @Override
    public void getAvailableStatusForOrderingProducts(List<CartItemRealm> list, GetAvailableStatusForOrderingProductsCallback callback) {
        // Uses the saved country name, which is "Россия" when none is stored.
        getAvailableStatusForOrderingProducts(getSavedCountryName(), list, callback);
    }

    private boolean isEveryProductAvailableInCountry(String country) {
        return WhiteListCountryChecker.isCountryInWhiteList(country);
    }

    private void onGetAvailableStatusForOrderingProductsSuccess(JsonElement jsonElement, GetAvailableStatusForOrderingProductsCallback callback) {
        // A JSON array response means every design is available. Otherwise the object's
        // "additionalData" array is parsed as the ids of unavailable designs.
        if (jsonElement.isJsonArray()) {
            callback.onSuccess(new ArrayList<String>());
            return;
        }
        JsonArray additionalData = jsonElement.getAsJsonObject()
                .getAsJsonArray("additionalData");

        List<String> unavailableDesignsIDs = new Gson().fromJson(additionalData.toString(),
                new TypeToken<List<String>>(){}.getType());

        callback.onSuccess(unavailableDesignsIDs);
    }

    private Map<String, Object> getBodyForAvailableStatusForOrderingProduct(String country,
                                                                                   List<CartItemRealm> list) {
        return new RequestBodyGenerator()
                .createBody("items", getItemsBodyPart(list),
                        "delivery", getDeliveryBodyPart(country));
    }

    private Map<String, Object> getDeliveryBodyPart(String country) {
        RequestBodyGenerator generator = new RequestBodyGenerator();
        return generator.createBody("address",
                generator.createBody("country", country));
    }

    private List<Map<String, Object>> getItemsBodyPart(List<CartItemRealm> list) {
        RequestBodyGenerator generator = new RequestBodyGenerator();
        String templateIdResult;
        List<Map<String, Object>> items = new ArrayList<>();
        for(CartItemRealm cartItem: list) {
            // For example, design 123 becomes "c_123" for designer type 2 and "123" for any other
            // type.
            templateIdResult = String.valueOf(cartItem.getDesign());
            // designer type 2 gets a "c_" prefix on its template id
            if (cartItem.getDesignerType() == 2) {
                templateIdResult = "c_" + templateIdResult;
            }
            items.add(generator.createBody("template_id", templateIdResult));
        }
        return items;
    }

    private void checkedCity(Address address, GetDeliveryStateCallback callback) {
        // A missing address or an empty city gives NOT_FOUND with an empty list, and no request is
        // made.
        if (address == null) {
            callback.onSuccess(new ArrayList<Delivery>(), "NOT_FOUND");
            return;
        }

        String city = address.getCity();
        if (city == null || city.isEmpty()) {
            callback.onSuccess(new ArrayList<Delivery>(),
                    "NOT_FOUND");
            return;
        }
        // Goes through the caching getDeliveries, so a repeated state check for the same address
        // reuses earlier options.
        getDeliveries(callback);
    }

    private void getDeliveries(final GetDeliveryStateCallback callback) {
        getDeliveries(new DeliveriesCallback() {
            @Override
            public void onSuccess(List<Delivery> deliveries) {
                checkDeliveries(deliveries, callback);
            }

            @Override
            public void onError(Throwable e) {
                // A load failure is reported as NOT_FOUND rather than as an error.
                callback.onSuccess(new ArrayList<Delivery>(),
                        "NOT_FOUND");
            }
        });
    }

    private void checkDeliveries(List<Delivery> deliveries, GetDeliveryStateCallback callback) {
        if (deliveries == null || deliveries.isEmpty()) {
            callback.onSuccess(new ArrayList<Delivery>(),
                    "NOT_FOUND");
            return;
        }

        // Only a single delivery whose group is RUSSIAN_POST or POST_RUSSIAN gets the
        // "RUSSION_POST" state. Several deliveries, or one delivery in another group, give
        // "SUCCESS".
        if (deliveries.size() == 1) {
            String deliveryGroup = deliveries.get(0).getGroup();
            if (deliveryGroup.equals("RUSSIAN_POST") || deliveryGroup.equals("POST_RUSSIAN")) {
                callback.onSuccess(deliveries, "RUSSION_POST");
                return;
            }
        }

        callback.onSuccess(deliveries, "SUCCESS");
    }

    private List<Address> getOfflineFilteredCities(String query) {
        List<Address> offlineCities = getCities();
        List<Address> filteredCities = new ArrayList<>();
        for (Address city : offlineCities) {
            if (city.getCity().startsWith(query)) {
                filteredCities.add(city);
            }
        }
        return filteredCities;
    }

    /**
     * Cancels only the city and delivery requests; a pending availability request keeps running.
     */
    private void stopLoading() {
        if (subscriptionCities != null) {
            subscriptionCities.unsubscribe();
            subscriptionCities = null;
        }
        if (subscriptionDeliveries != null) {
            subscriptionDeliveries.unsubscribe();
            subscriptionDeliveries = null;
        }
    }
}
