/*
 * Declares asynchronous checks for checkout form data: a full-form check reports the form data
 * back through its callback, while the city check reports a Boolean.
 */
package com.talroza.app.mvp.models.checkout;

import com.talroza.app.entities.checkout.CheckoutOrderFieldsData;
import com.talroza.app_v2.mvp.model.base.SuccessCallback;

public interface CheckoutOrderFieldsModel {

    void validateFields(CheckoutOrderFieldsData fieldsData, FieldsValidatingCallback callback);

    void validateCityField(CheckoutOrderFieldsData fieldsData, CityFieldValidatingCallback callback);

    interface FieldsValidatingCallback extends SuccessCallback<CheckoutOrderFieldsData> {

    }

    interface CityFieldValidatingCallback extends SuccessCallback<Boolean> {

    }

}
