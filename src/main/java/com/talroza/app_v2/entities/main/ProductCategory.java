/*
 * Category built in code from a name, a deep link string and an int image ID; there are no
 * setters, so the values stay as constructed.
 */
package com.talroza.app_v2.entities.main;

public class ProductCategory {

    private String name;
    private String deepLink;
    private int imageResId;

    public ProductCategory(String name, String deepLink, int imageResId) {
        this.name = name;
        this.deepLink = deepLink;
        this.imageResId = imageResId;
    }

    public String getName() {
        return name;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public int getImageResId() {
        return imageResId;
    }
}
