/*
 * Persists one product built in the constructor: front and back layer lists, order details such as
 * count, price, size and colour, preview paths, collage settings and a background. Public
 * accessors route through the realmGet$ and realmSet$ methods of the Realm proxy interface, except
 * for the three @Ignore fields, which live only in memory and are read directly. The layer setters
 * accept any List and turn a non-Realm list into a RealmList. equals and hashCode use only id,
 * design and constructorType.
 */
package com.talroza.app.constructor.cart;

import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;
import com.talroza.app_v2.constructor.entities.ObjectMeasurement;

import io.realm.ConstructorProductRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Arrays;
import java.util.List;

public class ConstructorProduct extends RealmObject implements ConstructorProductRealmProxyInterface{
    /**
     * Realm primary key; also one of the three values equals and hashCode compare.
     */
    @PrimaryKey
    private long id;
    /**
     * Layers of each side; the setters convert whatever List they receive into a RealmList.
     */
    private RealmList<ElementLayers> layersFront;
    private RealmList<ElementLayers> layersBack;
    private int count;
    private long design;
    private int price;
    private String size;
    private String productType;
    private String color;
    /**
     * Preview path lists are exposed and set only as RealmList, unlike the layer lists.
     */
    private RealmList<RealmSide> pathBigPreviews;
    private RealmList<RealmSide> pathSmallPreviews;
    private String productName;
    private int groupId;
    private int itemId;
    private String aliasSize;
    private String aliasColor;
    /**
     * Starts false, as does older below.
     */
    private boolean cart = false;
    private String pathPreviewFront;
    private String pathPreviewBack;
    private boolean older = false;
    /**
     * Not stored by Realm, so it exists only on this instance; its accessors read and write the
     * field directly.
     */
    @Ignore
    private boolean needToTransformToScreenCoords;

    /**
     * Boxed types let these four values be null; unboxing a null from their getters into int or
     * float throws NullPointerException.
     */
    private Integer collageFront;
    private Integer collageBack;
    private Float collageBorderSizeFront;
    private Float collageBorderSizeBask;
    /**
     * Reference to another Realm object; may be null.
     */
    private ProductBackgroundRealm productBackground;
    private String designToken;
    /**
     * Not stored by Realm; measurements exist only on the instance they were set on.
     */
    @Ignore
    private ObjectMeasurement frontMeasurement, backMeasurement;
    /**
     * Third identity value used by equals and hashCode.
     */
    private int constructorType;

    public ObjectMeasurement getFrontMeasurement() {
        return frontMeasurement;
    }

    public void setFrontMeasurement(ObjectMeasurement frontMeasurement) {
        this.frontMeasurement = frontMeasurement;
    }

    public ObjectMeasurement getBackMeasurement() {
        return backMeasurement;
    }

    public void setBackMeasurement(ObjectMeasurement backMeasurement) {
        this.backMeasurement = backMeasurement;
    }


    public List<ElementLayers> getLayersFront() {
        return realmGet$layersFront();
    }

    /**
     * null clears the layers; a RealmList is stored as the same instance, so later changes through
     * the caller's reference show here; any other list is copied in order into a new RealmList,
     * e.g. an ArrayList of three layers becomes a RealmList of the same three.
     */
    public void setLayersFront(List<ElementLayers> layersFront) {
        if (layersFront == null) {
            realmSet$layersFront(null);
            return;
        }
        if (layersFront instanceof  RealmList) {
            // Raw cast because the proxy setter takes an untyped RealmList.
            realmSet$layersFront((RealmList)layersFront);
        } else {
            realmSet$layersFront(new RealmList<>(layersFront.toArray(new ElementLayers[layersFront.size()])));
        }
    }

    public List<ElementLayers> getLayersBack() {
        return realmGet$layersBack();
    }

    /**
     * Same rules as setLayersFront, applied to the back layers.
     */
    public void setLayersBack(List<ElementLayers> layersBack) {
        if (layersBack == null) {
            realmSet$layersBack(null);
            return;
        }
        if (layersBack instanceof  RealmList) {
            realmSet$layersBack((RealmList)layersBack);
        } else {
            realmSet$layersBack(new RealmList<>(layersBack.toArray(new ElementLayers[layersBack.size()])));
        }
    }

