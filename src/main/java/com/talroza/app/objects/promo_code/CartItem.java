/*
 * Data object for one cart line that Gson maps to and from JSON. Fields marked with
 * @SerializedName use snake_case keys, and the other fields (article, qty, price and type) use
 * their own names. Every field has a plain getter and setter with no checks, so values such as a
 * negative quantity pass through unchanged.
 */
package com.talroza.app.objects.promo_code;

import com.google.gson.annotations.SerializedName;

public class CartItem {

    private int article;
    /**
     * Gson reads and writes this field under the JSON key product_tkey. Renaming the field keeps
     * the key, but changing the annotation changes the JSON format.
     */
    @SerializedName("product_tkey")
    private String productTkey;
    @SerializedName("color_tkey")
    private String colorTkey;
    @SerializedName("size_tkey")
    private String sizeTkey;
    /**
     * These primitive ints default to 0 when Gson finds no matching key. A missing qty or price
     * therefore reads as 0, never null.
     */
    private int qty;
    private int price;
    @SerializedName("currency_price")
    private int currencyPrice;
    @SerializedName("old_price")
    private int oldPrice;
    @SerializedName("old_price_currency")
    private int oldPriceCurrency;
    private String type;


    public int getArticle() {
        return article;
    }

    public void setArticle(int article) {
        this.article = article;
    }

    public String getProductTkey() {
        return productTkey;
    }

    public void setProductTkey(String productTkey) {
        this.productTkey = productTkey;
    }

    public String getColorTkey() {
        return colorTkey;
    }

    public void setColorTkey(String colorTkey) {
        this.colorTkey = colorTkey;
    }

    public String getSizeTkey() {
        return sizeTkey;
    }

    public void setSizeTkey(String sizeTkey) {
        this.sizeTkey = sizeTkey;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCurrencyPrice() {
        return currencyPrice;
    }

    public void setCurrencyPrice(int currencyPrice) {
        this.currencyPrice = currencyPrice;
    }

    public int getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getOldPriceCurrency() {
        return oldPriceCurrency;
    }

    public void setOldPriceCurrency(int oldPriceCurrency) {
        this.oldPriceCurrency = oldPriceCurrency;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
