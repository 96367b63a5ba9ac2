/*
 * Keeps a draft order as a Realm object keyed by id: the product background, the front and back
 * layer lists, and a collage number and border size for each side. The layer setters accept any
 * List: they store a RealmList as it is and copy any other list into a new RealmList, so each
 * layer field only ever holds a RealmList or null. The collage and border fields are boxed Integer
 * and Float, so they can be null, and callers unboxing them must check for null first.
 */
package com.talroza.app.constructor.cart;

import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.TempOrderRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class TempOrder extends RealmObject implements TempOrderRealmProxyInterface {

    /**
     * Marked as the Realm primary key, so each stored TempOrder needs its own id. As a long it
     * starts at 0 when never set.
     */
    @PrimaryKey
    private long id;

    private ProductBackgroundRealm productBackground;

    /**
     * Front and back layers are kept in separate lists, and both start null.
     */
    private RealmList<ElementLayers> layersFront;
    private RealmList<ElementLayers> layersBack;

    private Integer collageFront;       //Основной коллаж на передней стороне
    private Integer collageBack;        //Основной коллаж на задней стороне
    private Float collageBorderSizeFront;         //Размер рамки переднего коллажа
    private Float collageBorderSizeBask;          //Размер рамки заднего коллажа

    public ProductBackgroundRealm getProductBackground() {
        return this.realmGet$productBackground();
    }

    public void setProductBackground(ProductBackgroundRealm productBackground) {
        this.realmSet$productBackground(productBackground);
    }

    public long getId() {
        return this.realmGet$id();
    }

    public void setId(long id) {
        this.realmSet$id(id);
    }

    public RealmList<ElementLayers> getLayersFront() {
        return this.realmGet$layersFront();
    }

    public void setLayersFront(List<ElementLayers> layersFront) {
        // null clears the field rather than setting an empty list.
        if (layersFront == null) {
            this.realmSet$layersFront(null);
        } else {
            // A RealmList argument is kept as the same object, so later changes made through the
            // caller's reference show up here. Any other List is copied via toArray. Example: an
            // ArrayList of three layers becomes a new RealmList of those three in the same order,
            // and later changes to the ArrayList do not reach it.
            if (layersFront instanceof RealmList) {
                this.realmSet$layersFront((RealmList<ElementLayers>) layersFront);
            } else {
                this.realmSet$layersFront(new RealmList<ElementLayers>(layersFront.toArray(new ElementLayers[0])));
            }
        }
    }

    public RealmList<ElementLayers> getLayersBack() {
        return this.realmGet$layersBack();
    }

    /**
     * Follows the same rules as setLayersFront, applied to the back list.
     */
    public void setLayersBack(List<ElementLayers> layersBack) {
        if (layersBack == null) {
            this.realmSet$layersBack(null);
        } else {
            if (layersBack instanceof RealmList) {
                this.realmSet$layersBack((RealmList<ElementLayers>) layersBack);
            } else {
                this.realmSet$layersBack(new RealmList<ElementLayers>(layersBack.toArray(new ElementLayers[0])));
            }
        }
    }

    public Integer getCollageFront() {
        return this.realmGet$collageFront();
    }

    public void setCollageFront(Integer collageFront) {
        this.realmSet$collageFront(collageFront);
    }

    public Integer getCollageBack() {
        return this.realmGet$collageBack();
    }

    public void setCollageBack(Integer collageBack) {
        this.realmSet$collageBack(collageBack);
    }

    public Float getCollageBorderSizeFront() {
        return this.realmGet$collageBorderSizeFront();
    }

    public void setCollageBorderSizeFront(Float collageBorderSizeFront) {
        this.realmSet$collageBorderSizeFront(collageBorderSizeFront);
    }

    public Float getCollageBorderSizeBask() {
        return this.realmGet$collageBorderSizeBask();
    }

    public void setCollageBorderSizeBask(Float collageBorderSizeBask) {
        this.realmSet$collageBorderSizeBask(collageBorderSizeBask);
    }

    /**
     * Raw accessors for TempOrderRealmProxyInterface. The list pairs use the raw RealmList type,
     * and the typed getters above return them as RealmList<ElementLayers>.
     */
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
    public long realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$layersBack() {
        return layersBack;
    }

    @Override
    public RealmList realmGet$layersFront() {
        return layersFront;
    }

    @Override
    public ProductBackgroundRealm realmGet$productBackground() {
        return productBackground;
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
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$layersBack(RealmList layersBack) {
        this.layersBack = layersBack;
    }

    @Override
    public void realmSet$layersFront(RealmList layersFront) {
        this.layersFront = layersFront;
    }

    @Override
    public void realmSet$productBackground(ProductBackgroundRealm productBackground) {
        this.productBackground = productBackground;
    }
}
