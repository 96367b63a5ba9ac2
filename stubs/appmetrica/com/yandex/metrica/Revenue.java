// Stand-in for AppMetrica's revenue report: keeps the price, currency and product id it is given.
package com.yandex.metrica;

import java.util.Currency;

public final class Revenue {

    private final double price;
    private final Currency currency;
    private final String productID;

    private Revenue(Builder builder) {
        price = builder.price;
        currency = builder.currency;
        productID = builder.productID;
    }

    public static Builder newBuilder(double price, Currency currency) {
        return new Builder(price, currency);
    }

    @Override
    public String toString() {
        return price + " " + currency + " " + productID;
    }

    /**
     * Only the product id can be added here; AppMetrica's builder also takes quantity, payload and
     * receipt.
     */
    public static final class Builder {

        private final double price;
        private final Currency currency;
        private String productID;

        private Builder(double price, Currency currency) {
            this.price = price;
            this.currency = currency;
        }

        public Builder withProductID(String productID) {
            this.productID = productID;
            return this;
        }

        public Revenue build() {
            return new Revenue(this);
        }
    }
}