    /**
     * Each accessor pair from here down to setOlder maps one persisted field through its realmGet$
     * or realmSet$ method with no validation; object values, including null, pass through
     * unchanged.
     */
    public int getCount() {
        return realmGet$count();
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public long getDesign() {
        return realmGet$design();
    }

    public void setDesign(long design) {
        realmSet$design(design);
    }

    public int getPrice() {
        return realmGet$price();
    }

    public void setPrice(int price) {
        realmSet$price(price);
    }

    public String getSize() {
        return realmGet$size();
    }

    public void setSize(String size) {
        realmSet$size(size);
    }

    public String getProductType() {
        return realmGet$productType();
    }

    public void setProductType(String productType) {
        realmSet$productType(productType);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    /**
     * Returns the stored RealmList itself, so edits to it change this product's previews.
     */
    public RealmList<RealmSide> getPathBigPreviews() {
        return realmGet$pathBigPreviews();
    }

    /**
     * Stores the given RealmList as is; null is accepted.
     */
    public void setPathBigPreviews(RealmList<RealmSide> pathBigPreviews) {
        realmSet$pathBigPreviews(pathBigPreviews);
    }

    public RealmList<RealmSide> getPathSmallPreviews() {
        return realmGet$pathSmallPreviews();
    }

    public void setPathSmallPreviews(RealmList<RealmSide> pathSmallPreviews) {
        realmSet$pathSmallPreviews(pathSmallPreviews);
    }

    public String getProductName() {
        return realmGet$productName();
    }

    public void setProductName(String productName) {
        realmSet$productName(productName);
    }

    public int getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(int groupId) {
        realmSet$groupId(groupId);
    }

    public int getItemId() {
        return realmGet$itemId();
    }

    public void setItemId(int itemId) {
        realmSet$itemId(itemId);
    }

    public long getId() {
        return realmGet$id();
    }

    /**
     * id feeds equals and hashCode, so changing it while the product is a key in a hash-based
     * collection leaves it in the wrong bucket.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public String getAliasSize() {
        return realmGet$aliasSize();
    }

    public void setAliasSize(String aliasSize) {
        realmSet$aliasSize(aliasSize);
    }

    public String getAliasColor() {
        return realmGet$aliasColor();
    }

    public void setAliasColor(String aliasColor) {
        realmSet$aliasColor(aliasColor);
    }

    public boolean isCart() {
        return realmGet$cart();
    }

    public void setCart(boolean cart) {
        realmSet$cart(cart);
    }

    public String getPathPreviewFront() {
        return realmGet$pathPreviewFront();
    }

    public void setPathPreviewFront(String pathPreviewFront) {
        realmSet$pathPreviewFront(pathPreviewFront);
    }

    public String getPathPreviewBack() {
        return realmGet$pathPreviewBack();
    }

    public void setPathPreviewBack(String pathPreviewBack) {
        realmSet$pathPreviewBack(pathPreviewBack);
    }

    /**
     * May return null; the other collage and border getters below behave the same.
     */
    public Integer getCollageFront() {
        return realmGet$collageFront();
    }

    public void setCollageFront(Integer collageFront) {
        realmSet$collageFront(collageFront);
    }

    public Integer getCollageBack() {
        return realmGet$collageBack();
    }

    public void setCollageBack(Integer collageBack) {
        realmSet$collageBack(collageBack);
    }

    public Float getCollageBorderSizeFront() {
        return realmGet$collageBorderSizeFront();
    }

    public void setCollageBorderSizeFront(Float collageBorderSizeFront) {
        realmSet$collageBorderSizeFront(collageBorderSizeFront);
    }

    /**
     * Reads the value stored under collageBorderSizeBask; the front value comes from
     * getCollageBorderSizeFront.
     */
    public Float getCollageBorderSizeBask() {
        return realmGet$collageBorderSizeBask();
    }

    public void setCollageBorderSizeBask(Float collageBorderSizeBask) {
        realmSet$collageBorderSizeBask(collageBorderSizeBask);
    }

    public ProductBackgroundRealm getProductBackground() {
        return realmGet$productBackground();
    }

    public void setProductBackground(ProductBackgroundRealm productBackground) {
        realmSet$productBackground(productBackground);
    }

    public boolean isOlder() {
        return realmGet$older();
    }

    public void setOlder(boolean older) {
        realmSet$older(older);
    }

    public boolean isNeedToTransformToScreenCoords() {
        return needToTransformToScreenCoords;
    }

    public void setNeedToTransformToScreenCoords(boolean needToTransformToScreenCoords) {
        this.needToTransformToScreenCoords = needToTransformToScreenCoords;
    }

    public String getDesignToken() {
        return realmGet$designToken();
    }

    public void setDesignToken(String designToken) {
        realmSet$designToken(designToken);
    }

    public int getConstructorType() {
        return realmGet$constructorType();
    }

    /**
     * Changes the identity used by equals and hashCode.
     */
    public void setConstructorType(int constructorType) {
        realmSet$constructorType(constructorType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and admits subclasses such as Realm-generated proxies.
        if (!(o instanceof ConstructorProduct)) return false;
        ConstructorProduct product = (ConstructorProduct) o;
        // Two entries with equal id, design and constructorType are equal even if count, price or
        // layers differ.
        return realmGet$id() == product.realmGet$id() && realmGet$design() == product.realmGet$design()
                && realmGet$constructorType() == product.realmGet$constructorType();
    }

    @Override
    public int hashCode() {
        // Hashes the same three values as equals, with constructorType widened to long, so equal
        // products always produce the same hash.
        return Arrays.hashCode(new long[]{realmGet$id(), realmGet$design(), realmGet$constructorType()});
    }

    /**
     * Accessors required by ConstructorProductRealmProxyInterface; in this class each getter
     * returns its field and each setter assigns it without checks.
     */
    @Override
    public String realmGet$aliasColor() {
        return aliasColor;
    }

    @Override
    public String realmGet$aliasSize() {
        return aliasSize;
    }

    @Override
    public boolean realmGet$cart() {
        return cart;
    }

    @Override
    public Integer realmGet$collageBack() {
        return collageBack;
    }

    @Override
    public Float realmGet$collageBorderSizeBask() {
        return collageBorderSizeBask;
    }

    @Override
    public Float realmGet$collageBorderSizeFront() {
        return collageBorderSizeFront;
    }

    @Override
    public Integer realmGet$collageFront() {
        return collageFront;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public int realmGet$constructorType() {
        return constructorType;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public long realmGet$design() {
        return design;
    }

    @Override
    public String realmGet$designToken() {
        return designToken;
    }

    @Override
    public int realmGet$groupId() {
        return groupId;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$itemId() {
        return itemId;
    }

    /**
     * Raw RealmList from the proxy interface; the public getters hand it out as
     * List<ElementLayers> through an unchecked conversion.
     */
    @Override
    public RealmList realmGet$layersBack() {
        return layersBack;
    }

    @Override
    public RealmList realmGet$layersFront() {
        return layersFront;
    }

    @Override
    public boolean realmGet$older() {
        return older;
    }

    /**
     * Preview lists are returned as the stored instances, not copies.
     */
    @Override
    public RealmList realmGet$pathBigPreviews() {
        return pathBigPreviews;
    }

    @Override
    public String realmGet$pathPreviewBack() {
        return pathPreviewBack;
    }

    @Override
    public String realmGet$pathPreviewFront() {
        return pathPreviewFront;
    }

    @Override
    public RealmList realmGet$pathSmallPreviews() {
        return pathSmallPreviews;
    }

    @Override
    public int realmGet$price() {
        return price;
    }

    @Override
    public ProductBackgroundRealm realmGet$productBackground() {
        return productBackground;
    }

    @Override
    public String realmGet$productName() {
        return productName;
    }

    @Override
    public String realmGet$productType() {
        return productType;
    }

    @Override
    public String realmGet$size() {
        return size;
    }

    /**
     * Setters from here on store exactly what they receive, including null for reference types.
     */
    @Override
    public void realmSet$aliasColor(String aliasColor) {
        this.aliasColor = aliasColor;
    }

    @Override
    public void realmSet$aliasSize(String aliasSize) {
        this.aliasSize = aliasSize;
    }

    @Override
    public void realmSet$cart(boolean cart) {
        this.cart = cart;
    }

    @Override
    public void realmSet$collageBack(Integer collageBack) {
        this.collageBack = collageBack;
    }

    @Override
    public void realmSet$collageBorderSizeBask(Float collageBorderSizeBask) {
        this.collageBorderSizeBask = collageBorderSizeBask;
    }

    @Override
    public void realmSet$collageBorderSizeFront(Float collageBorderSizeFront) {
        this.collageBorderSizeFront = collageBorderSizeFront;
    }

    @Override
    public void realmSet$collageFront(Integer collageFront) {
        this.collageFront = collageFront;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$constructorType(int constructorType) {
        this.constructorType = constructorType;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$design(long design) {
        this.design = design;
    }

    @Override
    public void realmSet$designToken(String designToken) {
        this.designToken = designToken;
    }

    @Override
    public void realmSet$groupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$itemId(int itemId) {
        this.itemId = itemId;
    }

    /**
     * Raw parameter, so element types are not checked here; setLayersBack passes only lists built
     * from ElementLayers.
     */
    @Override
    public void realmSet$layersBack(RealmList layersBack) {
        this.layersBack = layersBack;
    }

    @Override
    public void realmSet$layersFront(RealmList layersFront) {
        this.layersFront = layersFront;
    }

    @Override
    public void realmSet$older(boolean older) {
        this.older = older;
    }

    @Override
    public void realmSet$pathBigPreviews(RealmList pathBigPreviews) {
        this.pathBigPreviews = pathBigPreviews;
    }

    @Override
    public void realmSet$pathPreviewBack(String pathPreviewBack) {
        this.pathPreviewBack = pathPreviewBack;
    }

    @Override
    public void realmSet$pathPreviewFront(String pathPreviewFront) {
        this.pathPreviewFront = pathPreviewFront;
    }

    @Override
    public void realmSet$pathSmallPreviews(RealmList pathSmallPreviews) {
        this.pathSmallPreviews = pathSmallPreviews;
    }

    @Override
    public void realmSet$price(int price) {
        this.price = price;
    }

    @Override
    public void realmSet$productBackground(ProductBackgroundRealm productBackground) {
        this.productBackground = productBackground;
    }

    @Override
    public void realmSet$productName(String productName) {
        this.productName = productName;
    }

    @Override
    public void realmSet$productType(String productType) {
        this.productType = productType;
    }

    /**
     * size is a free-form String stored without any check.
     */
    @Override
    public void realmSet$size(String size) {
        this.size = size;
    }
}
