/*
 * Carries one flag read from the JSON key is_certificate through IntegerToBooleanAdapter. It stays
 * false when the key is missing.
 */
package com.talroza.app.entities.cart.server_cart;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.talroza.app_v2.converters.IntegerToBooleanAdapter;

public class PromocodeDescription {

    @SerializedName("is_certificate")
    @JsonAdapter(IntegerToBooleanAdapter.class)
    private boolean isCertificate;

    public boolean isCertificate() {
        return isCertificate;
    }
}
