package com.talroza.app.entities.cart;

/**
 * A gift certificate entered at checkout: its code, the discount it gives, whether it applied,
 * and the server's description (message) or rejection text (error).
 */
public class GiftCertificate {

    private String value;
    private String message;
    private String error;
    private boolean applied;
    /**
     * Null when the server gave no discount; read as 0.
     */
    private Integer discount;

    public GiftCertificate() {
    }

    public GiftCertificate(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public int getDiscount() {
        return discount != null ? discount : 0;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }
}
