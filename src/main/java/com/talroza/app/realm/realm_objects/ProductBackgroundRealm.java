/*
 * Realm-stored product background made of an optional Pattern and an int colour, where a null
 * pattern and a colour of 0 both mean "not set". isState and isEmpty read these two values to tell
 * whether any background has been chosen.
 */
package com.talroza.app.realm.realm_objects;

import com.talroza.app.constructor.cart.Pattern;

import io.realm.ProductBackgroundRealmRealmProxyInterface;
import io.realm.RealmObject;

public class ProductBackgroundRealm extends RealmObject implements ProductBackgroundRealmRealmProxyInterface {
    private Pattern pattern;
    private int color;

    public ProductBackgroundRealm() {
        // Starting at 0 puts a new instance in the empty state, since 0 is the "no colour" value
        // that clearColor, isState and isEmpty rely on.
        color=0;
    }

    public Pattern getPattern() {
        return realmGet$pattern();
    }

    public void setPattern(Pattern pattern) {
        realmSet$pattern(pattern);
    }

    public int getColor() {
        return realmGet$color();
    }

    public void setColor(int color) {
        realmSet$color(color);
    }

    public void clearColor() {
        realmSet$color(0);
    }

    /**
     * True when either part is set, e.g. pattern null with color 0xFF0000 gives true. A colour
     * whose int value is 0 counts as unset.
     */
    public boolean isState() {
        return realmGet$pattern() != null || realmGet$color() != 0;
    }

    /**
     * Exact negation of isState: only null pattern together with colour 0 gives true.
     */
    public boolean isEmpty() {
        return realmGet$pattern() == null && realmGet$color() == 0;
    }

    @Override
    public int realmGet$color() {
        return color;
    }

    @Override
    public Pattern realmGet$pattern() {
        return pattern;
    }

    @Override
    public void realmSet$color(int color) {
        this.color = color;
    }

    @Override
    public void realmSet$pattern(Pattern pattern) {
        this.pattern = pattern;
    }
}
