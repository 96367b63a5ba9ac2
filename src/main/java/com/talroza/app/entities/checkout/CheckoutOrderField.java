package com.talroza.app.entities.checkout;

/**
 * One input of the checkout form: the value typed and the validation error shown under it (null
 * when the value is valid).
 */
public class CheckoutOrderField {

    private String value;
    private String error;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
