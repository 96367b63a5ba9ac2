/*
 * Declares get/set pairs for a TempOrder model: a primitive long id, a linked
 * ProductBackgroundRealm, Integer collage values for front and back, a RealmList of ElementLayers
 * for each side, and Float border sizes. The boxed Integer and Float types can hold null, unlike
 * the primitive id.
 */
package io.realm;

import com.talroza.app.constructor.cart.ElementLayers;
import com.talroza.app.realm.realm_objects.ProductBackgroundRealm;

public interface TempOrderRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public ProductBackgroundRealm realmGet$productBackground();
    public void realmSet$productBackground(ProductBackgroundRealm value);
    public Integer realmGet$collageFront();
    public void realmSet$collageFront(Integer value);
    public Integer realmGet$collageBack();
    public void realmSet$collageBack(Integer value);
    public RealmList<ElementLayers> realmGet$layersFront();
    public void realmSet$layersFront(RealmList<ElementLayers> value);
    public RealmList<ElementLayers> realmGet$layersBack();
    public void realmSet$layersBack(RealmList<ElementLayers> value);
    public Float realmGet$collageBorderSizeFront();
    public void realmSet$collageBorderSizeFront(Float value);
    public Float realmGet$collageBorderSizeBask();
    public void realmSet$collageBorderSizeBask(Float value);
}
