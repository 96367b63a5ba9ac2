/*
 * Null-safe readers over a cart calculation result that pull out the text shown for a certificate:
 * its description and its first rejection message. Each getter returns null instead of throwing
 * when the object or list it needs is missing.
 */
package com.talroza.app_v2.entities.wrapper.cart;

import com.talroza.app.entities.cart.server_cart.CertificateDescription;
import com.talroza.app.entities.cart.server_cart.DiscountRejectReason;
import com.talroza.app.entities.cart.server_cart.DiscountRejectReasons;
import com.talroza.app_v2.entities.cart.CartCalculationResult;

import java.util.List;

public class CartCalculationResultWrapper {

    private final CartCalculationResult result;

    public CartCalculationResultWrapper(CartCalculationResult result) {
        this.result = result;
    }

    public String getCertificateDescriptionText() {
        CertificateDescription certificateDescription = result.getCertificateDescription();
        if (certificateDescription == null) {
            return null;
        }
        return certificateDescription.getText();
    }

    public String getCertificateErrorText() {
        DiscountRejectReasons discountRejectReasons = result.getDiscountRejectReasons();
        if (discountRejectReasons == null) {
            return null;
        }
        List<DiscountRejectReason> certificateReasons = discountRejectReasons.getCertificateReasons();
        if (certificateReasons == null || certificateReasons.isEmpty()) {
            return null;
        }
        // Only the first certificate rejection reason is used. Any further reasons in the list are
        // ignored.
        return certificateReasons.get(0).getMessage();
    }
}
