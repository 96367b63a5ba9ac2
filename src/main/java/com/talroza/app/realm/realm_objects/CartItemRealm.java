/*
 * Holds a cart line as a Realm model keyed by id, mostly through getter and setter pairs, so one
 * object serves the stored cart, the parsed server data and the cart screen state. Fields without
 * @Ignore are written to the realm with the object. The five @Ignore fields live only on the Java
 * instance, so values set on them are not saved with the line.
 */
package com.talroza.app.realm.realm_objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * One cart line: a design (designerType 1 for catalog items, 2 for constructor designs) in a
 * product type, size and color, with count, prices and side previews. It is stored in Realm for the
 * local cart and parsed from the server. The @Ignore fields are not stored: they describe the item's
 * state in the current cart and default to an orderable item in stock.
 */
public class CartItemRealm extends RealmObject {

    /**
     * Realm primary key, so at most one stored cart line has a given id.
     */
    @PrimaryKey
    private long id;
    private int design;
    private String product_type;
    private int count;
    private String size;
    private String sizeName;
    private String color;
    private String type;
    private int price;
    /**
     * Side previews, kept as child Realm objects stored together with the line.
     */
    private RealmList<StoreSideRealm> sides;
    private String title;
    private String category;
    /**
     * Boxed Integer so that a missing main side can be kept as null, which an int could not hold.
     */
    private Integer main_side_position;
    private int designerType;
    /**
     * No accessor pair matches this name: it is read through getOldPrice and written through
     * setOld_price.
     */
    private int old_price;
    private String colorName;
    @Ignore
    private String designToken;
    @Ignore
    private boolean inStock = true;
    @Ignore
    private boolean availableForOrder = true;
    @Ignore
    private boolean quantityUnavailable;
    @Ignore
    private boolean fullPrint;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDesign() {
        return design;
    }

    public void setDesign(int design) {
        this.design = design;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * type has no setter here, so it is filled only by code that writes the field directly.
     */
    public String getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public RealmList<StoreSideRealm> getSides() {
        return sides;
    }

    public void setSides(RealmList<StoreSideRealm> sides) {
        this.sides = sides;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Like type, category has no setter and is filled only by direct field writes.
     */
    public String getCategory() {
        return category;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException.
     */
    public Integer getMain_side_position() {
        return main_side_position;
    }

    public void setMain_side_position(Integer main_side_position) {
        this.main_side_position = main_side_position;
    }

    public int getDesignerType() {
        return designerType;
    }

    public void setDesignerType(int designerType) {
        this.designerType = designerType;
    }

    /**
     * Pairs with setOld_price below; both use the old_price field.
     */
    public int getOldPrice() {
        return old_price;
    }

    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    /**
     * Not saved with the line, so it is null on any instance where it was not set.
     */
    public String getDesignToken() {
        return designToken;
    }

    public void setDesignToken(String designToken) {
        this.designToken = designToken;
    }

    public boolean isInStock() {
        return inStock;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public boolean isAvailableForOrder() {
        return availableForOrder;
    }

    public void setAvailableForOrder(boolean availableForOrder) {
        this.availableForOrder = availableForOrder;
    }

    public boolean isQuantityUnavailable() {
        return quantityUnavailable;
    }

    public void setQuantityUnavailable(boolean quantityUnavailable) {
        this.quantityUnavailable = quantityUnavailable;
    }

    public boolean isFullPrint() {
        return fullPrint;
    }

    public void setFullPrint(boolean fullPrint) {
        this.fullPrint = fullPrint;
    }
}
