/*
 * Gson-mapped result of a cart calculation, carrying discount reject reasons, promocode and
 * certificate descriptions, whether a certificate was applied, and the certificate discount, all
 * read through getters.
 */
package com.talroza.app_v2.entities.cart;

import com.google.gson.annotations.SerializedName;
import com.talroza.app.entities.cart.server_cart.CertificateDescription;
import com.talroza.app.entities.cart.server_cart.DiscountRejectReasons;
import com.talroza.app.entities.cart.server_cart.PromocodeDescription;

public class CartCalculationResult {

    private DiscountRejectReasons discountRejectReasons;

    @SerializedName("promocode_description")
    private PromocodeDescription promocodeDescription;

    @SerializedName("certificate_description")
    private CertificateDescription certificateDescription;

    /**
     * Bound to the JSON key "certificates"; as a primitive it stays false when the key is absent.
     */
    @SerializedName("certificates")
    private boolean isCertificateApplied;

    /**
     * Boxed, so a missing key leaves it null rather than zero.
     */
    @SerializedName("certificate_discount")
    private Integer certificateDiscount;


    public DiscountRejectReasons getDiscountRejectReasons() {
        return discountRejectReasons;
    }

    public PromocodeDescription getPromocodeDescription() {
        return promocodeDescription;
    }

    public CertificateDescription getCertificateDescription() {
        return certificateDescription;
    }

    public Integer getCertificateDiscount() {
        return certificateDiscount;
    }

    public boolean isCertificateApplied() {
        return isCertificateApplied;
    }

}
