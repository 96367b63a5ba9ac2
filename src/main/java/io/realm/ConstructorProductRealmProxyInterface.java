/*
 * Declares the stored fields of a product record: an id, front and back layer lists, count, price,
 * size, color and their aliases, preview paths, collage settings, a linked background and a design
 * token. Realm model classes that implement it read and write these fields through the matching
 * methods, so each getter and setter name has to match a stored field.
 */
package io.realm;

import com.talroza.app.constructor.cart.ElementLayers;
import com.talroza.app.constructor.cart.RealmSide;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;

/**
 * Field accessors of the ConstructorProduct model, one realmGet$/realmSet$ pair per stored field.
 */
public interface ConstructorProductRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * Front and back layers are kept in two separate RealmLists, each an ordered list of linked
     * ElementLayers objects.
     */
    public RealmList<ElementLayers> realmGet$layersFront();
    public void realmSet$layersFront(RealmList<ElementLayers> value);
    public RealmList<ElementLayers> realmGet$layersBack();
    public void realmSet$layersBack(RealmList<ElementLayers> value);
    public int realmGet$count();
    public void realmSet$count(int value);
    public long realmGet$design();
    public void realmSet$design(long value);
    public int realmGet$price();
    public void realmSet$price(int value);
    public String realmGet$size();
    public void realmSet$size(String value);
    public String realmGet$productType();
    public void realmSet$productType(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    /**
     * Previews are stored two ways: as RealmSide lists in big and small sizes here, and as single
     * front and back path strings further down.
     */
    public RealmList<RealmSide> realmGet$pathBigPreviews();
    public void realmSet$pathBigPreviews(RealmList<RealmSide> value);
    public RealmList<RealmSide> realmGet$pathSmallPreviews();
    public void realmSet$pathSmallPreviews(RealmList<RealmSide> value);
    public String realmGet$productName();
    public void realmSet$productName(String value);
    public int realmGet$groupId();
    public void realmSet$groupId(int value);
    public int realmGet$itemId();
    public void realmSet$itemId(int value);
    public String realmGet$aliasSize();
    public void realmSet$aliasSize(String value);
    public String realmGet$aliasColor();
    public void realmSet$aliasColor(String value);
    public boolean realmGet$cart();
    public void realmSet$cart(boolean value);
    public String realmGet$pathPreviewFront();
    public void realmSet$pathPreviewFront(String value);
    public String realmGet$pathPreviewBack();
    public void realmSet$pathPreviewBack(String value);
    public boolean realmGet$older();
    public void realmSet$older(boolean value);
    /**
     * The collage fields use Integer and Float instead of int and float, so their stored value may
     * be null, which primitive fields such as count and price cannot hold.
     */
    public Integer realmGet$collageFront();
    public void realmSet$collageFront(Integer value);
    public Integer realmGet$collageBack();
    public void realmSet$collageBack(Integer value);
    public Float realmGet$collageBorderSizeFront();
    public void realmSet$collageBorderSizeFront(Float value);
    public Float realmGet$collageBorderSizeBask();
    public void realmSet$collageBorderSizeBask(Float value);
    /**
     * A single linked ProductBackgroundRealm object rather than a list.
     */
    public ProductBackgroundRealm realmGet$productBackground();
    public void realmSet$productBackground(ProductBackgroundRealm value);
    public String realmGet$designToken();
    public void realmSet$designToken(String value);
    public int realmGet$constructorType();
    public void realmSet$constructorType(int value);
}
