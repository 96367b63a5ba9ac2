/*
 * Gson target pairing a text with a flag read from the JSON key is_certificate through
 * IntegerToBooleanAdapter rather than Gson's default boolean handling.
 */
package com.talroza.app.entities.cart.server_cart;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.talroza.app_v2.converters.IntegerToBooleanAdapter;

public class CertificateDescription {

    private String text;
    @JsonAdapter(IntegerToBooleanAdapter.class)
    @SerializedName("is_certificate")
    private boolean isCertificate;

    public String getText() {
        return text;
    }

    public boolean isCertificate() {
        return isCertificate;
    }
}
