/*
 * Persists, through Realm, a cut's starting point together with an integer sensitivity and colour,
 * with the public accessors routed through the realmGet$ and realmSet$ methods.
 */
package com.talroza.app.constructor.cart;

import io.realm.CutParamsRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Содержит информацию о начаьлной координате обрезки и прочие параметры
 */
public class CutParams extends RealmObject implements Serializable, CutParamsRealmProxyInterface{
    /**
     * Start point coordinates; with no constructor, a new instance starts at 0, 0.
     */
    private float x, y;
    /**
     * Plain ints with no range check; both start at 0.
     */
    private int sensitivity, color;

    /**
     * Public accessors call the realmGet$ and realmSet$ methods instead of touching the fields, so
     * a subclass overriding those methods decides what they return.
     */
    public float getX() {
        return realmGet$x();
    }

    public void setX(float x) {
        realmSet$x(x);
    }

    public float getY() {
        return realmGet$y();
    }

    public void setY(float y) {
        realmSet$y(y);
    }

    public int getSensitivity() {
        return realmGet$sensitivity();
    }

    public void setSensitivity(int sensitivity) {
        realmSet$sensitivity(sensitivity);
    }

    public int getColor() {
        return realmGet$color();
    }

    public void setColor(int color) {
        realmSet$color(color);
    }

    /**
     * CutParamsRealmProxyInterface methods; in this class they only read or assign the fields.
     */
    @Override
    public int realmGet$color() {
        return color;
    }

    @Override
    public int realmGet$sensitivity() {
        return sensitivity;
    }

    @Override
    public float realmGet$x() {
        return x;
    }

    @Override
    public float realmGet$y() {
        return y;
    }

    @Override
    public void realmSet$color(int color) {
        this.color = color;
    }

    @Override
    public void realmSet$sensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public void realmSet$x(float x) {
        this.x = x;
    }

    @Override
    public void realmSet$y(float y) {
        this.y = y;
    }
}
