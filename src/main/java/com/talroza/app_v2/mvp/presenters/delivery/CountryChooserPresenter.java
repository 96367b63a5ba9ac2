/*
 * Drives a country chooser. On first view attach it fetches delivery countries, then shows the
 * ones matching the current search query, and each query change fetches the filtered list again.
 * Both fetch paths hide the content and show the loading indicator first. Only the query-based
 * fetch reverses that and passes countries to the view, so every shown list comes through
 * getDeliveryCountriesByQuery.
 */
package com.talroza.app_v2.mvp.presenters.delivery;

import com.talroza.app_v2.entities.delivery.DeliveryCountry;
import com.talroza.app_v2.mvp.model.delivery.DeliveryCountriesModel;
import com.talroza.app_v2.mvp.views.delivery.CountryChooserView;

import java.util.List;

import moxy.MvpPresenter;

public class CountryChooserPresenter extends MvpPresenter<CountryChooserView> {

    private DeliveryCountriesModel deliveryCountriesModel;

    /**
     * Last text given to onSearchQueryChange. It is null until the first search, so the filtered
     * fetch that follows the first load passes null to the model.
     */
    private String query;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        getDeliveryCountries();
    }

    /**
     * Must be set before the first view attaches, since onFirstViewAttach starts a fetch through
     * it straight away.
     */
    public void setDeliveryCountriesModel(DeliveryCountriesModel deliveryCountriesModel) {
        this.deliveryCountriesModel = deliveryCountriesModel;
    }

    public void onSearchQueryChange(String query) {
        this.query = query;

        getDeliveryCountriesByQuery();
    }

    private void getDeliveryCountries() {
        getViewState().setVisibilityContent(false);
        getViewState().setVisibilityLoading(true);

        deliveryCountriesModel.getDeliveryCountries(new DeliveryCountriesModel.GetDeliveryCountriesCallback() {
            @Override
            public void onSuccess(List<DeliveryCountry> deliveryCountryList) {

                // Chains into the query-based fetch, so the countries reach the view only through
                // that path, filtered by whatever query is stored when this callback runs.
                getDeliveryCountriesByQuery();
            }
        });
    }

    private void getDeliveryCountriesByQuery() {

        getViewState().setVisibilityLoading(true);
        getViewState().setVisibilityContent(false);

        deliveryCountriesModel.getDeliveryCountries(query, new DeliveryCountriesModel.GetDeliveryCountriesCallback() {
            @Override
            public void onSuccess(List<DeliveryCountry> deliveryCountryList) {
                getViewState().setVisibilityLoading(false);
                getViewState().setVisibilityContent(true);

                getViewState().showCountries(deliveryCountryList);
            }
        });
    }
}
