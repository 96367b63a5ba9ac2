/*
 * Declares the stored fields of a magnifier record: fourteen float position, size, zoom and angle
 * values, a frame string and a list of CutParams. Realm model classes that implement it read and
 * write these fields through the matching methods.
 */
package io.realm;

import com.talroza.app.constructor.cart.CutParams;

/**
 * Field accessors of the MagnifierParams model, one realmGet$/realmSet$ pair per stored field.
 */
public interface MagnifierParamsRealmProxyInterface {
    /**
     * Every numeric field here is a primitive float, so none of them can be stored as null.
     */
    public float realmGet$zoom();
    public void realmSet$zoom(float value);
    public float realmGet$angle();
    public void realmSet$angle(float value);
    public float realmGet$baseX();
    public void realmSet$baseX(float value);
    public float realmGet$baseY();
    public void realmSet$baseY(float value);
    public float realmGet$pivotX();
    public void realmSet$pivotX(float value);
    public float realmGet$pivotY();
    public void realmSet$pivotY(float value);
    public float realmGet$x();
    public void realmSet$x(float value);
    public float realmGet$y();
    public void realmSet$y(float value);
    public float realmGet$partX();
    public void realmSet$partX(float value);
    public float realmGet$partY();
    public void realmSet$partY(float value);
    public float realmGet$partPivotX();
    public void realmSet$partPivotX(float value);
    public float realmGet$partPivotY();
    public void realmSet$partPivotY(float value);
    public float realmGet$baseWidth();
    public void realmSet$baseWidth(float value);
    public float realmGet$baseHeight();
    public void realmSet$baseHeight(float value);
    public String realmGet$frame();
    public void realmSet$frame(String value);
    /**
     * The record's only link: an ordered RealmList of CutParams objects.
     */
    public RealmList<CutParams> realmGet$cutParams();
    public void realmSet$cutParams(RealmList<CutParams> value);
}
