// Stand-in for AppMetrica's e-commerce amount: a sum in a currency unit.
package com.yandex.metrica.ecommerce;

import java.math.BigDecimal;

public class ECommerceAmount {

    private final BigDecimal amount;
    private final String unit;

    public ECommerceAmount(double amount, String unit) {
        this.amount = BigDecimal.valueOf(amount);
        this.unit = unit;
    }

    @Override
    public String toString() {
        return amount.stripTrailingZeros().toPlainString() + " " + unit;
    }
}
