package com.talroza.app.entities.cart;

/**
 * The promo code of a cart: the code as typed, whether the server applied it, and whether it is a
 * gift certificate code (kept on the app side and applied at checkout instead).
 */
public class Promocode {

    private String value;
    private boolean applied;
    private boolean giftCode;

    public Promocode() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public boolean isGiftCode() {
        return giftCode;
    }

    public void setGiftCode(boolean giftCode) {
        this.giftCode = giftCode;
    }
}
