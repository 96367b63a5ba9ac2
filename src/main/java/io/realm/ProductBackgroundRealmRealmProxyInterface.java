package io.realm;

import com.talroza.app.constructor.cart.Pattern;

/**
 * Field accessors of the ProductBackgroundRealm model, one realmGet$/realmSet$ pair per stored field.
 */
public interface ProductBackgroundRealmRealmProxyInterface {
    public Pattern realmGet$pattern();
    public void realmSet$pattern(Pattern value);
    public int realmGet$color();
    public void realmSet$color(int value);
}
