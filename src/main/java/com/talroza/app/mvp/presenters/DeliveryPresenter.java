/*
 * Runs the delivery screen. It holds the chosen country, the address, and the delivery options
 * loaded for that address. On first attach it restores the saved country and address from
 * DeliveryModel; the user then picks a city, from a filtered list when the country is Russia and
 * by typing otherwise. A valid city starts a chain of calls: loadDeliveries, then
 * loadProductionTime, then showDelivery. Each change of country or city first clears the
 * deliveries and production time, so old results are not shown for a new place. saveAddress writes
 * the country and address back through DeliveryModel.
 */
package com.talroza.app.mvp.presenters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.talroza.app.entities.order.Address;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.order.ProductionTime;
import com.talroza.app.mvp.models.DeliveryModel;
import com.talroza.app.mvp.views.DeliveryView;
import com.talroza.app_v2.mvp.model.checkout.ProductionTimeModel;
import com.talroza.app_v2.mvp.model.pickup_delivery.PickupDeliveryModel;

import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class DeliveryPresenter extends MvpPresenter<DeliveryView> {

    @NonNull
    private final DeliveryModel deliveryModel;

    @NonNull
    private final PickupDeliveryModel pickupDeliveryModel;

    @NonNull
    private final ProductionTimeModel productionTimeModel;

    /**
     * Null until a load succeeds and reset by clearDeliveries on every country or city change;
     * showDelivery may pass it to the view while still null.
     */
    @Nullable
    private List<Delivery> deliveries;

    @Nullable
    private ProductionTime productionTime;

    /**
     * The city counts as chosen only when this is non-null and holds a non-empty city; see
     * isCityValidate.
     */
    @Nullable
    private Address address;

    @Nullable
    private String countryName;

    public DeliveryPresenter(@NonNull DeliveryModel deliveryModel, @NonNull PickupDeliveryModel pickupDeliveryModel,
                             @NonNull ProductionTimeModel productionTimeModel) {
        this.deliveryModel = deliveryModel;
        this.pickupDeliveryModel = pickupDeliveryModel;
        this.productionTimeModel = productionTimeModel;
    }

    /**
     * Restores the saved values before any view call, because showCountry, showCity and
     * checkValidateForDelivery all read countryName and address.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        initAddress();
        getViewState().setVisibilityEnterCity(false, false);
        getViewState().setVisibilityLoading(false);
        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityEmptyCities(true);
        showCountry();
        showCity();
        checkValidateForDelivery();
    }

    /**
     * Выбор города начало.
     */
    @UiThread
    public void selectCityStart() {
        // Only Russia gets a preset city list; for other countries null is passed, so the view
        // shows no list and expects typed input.
        getViewState().showCities(isRussia() ? deliveryModel.getCities() : null);

        getViewState().setVisibilityContent(true);
        getViewState().setVisibilityLoading(false);
        getViewState().showPreviousCity(getCityName());
        getViewState().setVisibilityEnterCity(true, isRussia());
    }

    /**
     * Выбор города конец.
     */
    @UiThread
    public void selectCityEnd() {
        // The city list is cleared only for Russia, the only case where selectCityStart filled it.
        if (isRussia()) {
            getViewState().showCities(null);
        }
        if (isCityValidate()) {
            // Shows whatever deliveries are held now, which is null just after a city change,
            // until the load from checkValidateForDelivery finishes.
            showDelivery();
        } else {
            getViewState().setVisibilityEmptyCities(true);
        }
        getViewState().setVisibilityEnterCity(false, isRussia());
    }

    /**
     * Установка города для відображення.
     *
     * @param address Address
     */
    @UiThread
    public void setCity(@NonNull Address address) {
        this.address = address;
        // The caller's Address object is changed in place; its postcode is dropped when a city is
        // picked from the list.
        this.address.setPostcode(null);
        clearDeliveries();
        showCity();
        // selectCityEnd runs before the load starts, so the view first gets empty deliveries and
        // then the loaded ones.
        selectCityEnd();
        checkValidateForDelivery();
    }

    /**
     * Установка города.
     *
     * @param city city
     */
    @UiThread
    public void setCity(@Nullable String city) {
        // Typed cities are ignored for Russia, where a city must be picked from the list through
        // setCity(Address).
        if (isRussia()) {
            return;
        }
        address = new Address(city, countryName);
        clearDeliveries();
        showCity();
        checkValidateForDelivery();
        getViewState().setVisibilityEnterCity(false, false);
        // The empty-city state shows only for an empty string, not for null: "" gives true, while
        // null or "Paris" gives false.
        getViewState().setVisibilityEmptyCities(city != null && city.isEmpty());
    }

    /**
     * Фильтр по букве для русских городов.
     *
     * @param text text
     */
    @UiThread
    public void filterForCity(@Nullable String text) {
        // Filtering applies only to the Russian city list; other countries use free text.
        if (!isRussia()) {
            return;
        }
        getViewState().setVisibilityLoading(true);
        getViewState().setVisibilityContent(false);
        // The loading indicator stays on until the model calls back; this callback has no error
        // branch.
        deliveryModel.getCities(text, new DeliveryModel.GetCitiesCallback() {
            @Override
            public void onSuccess(@NonNull List<Address> addresses) {
                getViewState().setVisibilityLoading(false);
                getViewState().setVisibilityContent(true);
                getViewState().showCities(addresses);
                getViewState().setVisibilityEmptyCities(addresses.isEmpty());

            }
        });
    }

    /**
     * Устанавливаем страну.
     *
     * @param countryName countryName
     */
    @UiThread
    public void setCountryName(@Nullable String countryName) {
        // A null country is ignored, so the previous country, address and deliveries stay as they
        // were.
        if (countryName == null) {
            return;
        }
        DeliveryPresenter.this.countryName = countryName;
        // The address is reset before selectCityEnd runs, so isCityValidate is false there and the
        // empty-city state is shown.
        address = null;
        clearDeliveries();
        selectCityEnd();
        showCountry();
        showCity();
        getViewState().setVisibilityEmptyCities(true);
    }

    /**
     * Сохранение страны и города.
     */
    @UiThread
    public void saveAddress() {
        // Nothing is stored unless a non-empty city is set, yet saveSuccess is sent in every case.
        if (isCityValidate()) {
            deliveryModel.saveCountry(countryName);
            deliveryModel.saveAddress(address);
        }
        getViewState().saveSuccess();
    }

    /* load data */

    /**
     * Get deliveries.
     */
    @UiThread
    private void loadDeliveries() {
        getViewState().setVisibilityEmptyCities(false);
        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityLoading(true);
        deliveryModel.getDeliveries(address, new DeliveryModel.DeliveriesCallback() {
            @Override
            public void onSuccess(@NonNull List<Delivery> deliveries) {
                // Each delivery's selected flag is cleared, so a new list never shows an option as
                // already chosen.
                DeliveryPresenter.this.deliveries = deliveries;
                for (Delivery delivery : DeliveryPresenter.this.deliveries) {
                    delivery.setSelected(false);
                }
                // Production time is requested only after the deliveries are stored, because it is
                // computed from that list.
                loadProductionTime();
            }

            @Override
            public void onError(@NonNull Throwable exception) {
                getViewState().showError(exception);
            }
        });
    }

    /**
     * Get production time.
     */
    @UiThread
    private void loadProductionTime() {
        // The deliveries are shown only once the production time arrives; the callback has no
        // error branch.
        productionTimeModel.getProductionTime(deliveries, new ProductionTimeModel.GetProductionTimeCallback() {
            @Override
            public void onSuccess(@NonNull ProductionTime productionTime) {
                DeliveryPresenter.this.productionTime = productionTime;
                showDelivery();
            }
        });
    }

    /**
     * Клик по доставке.
     *
     * @param delivery Delivery
     */
    public void onDeliveryClick(@NonNull Delivery delivery) {
        // Only the merged postamat delivery reacts to a click, by opening its pick points; clicks
        // on other deliveries do nothing.
        if (isMergePostamatDelivery(delivery)) {
            showPickPoints(delivery);
        }
    }

    /**
     * Показываем доставку.
     */
    @UiThread
    private void showDelivery() {
        getViewState().showDeliveries(deliveries, productionTime);
        getViewState().setVisibilityContent(true);
        getViewState().setVisibilityLoading(false);
    }

    /* private method */

    @UiThread
    private void showCountry() {
        getViewState().showCountry(countryName);
    }

    @UiThread
    private void showCity() {
        // Content is hidden whenever the city changes, until deliveries are shown again.
        getViewState().setVisibilityContent(false);
        getViewState().showCity(getCityName());
    }

    @UiThread
    private void checkValidateForDelivery() {
        // Deliveries are loaded only for a non-empty city; otherwise the cleared list stays empty.
        if (isCityValidate()) {
            loadDeliveries();
        }
    }

    private void initAddress() {
        countryName = deliveryModel.getSavedCountryName();
        address = deliveryModel.getAddress();
    }

    private boolean isRussia() {
        // The match ignores case and checks for the exact Russian name only, so a null country
        // counts as not Russia.
        return "Россия".equalsIgnoreCase(countryName);
    }

    @UiThread
    private boolean isCityValidate() {
        if (address == null) {
            return false;
        }
        String city = address.getCity();
        return city != null && !city.isEmpty();
    }

    @Nullable
    private String getCityName() {
        // Returns null instead of an empty string, so views get one value for "no city".
        return isCityValidate() ? address.getCity() : null;
    }

    private boolean isMergePostamatDelivery(@Nullable Delivery delivery) {
        // A null delivery gives false; otherwise the alias is compared with the fixed postamat
        // alias.
        return (delivery != null) && delivery.getAlias().equals("merge_postamat_delivery");
    }

    private void showPickPoints(@NonNull Delivery delivery) {
        // The delivery is cached before the view is told to open pick points, so the next screen
        // can read it by id.
        pickupDeliveryModel.cachePickupDelivery(delivery);
        getViewState().showPickPoints(delivery.getId());
    }

    private void clearDeliveries() {
        // Production time is cleared together with the deliveries because it was computed from
        // that list.
        deliveries = null;
        productionTime = null;
    }

}
