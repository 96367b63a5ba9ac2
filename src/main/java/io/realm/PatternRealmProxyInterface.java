package io.realm;

import com.talroza.app.constructor.cart.Action;

/**
 * Field accessors of the Pattern model, one realmGet$/realmSet$ pair per stored field.
 */
public interface PatternRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public boolean realmGet$is_new();
    public void realmSet$is_new(boolean value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public Action realmGet$action();
    public void realmSet$action(Action value);
}
