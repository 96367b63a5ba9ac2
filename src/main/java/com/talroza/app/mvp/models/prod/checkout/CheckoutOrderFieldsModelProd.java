/*
 * Checks each checkout field of an order and writes an error message onto that field, or null to
 * clear it. The rules depend on whether the country passes WhiteListCountryChecker. For a listed
 * country, the phone must pass ValidateHelper.isPhone, region and postcode are optional, and the
 * address is required only when the chosen delivery asks for it. For any other country, the phone
 * needs just one digit, and region, postcode and address must be non-empty. validateFields always
 * finishes with onSuccess, so callers must read the field errors to learn the outcome.
 */
package com.talroza.app.mvp.models.prod.checkout;

import androidx.annotation.NonNull;

import com.talroza.app.R;
import com.talroza.app.entities.checkout.CheckoutOrderFieldsData;
import com.talroza.app.entities.order.Delivery;
import com.talroza.app.entities.wrapper.checkout.CheckoutOrderFieldsDataWrapper;
import com.talroza.app.entities.wrapper.order.DeliveryWrapper;
import com.talroza.app.helpers.ResourcesHelper;
import com.talroza.app.helpers.ValidateHelper;
import com.talroza.app.mvp.models.checkout.CheckoutOrderFieldsModel;
import com.talroza.app_v2.utils.TextUtils;
import com.talroza.app_v2.utils.checkout.WhiteListCountryChecker;

public class CheckoutOrderFieldsModelProd implements CheckoutOrderFieldsModel {

    @Override
    public void validateFields(@NonNull CheckoutOrderFieldsData orderFields, @NonNull FieldsValidatingCallback callback) {
        // A single wrapper reads the raw values for the email, name and city checks; the private
        // helpers each build their own wrapper from the same data.
        CheckoutOrderFieldsDataWrapper wrapper = new CheckoutOrderFieldsDataWrapper(orderFields);

        // Phone errors are set first, but every field is checked and annotated even after an
        // earlier one fails, so the user sees all errors at once.
        boolean validFields = isPhoneValid(orderFields);
        String errorPhone = validFields ? null : getString(R.string.order_validation_user_phone);
        orderFields.getPhoneField().setError(errorPhone);

        boolean isEmailValid = ValidateHelper.isEmail(wrapper.getEmail());
        String errorEmail = isEmailValid ? null : getString(R.string.order_validation_user_email_wrong);
        orderFields.getEmailField().setError(errorEmail);

        boolean isFirstNameValid = !TextUtils.isEmpty(wrapper.getUserFirstName());
        String errorFirstName = isFirstNameValid ? null : getString(R.string.order_validation_user_first_name);
        orderFields.getUserFirstNameField().setError(errorFirstName);

        boolean isLastNameValid = !TextUtils.isEmpty(wrapper.getUserLastName());
        String errorLastName = isLastNameValid ? null : getString(R.string.order_validation_user_last_name);
        orderFields.getUserLastNameField().setError(errorLastName);

        boolean isCityValid = isCityNameValid(wrapper.getCityName());
        String errorCity = isCityValid ? null : getString(R.string.order_validation_city);
        orderFields.getCityNameField().setError(errorCity);

        boolean isRegionValid = isRegionNameValid(orderFields);
        String errorRegion = isRegionValid ? null : getString(R.string.error_empty_region);
        orderFields.getRegionNameField().setError(errorRegion);

        boolean isPostCodeValid = isPostCodeValid(orderFields);
        String errorPostCode = isPostCodeValid ? null : getString(R.string.error_empty_post_code);
        orderFields.getPostCodeField().setError(errorPostCode);

        boolean isDestinationAddressValid = isDestinationAddressValid(orderFields);
        String errorDestinationAddress = isDestinationAddressValid ? null : getString(R.string.error_invalid_address);
        orderFields.getDestinationAddressField().setError(errorDestinationAddress);

        // This is reached whether or not any field failed; a null error on a field means that
        // field passed.
        callback.onSuccess(orderFields);
    }

    @Override
    public void validateCityField(@NonNull CheckoutOrderFieldsData orderFields, @NonNull CityFieldValidatingCallback callback) {
        CheckoutOrderFieldsDataWrapper wrapper = new CheckoutOrderFieldsDataWrapper(orderFields);
        boolean isCityValid = isCityNameValid(wrapper.getCityName());
        callback.onSuccess(isCityValid);
    }

    private boolean isPhoneValid(@NonNull CheckoutOrderFieldsData orderFields) {
        CheckoutOrderFieldsDataWrapper wrapper = new CheckoutOrderFieldsDataWrapper(orderFields);
        String phone = wrapper.getPhoneNumber();
        // A listed country needs a full phone match; any other country only needs a digit after
        // non-digits are stripped, so "+" alone fails but "+1" passes.
        if (WhiteListCountryChecker.isCountryInWhiteList(wrapper.getCountryName())) {
            return ValidateHelper.isPhone(phone);
        } else {
            return !TextUtils.isEmpty(TextUtils.getOnlyDigits(phone));
        }
    }

    private boolean isRegionNameValid(@NonNull CheckoutOrderFieldsData orderFields) {
        CheckoutOrderFieldsDataWrapper wrapper = new CheckoutOrderFieldsDataWrapper(orderFields);
        // Region is required only outside the listed countries; for listed ones it is always
        // accepted, even when empty.
        if (WhiteListCountryChecker.isCountryInWhiteList(wrapper.getCountryName())) {
            return true;
        } else {
            return !TextUtils.isEmpty(wrapper.getRegionName());
        }
    }

    private boolean isPostCodeValid(@NonNull CheckoutOrderFieldsData orderFields) {
        CheckoutOrderFieldsDataWrapper wrapper = new CheckoutOrderFieldsDataWrapper(orderFields);
        // The postcode follows the same rule as region: it is required only when the country is
        // not in the list.
        if (WhiteListCountryChecker.isCountryInWhiteList(wrapper.getCountryName())) {
            return true;
        } else {
            return !TextUtils.isEmpty(wrapper.getPostCode());
        }
    }

    private boolean isDestinationAddressValid(@NonNull CheckoutOrderFieldsData orderFields) {
        CheckoutOrderFieldsDataWrapper fieldsDataWrapper = new CheckoutOrderFieldsDataWrapper(orderFields);
        boolean isDestinationAddressEmpty = TextUtils.isEmpty(fieldsDataWrapper.getDestinationAddress());
        // Outside the listed countries the address is always required, and the delivery is never
        // consulted.
        if (!WhiteListCountryChecker.isCountryInWhiteList(fieldsDataWrapper.getCountryName())) {
            return !isDestinationAddressEmpty;
        }

        Delivery delivery = orderFields.getDelivery();
        DeliveryWrapper deliveryWrapper = new DeliveryWrapper(delivery);
        // For listed countries, the delivery decides: an empty address is accepted when the
        // delivery does not need one shown.
        if (deliveryWrapper.needToShowAddressForDelivery()) {
            return !isDestinationAddressEmpty;
        } else {
            return true;
        }
    }

    private boolean isCityNameValid(String cityName) {
        // Any non-empty name passes, including one made only of spaces, since no trimming is done.
        return !TextUtils.isEmpty(cityName);
    }

    private String getString(int resId) {
        // Resolves error texts through the shared resource helper, so messages follow the app's
        // current locale.
        return ResourcesHelper.getString(resId);
    }

}
