/*
 * Groups message lists read by Gson from the JSON keys certificate and promocode. Either list
 * stays null when its key is missing from the response.
 */
package com.talroza.app.entities.cart.server_cart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscountRejectReasons {

    @SerializedName("certificate")
    private List<DiscountRejectReason> certificateReasons;
    @SerializedName("promocode")
    private List<DiscountRejectReason> promocodeReasons;

    public List<DiscountRejectReason> getCertificateReasons() {
        return certificateReasons;
    }

    public List<DiscountRejectReason> getPromocodeReasons() {
        return promocodeReasons;
    }
}
