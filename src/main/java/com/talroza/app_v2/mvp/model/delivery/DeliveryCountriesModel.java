/*
 * Contract for loading the delivery country list and for filtering it by a search string, with
 * both results going to a callback that only reports success.
 */
package com.talroza.app_v2.mvp.model.delivery;

import com.talroza.app_v2.entities.delivery.DeliveryCountry;
import com.talroza.app_v2.mvp.model.base.SuccessCallback;

import java.util.List;

public interface DeliveryCountriesModel {

    interface GetDeliveryCountriesCallback extends SuccessCallback<List<DeliveryCountry>> {
    }

    void getDeliveryCountries(GetDeliveryCountriesCallback callback);

    void getDeliveryCountries(String findString, GetDeliveryCountriesCallback callback);

}
