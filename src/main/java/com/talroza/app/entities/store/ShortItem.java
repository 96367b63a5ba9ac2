/*
 * Holds a catalog item in short form as read by Gson, with JSON keys renamed for product type
 * ("producttype_id"), sides, design flags and design id. Color and size ids are taken from the
 * first two entries of relations. Favorite, state and old price can also be changed locally
 * through setters.
 */
package com.talroza.app.entities.store;

import com.google.gson.annotations.SerializedName;
import com.talroza.app.entities.Relation;
import com.talroza.app.entities.settings.Settings;

import java.util.ArrayList;
import java.util.List;

public class ShortItem{
    private String id = "";
    private int article = 0;
    private String title = "";
    private int price = 0;
    private String type;
    private boolean isFavorite;
    @SerializedName("producttype_id")
    private  String productTypeId;
    @SerializedName("sides")
    private ArrayList<ShortImage> images = new ArrayList<>();
    @SerializedName("design_flags")
    private Settings settings;
    @SerializedName("design")
    private int designId;
    private ItemTag category;
    private int old_price;
    /**
     * Starts false and is changed only through setState.
     */
    private boolean state = false;
    private List<Relation> relations;
    /**
     * Stays 0 when the JSON does not contain this key.
     */
    private int main_side_position;

    public int getMainSidePosition() {
        return main_side_position;
    }

    public ShortItem() { }

    @Override
    public String toString() {
        // Joins id, title, price and image count with underscores. For example, id "a1", title
        // "Shirt", price 990 and two images give "a1_Shirt_990_2".
        StringBuilder b = new StringBuilder();
        b.append(id);
        b.append("_");
        b.append(title);
        b.append("_");
        b.append(price);
        b.append("_");
        b.append(images.size());
        return b.toString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ShortImage> getImages() {
        return images;
    }

    public int getPrice() {
        return price;
    }

    public String getColorId() {
        // Checks the name of only the first relation, ignoring case, and otherwise returns the
        // second relation's id unchecked. For relations [color:5, size:42] this returns 5. A null
        // list throws NullPointerException. A one-entry list whose entry is not a color throws
        // IndexOutOfBoundsException.
        if (relations.get(0).getName().equalsIgnoreCase("color")) {
            return relations.get(0).getId();
        } else {
            return relations.get(1).getId();
        }
    }

    public String getSizeId() {
        // Follows the same rule as getColorId but matches "size". For relations [color:5, size:42]
        // the first name is not size, so this returns 42 from the second entry.
        if (relations.get(0).getName().equalsIgnoreCase("size")) {
            return relations.get(0).getId();
        } else {
            return relations.get(1).getId();
        }
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public ItemTag getCategory() {
        return category;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getOld_price() {
        return old_price;
    }

    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Settings getSettings() {
        return settings;
    }

    public int getDesignId() {
        return designId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
