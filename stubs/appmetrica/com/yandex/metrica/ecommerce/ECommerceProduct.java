// Stand-in for AppMetrica's e-commerce product: keeps its SKU and prices.
package com.yandex.metrica.ecommerce;

/**
 * Only SKU and prices here; AppMetrica's product also takes name and categories.
 */
public class ECommerceProduct {

    private final String sku;
    private ECommercePrice actualPrice;
    private ECommercePrice originalPrice;

    public ECommerceProduct(String sku) {
        this.sku = sku;
    }

    public ECommerceProduct setActualPrice(ECommercePrice actualPrice) {
        this.actualPrice = actualPrice;
        return this;
    }

    public ECommerceProduct setOriginalPrice(ECommercePrice originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    @Override
    public String toString() {
        return "product " + sku + " price " + actualPrice + " original " + originalPrice;
    }
}
