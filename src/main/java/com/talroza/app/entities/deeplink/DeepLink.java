/*
 * A mutable holder that pairs an Android Bundle with a nullable screen id and a promo-code flag.
 * It has no logic, so callers set and read each part on its own.
 */
package com.talroza.app.entities.deeplink;

import android.os.Bundle;

public class DeepLink {
    private Bundle bundle;
    /**
     * Boxed Integer, so null can mean no screen was set; unboxing a null into an int would throw.
     */
    private Integer screenId;
    private boolean isSavedPromoCode;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Integer getScreenId() {
        return screenId;
    }

    public void setScreenId(Integer screenId) {
        this.screenId = screenId;
    }

    public boolean isSavedPromoCode() {
        return isSavedPromoCode;
    }

    public void setSavedPromoCode(boolean savedPromoCode) {
        isSavedPromoCode = savedPromoCode;
    }
}
